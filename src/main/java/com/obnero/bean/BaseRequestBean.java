/*
 * Holds a single DeviceProperty describing the device, with a getter and setter.
 */
package com.obnero.bean;

public class BaseRequestBean {
    public DeviceProperty device;

    public DeviceProperty getDevice() {
        return device;
    }

    public void setDevice(DeviceProperty device) {
        this.device = device;
    }
}

package com.common.bean;

public class BaseRequest {

  /**
   * Every request starts out sharing the one DeviceProperty singleton unless the setter replaces
   * it.
   */
  public DeviceProperty DeviceProperties = DeviceProperty.getInstance();

  public DeviceProperty getDeviceProperty() {
    return DeviceProperties;
  }

  public void setDeviceProperty(DeviceProperty deviceProperty) {
    this.DeviceProperties = deviceProperty;
  }
}

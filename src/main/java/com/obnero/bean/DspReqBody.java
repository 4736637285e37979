package com.obnero.bean;

import java.io.Serializable;
import java.util.List;

public class DspReqBody implements Serializable {
    public static final long serialVersionUID = 1L;
    public String androidId;
    public String androidIdMd5;
    public String appId;
    public List<String> appList;
    public String appName;
    public int appVersionCode;
    public String appVersionName;
    public String brand;
    public String channelId;
    public int coordinateType;
    public String iccid;
    public String idfv;
    public String imsi;
    public String ip;
    public int isDeepLink;
    public String latitude;
    public String longitude;
    public String mac;
    public String macMd5;
    public String model;
    public String network;
    public String oaid;
    public String openUDID;
    public int orientation;
    public int os;
    public int osVersionCode;
    public String osVersionName;
    public String packageName;
    public String protocol;
    public Float screenDensity;
    public int screenHeight;
    public int screenWidth;
    public String serialNO;
    public String sign;
    public String slotId;
    public String timestamp;
    public String ua;
    public String uuid;
    public String uuidMd5;

    public String getAndroidId() {
        return androidId;
    }

    public String getAndroidIdMd5() {
        return androidIdMd5;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getBrand() {
        return brand;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getIccid() {
        return iccid;
    }

    public String getIdfv() {
        return idfv;
    }

    public String getImsi() {
        return imsi;
    }

    public String getIp() {
        return ip;
    }

    public int getIsDeepLink() {
        return isDeepLink;
    }

    public String getMac() {
        return mac;
    }

    public String getMacMd5() {
        return macMd5;
    }

    public String getModel() {
        return model;
    }

    public String getNetwork() {
        return network;
    }

    public String getOaid() {
        return oaid;
    }

    public String getOpenUDID() {
        return openUDID;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getOs() {
        return os;
    }

    public int getOsVersionCode() {
        return osVersionCode;
    }

    public String getOsVersionName() {
        return osVersionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProtocol() {
        return protocol;
    }

    public Float getScreenDensity() {
        return screenDensity;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public String getSerialNO() {
        return serialNO;
    }

    public String getSign() {
        return sign;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUa() {
        return ua;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUuidMd5() {
        return uuidMd5;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAndroidIdMd5(String androidIdMd5) {
        this.androidIdMd5 = androidIdMd5;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setIdfv(String idfv) {
        this.idfv = idfv;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsDeepLink(int isDeepLink) {
        this.isDeepLink = isDeepLink;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMacMd5(String macMd5) {
        this.macMd5 = macMd5;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOpenUDID(String openUDID) {
        this.openUDID = openUDID;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setOsVersionCode(int osVersionCode) {
        this.osVersionCode = osVersionCode;
    }

    public void setOsVersionName(String osVersionName) {
        this.osVersionName = osVersionName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setScreenDensity(Float screenDensity) {
        this.screenDensity = screenDensity;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setSerialNO(String serialNO) {
        this.serialNO = serialNO;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUuidMd5(String uuidMd5) {
        this.uuidMd5 = uuidMd5;
    }
}

/*
 * A mutable holder listed in ResponseData.queue, one entry per platform. The getters and setters
 * only pass the public fields through. type is an int while SdkTypeEnum holds its codes as
 * strings, so matching needs a String.valueOf conversion, as V2AdSrc.getSdkTypeEnum does.
 */
package com.valdavo.bean;

/**
 * One platform's ids in the V1 config: type is the platform code (1 GDT, 2 XD, 3 CSJ, ... 8 MTG); kp is splash,
 * jlSp reward video, sp full-screen video, xxl native, cp interstitial.
 */
public class AdParam {
    /**
     * Compared with SdkTypeEnum's string codes after conversion; 1 here matches GDT's "1".
     */
    public int type;
    public String appId;
    public String appKey;
    public String cpId;
    public String bannerId;
    public String kpId;
    public String jlSpId;
    public String xxlId;
    public String spId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getCpId() {
        return cpId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getKpId() {
        return kpId;
    }

    public void setKpId(String kpId) {
        this.kpId = kpId;
    }

    public String getJlSpId() {
        return jlSpId;
    }

    public void setJlSpId(String jlSpId) {
        this.jlSpId = jlSpId;
    }

    public String getXxlId() {
        return xxlId;
    }

    public void setXxlId(String xxlId) {
        this.xxlId = xxlId;
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }
}

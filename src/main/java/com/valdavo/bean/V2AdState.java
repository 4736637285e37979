package com.valdavo.bean;

import android.support.v4.util.ObjectsCompat;

public class V2AdState {
    public String appId;
    public String slotId;
    public int state;
    public int type;
    public String tag;
    public String cwId;
    public int adType;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCwId() {
        return cwId;
    }

    public void setCwId(String cwId) {
        this.cwId = cwId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        V2AdState that = (V2AdState) o;
        return ObjectsCompat.equals(appId, that.appId)
                && ObjectsCompat.equals(slotId, that.slotId)
                && state == that.state
                && type == that.type
                && ObjectsCompat.equals(tag, that.tag)
                && ObjectsCompat.equals(cwId, that.cwId)
                && adType == that.adType;
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(appId, slotId, state, type, tag, cwId, adType);
    }
}

/*
 * One ad source in the V2 config: a platform type code, that platform's app id and key, a slot id
 * and a tag. getSdkTypeEnum maps the int code onto SdkTypeEnum.
 */
package com.valdavo.bean;

public class V2AdSrc {
    public int type;
    public String appId;
    public String appKey;
    public String slotId;
    public String tag;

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

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The platform of the type code, null for an unknown code.
     */
    public SdkTypeEnum getSdkTypeEnum() {
        // Linear scan comparing string forms: type 3 becomes "3" and matches CSJ, while 0 or 9
        // match nothing and return null, which callers must handle.
        for (SdkTypeEnum sdkTypeEnum : SdkTypeEnum.values()) {
            if (sdkTypeEnum.getValue().equals(String.valueOf(type))) {
                return sdkTypeEnum;
            }
        }
        return null;
    }
}

/*
 * Holds the app identifiers and the slot IDs for each placement of one ad setup, plus a free-form
 * tag. Each value sits behind a getter and setter pair whose name differs in case from the field
 * it reads and writes.
 */
package com.obnero.bean;

public class AdConfig {

    /**
     * Every field starts as an empty string rather than null, so an unset slot reads back as ""
     * from its getter.
     */
    public String APPID = "";
    public String APPKEY = "";
    public String SLOTID_SPLASH = "";
    public String SLOTID_XXL = "";
    public String SLOTID_BANNER = "";
    public String SLOTID_CP = "";
    public String SLOTID_REWARD_VIDEO = "";

    public String tag = "";

    public String getAppId() {
        return APPID;
    }

    public String getAppKey() {
        return APPKEY;
    }

    public String getSlotidBanner() {
        return SLOTID_BANNER;
    }

    public String getSlotidCp() {
        return SLOTID_CP;
    }

    public String getSlotidRewardVideo() {
        return SLOTID_REWARD_VIDEO;
    }

    public String getSlotidSplash() {
        return SLOTID_SPLASH;
    }

    public String getSlotidXxl() {
        return SLOTID_XXL;
    }

    public String getTag() {
        return tag;
    }

    /**
     * The setters store the argument as given, with no trimming or null check, so passing null
     * replaces the empty default with null.
     */
    public void setAppId(String appid) {
        this.APPID = appid;
    }

    public void setAppKey(String appkey) {
        this.APPKEY = appkey;
    }

    public void setSlotidBanner(String slotid) {
        this.SLOTID_BANNER = slotid;
    }

    public void setSlotidCp(String slotid) {
        this.SLOTID_CP = slotid;
    }

    public void setSlotidRewardVideo(String slotid) {
        this.SLOTID_REWARD_VIDEO = slotid;
    }

    public void setSlotidSplash(String slotid) {
        this.SLOTID_SPLASH = slotid;
    }

    public void setSlotidXxl(String slotid) {
        this.SLOTID_XXL = slotid;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}

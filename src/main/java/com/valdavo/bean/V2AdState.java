/*
 * Adds a tag, a cwId and an adType to AdState, and extends equals and hashCode to cover them.
 */
package com.valdavo.bean;

import android.support.v4.util.ObjectsCompat;

public class V2AdState extends AdState {
    public String tag;
    public String cwId;
    public int adType;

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
        // The cast below assumes super.equals has already returned false for null and for objects
        // of other classes.
        if (!super.equals(o)) {
            return false;
        }
        V2AdState that = (V2AdState) o;
        return ObjectsCompat.equals(tag, that.tag)
                && ObjectsCompat.equals(cwId, that.cwId)
                && adType == that.adType;
    }

    @Override
    public int hashCode() {
        // Hashes the four inherited fields together with the three that equals compares.
        return ObjectsCompat.hash(appId, slotId, state, type, tag, cwId, adType);
    }
}

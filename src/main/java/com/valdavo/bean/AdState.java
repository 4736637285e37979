/*
 * One ad state report: which app and slot, which state code from AdStateConstants and which
 * platform type. Value equality over all four fields, with null-safe comparison of the strings,
 * lets lists and sets of reports find or drop duplicates.
 */
package com.valdavo.bean;

import android.support.v4.util.ObjectsCompat;

public class AdState {
    public String appId;
    public String slotId;
    public int state;
    public int type;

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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AdState that = (AdState) o;
        // Two reports for the same slot with different states are distinct, and a null appId
        // equals only another null.
        return ObjectsCompat.equals(appId, that.appId)
                && ObjectsCompat.equals(slotId, that.slotId)
                && state == that.state
                && type == that.type;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields so that it stays consistent with equals; because the fields
        // are mutable, changing one after the object is stored in a hash set means lookups no
        // longer find it.
        return ObjectsCompat.hash(appId, slotId, state, type);
    }
}

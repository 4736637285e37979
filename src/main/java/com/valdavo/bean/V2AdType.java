/*
 * Groups placement tags under one ad format code. tags starts empty and can be filled through
 * getTags(); setTags puts the caller's list in its place as it is.
 */
package com.valdavo.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * adType: 1 banner, 2 splash, 3 native, 4 interstitial, 5 full-screen video, 9 reward video.
 */
public class V2AdType {
    public int adType;
    public List<V2AdTag> tags = new ArrayList<>();

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public List<V2AdTag> getTags() {
        return tags;
    }

    public void setTags(List<V2AdTag> tags) {
        this.tags = tags;
    }
}

/*
 * Holds one placement's tag name and its ad sources. srcs starts as an empty list, so a new tag
 * can be filled through getSrcs() without calling the setter.
 */
package com.valdavo.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A named placement; its srcs are tried in list order.
 */
public class V2AdTag {
    public String tag;
    public List<V2AdSrc> srcs = new ArrayList<>();

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<V2AdSrc> getSrcs() {
        return srcs;
    }

    public void setSrcs(List<V2AdSrc> srcs) {
        this.srcs = srcs;
    }
}

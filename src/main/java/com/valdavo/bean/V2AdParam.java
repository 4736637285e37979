/*
 * Holder for the V2 config's list of ad types; the list starts empty rather than null, though the
 * setter can replace it with null.
 */
package com.valdavo.bean;

import java.util.ArrayList;
import java.util.List;

public class V2AdParam {
    public List<V2AdType> adTypes = new ArrayList<>();

    public List<V2AdType> getAdTypes() {
        return adTypes;
    }

    public void setAdTypes(List<V2AdType> adTypes) {
        this.adTypes = adTypes;
    }
}

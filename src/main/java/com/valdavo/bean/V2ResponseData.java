/*
 * Holds a response's tag, V2AdParam and Result. Each field is public and also has a plain getter
 * and setter.
 */
package com.valdavo.bean;

public class V2ResponseData {
    public String tag;
    public V2AdParam paramV2;
    public Result result;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public V2AdParam getParamV2() {
        return paramV2;
    }

    public void setParamV2(V2AdParam paramV2) {
        this.paramV2 = paramV2;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}

/*
 * Wraps an ad response: a status code, a message, a protocol string and the list of Ad entries.
 */
package com.obnero.bean;

import java.io.Serializable;
import java.util.List;

public class Ads implements Serializable {
    /**
     * code starts at -1 and msg at "" until they are set, while ads stays null, not empty, until
     * setAds is called.
     */
    public int code = -1;
    public String msg = "";
    public String protocol;
    public List<Ad> ads;

    public Ads(){
    }

    public Ads (String protocol){
        this.protocol = protocol;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setAds(List<Ad> ads) {
        this.ads = ads;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
}

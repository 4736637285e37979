/*
 * Serializable description of one tracking request: the event it belongs to, the URLs to hit, and
 * the HTTP method, body and content type to use.
 */
package com.obnero.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so instances can go through Java serialization; the urls list must then be a
 * serializable List implementation, or writing the object fails.
 */
public class AdTrack implements Serializable {
    /**
     * One of the AdTrackType codes.
     */
    public int type;
    public List<String> urls;
    /**
     * "GET" or "POST"; anything else is sent as GET.
     */
    public String method;
    public String content;
    public String contentType;

    public int getType() {
        return type;
    }

    public List<String> getUrls() {
        return urls;
    }

    public String getMethod() {
        return method;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}

/*
 * Holds one ad as a serializable record: display text and image URLs, click and deeplink targets,
 * app metadata, a list of tracking entries and optional video data. Every field is public and most
 * have getter and setter pairs, so callers can go through either. dstlink, clickid, closeRate1 and
 * closeRate2 have no accessors and are reached only through the fields.
 */
package com.obnero.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an Ad also writes the tracks list and videoBase, so any AdTrack or
 * VideoBase held here must itself be serializable, or writing throws NotSerializableException.
 */
public class Ad implements Serializable {
    public int id;
    public int materialType;
    public int actionType;
    public int clickPosition;
    public String appName;
    public String iconUrl;
    public String title;
    public String desc;
    public String imgUrl;
    public String adLogoUrl;
    public String clickUrl;
    public String deeplink;
    public String htmlBody;

    public String dstlink;
    public String clickid;
    public String packageName;
    /**
     * rating, ratingCount and videoType are boxed, so unlike the int fields they start as null
     * rather than 0 and can tell an absent value from zero.
     */
    public Double rating;
    public Integer ratingCount;

    public List<AdTrack> tracks;
    public VideoBase videoBase;
    public Integer videoType;

    /**
     * Both close rates start at 100 when an Ad is constructed, and no method in this class changes
     * them.
     */
    public int closeRate1 = 100;
    public int closeRate2 = 100;

    public String getAppName() {
        return appName;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getHtmlBody() {
        return htmlBody;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setHtmlBody(String htmlBody) {
        this.htmlBody = htmlBody;
    }

    public int getActionType() {
        return actionType;
    }

    public int getMaterialType() {
        return materialType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Double getRating() {
        return rating;
    }

    public Integer getRatingCount() {
        return ratingCount;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public void setRatingCount(Integer ratingCount) {
        this.ratingCount = ratingCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this Ad.
     */
    public List<AdTrack> getTracks() {
        return tracks;
    }

    public void setTracks(List<AdTrack> tracks) {
        this.tracks = tracks;
    }

    public VideoBase getVideoBase() {
        return videoBase;
    }

    public void setVideoBase(VideoBase videoBase) {
        this.videoBase = videoBase;
    }

    public String getAdLogoUrl() {
        return adLogoUrl;
    }

    public void setAdLogoUrl(String adLogoUrl) {
        this.adLogoUrl = adLogoUrl;
    }

    /**
     * id is a primitive and reads 0 until it is set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getVideoType() {
        return videoType;
    }

    public void setVideoType(Integer videoType) {
        this.videoType = videoType;
    }
}

package com.obnero.bean;

import java.io.Serializable;
import java.util.List;

public class VideoBase implements Serializable {
    public Boolean autoLanding;
    public String buttonText;
    public Boolean clickAble;
    public List<String> coverImgUrl;
    public Float duration;
    public String endButtonText;
    public String endDesc;
    public String endHtml;
    public String endIconUrl;
    public List<String> endImgUrl;
    public String endTitle;
    public Boolean prefetch;
    public Integer skipSeconds;
    public Integer videoHeight;
    public Integer videoSize;
    public String videoUrl;
    public Integer videoWidth;

    public Boolean getAutoLanding() {
        return autoLanding;
    }

    public String getButtonText() {
        return buttonText;
    }

    public Boolean getClickAble() {
        return clickAble;
    }

    public List<String> getCoverImgUrl() {
        return coverImgUrl;
    }

    public Float getDuration() {
        return duration;
    }

    public String getEndButtonText() {
        return endButtonText;
    }

    public String getEndDesc() {
        return endDesc;
    }

    public String getEndHtml() {
        return endHtml;
    }

    public String getEndIconUrl() {
        return endIconUrl;
    }

    public List<String> getEndImgUrl() {
        return endImgUrl;
    }

    public String getEndTitle() {
        return endTitle;
    }

    public Boolean getPrefetch() {
        return prefetch;
    }

    public Integer getSkipSeconds() {
        return skipSeconds;
    }

    public Integer getVideoHeight() {
        return videoHeight;
    }

    public Integer getVideoSize() {
        return videoSize;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Integer getVideoWidth() {
        return videoWidth;
    }

    public void setAutoLanding(Boolean autoLanding) {
        this.autoLanding = autoLanding;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setClickAble(Boolean clickAble) {
        this.clickAble = clickAble;
    }

    public void setCoverImgUrl(List<String> coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setDuration(Float duration) {
        this.duration = duration;
    }

    public void setEndButtonText(String endButtonText) {
        this.endButtonText = endButtonText;
    }

    public void setEndDesc(String endDesc) {
        this.endDesc = endDesc;
    }

    public void setEndHtml(String endHtml) {
        this.endHtml = endHtml;
    }

    public void setEndIconUrl(String endIconUrl) {
        this.endIconUrl = endIconUrl;
    }

    public void setEndImgUrl(List<String> endImgUrl) {
        this.endImgUrl = endImgUrl;
    }

    public void setEndTitle(String endTitle) {
        this.endTitle = endTitle;
    }

    public void setPrefetch(Boolean prefetch) {
        this.prefetch = prefetch;
    }

    public void setSkipSeconds(Integer skipSeconds) {
        this.skipSeconds = skipSeconds;
    }

    public void setVideoHeight(Integer videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoSize(Integer videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoWidth(Integer videoWidth) {
        this.videoWidth = videoWidth;
    }
}

/*
 * Adapts an Ad and its VideoBase to the VideoBeanInterface the player reads from, taking text
 * fields from the Ad and playback settings from the VideoBase. Each getter falls back to a default
 * when the ad or its video base is null. Progress trackers exist only after setDuration is called
 * with the video length in milliseconds, which turns the ad's track types into PlayTrack points in
 * seconds.
 */
package com.obnero.bean.video;

import com.obnero.bean.Ad;
import com.obnero.bean.AdTrack;
import com.obnero.bean.VideoBase;

import java.util.ArrayList;
import java.util.List;

public class Video implements VideoBeanInterface {

    /**
     * Accepts a null ad: videoBase then stays null and every guarded getter returns its default.
     */
    public Video(Ad ad) {
        if (ad != null) this.videoBase = ad.getVideoBase();
        this.adBody = ad;
    }

    public VideoBase videoBase;
    public Ad adBody;
    public int duration = 0;

    @Override
    public boolean isPlayOnline() {
        // A missing prefetch flag counts as not playing online.
        if (videoBase == null || videoBase.getPrefetch() == null) return false;
        return videoBase.getPrefetch();
    }

    @Override
    public boolean clickAble() {
        // Clicks are allowed by default when no flag is set.
        if (videoBase == null || videoBase.getClickAble() == null) {
            return true;
        }
        return videoBase.getClickAble();
    }


    /**
     * 可跳过秒数
     */
    @Override
    public Integer skipSeconds() {
        // Without a video base the skip delay defaults to 3 seconds.
        if (videoBase == null) {
            return 3;
        }
        return videoBase.getSkipSeconds();
    }

    @Override
    public String getPlayUrl() {
        if (videoBase == null) {
            return "";
        }
        return videoBase.getVideoUrl();
    }

    @Override
    public String getTitle() {
        if (adBody == null) {
            return "";
        }
        return adBody.getTitle();
    }

    @Override
    public String getDesc() {
        if (adBody == null) {
            return "";
        }
        return adBody.getHtmlBody();
    }

    @Override
    public List<String> getEndImgUrl() {
        if (videoBase == null) {
            return new ArrayList<>();
        }
        return videoBase.getEndImgUrl();
    }

    @Override
    public String getIcon() {
        if (adBody == null) {
            return "";
        }
        return adBody.getIconUrl();
    }

    /**
     * The end screen reuses the ad title, the same value getTitle returns.
     */
    @Override
    public String getEndTitle() {
        if (adBody == null) {
            return "";
        }
        return adBody.getTitle();
    }

    @Override
    public String getEndDesc() {
        // Like getDesc, this returns the ad's HTML body.
        if (adBody == null) {
            return "";
        }
        return adBody.getHtmlBody();
    }

    @Override
    public String getEndHtml() {
        if (videoBase == null) {
            return "";
        }
        return videoBase.getEndHtml();
    }

    @Override
    public String getButtonText() {
        if (videoBase == null) {
            return "";
        }
        return videoBase.getButtonText();
    }

    /**
     * Always returns null, as do the other deprecated tracker lists below; progress tracking goes
     * through getPlayTrackers instead.
     */
    @Override
    public List<String> getActiveTrackers() {
        return null;
    }

    @Override
    public List<String> getPlayStartFeedbackUrls() {
        return null;
    }

    @Override
    public List<String> getPlayFinishFeedbackUrls() {
        return null;
    }

    @Override
    public List<String> getPlayErrorFeedbackUrls() {
        return null;
    }

    @Override
    public List<String> getMuteFeedbackUrls() {
        return null;
    }

    @Override
    public List<String> getUnmuteFeedbackUrls() {
        return null;
    }

    @Override
    public List<String> getFullScreenFeedbackUrls() {
        return null;
    }

    @Override
    public List<String> getCloseVideoFeedbackUrls() {
        return null;
    }

    @Override
    public List<String> getClickTrackers() {
        return null;
    }

    @Override
    public List<String> getInstallTrackers() {
        return null;
    }

    @Override
    public List<String> getLoadFinishFeedbackUrls() {
        return null;
    }

    /**
     * Null until setDuration runs; getPlayTrackers returns it as is.
     */
    public List<PlayTrack> playTracks;

    @Override
    public List<PlayTrack> getPlayTrackers() {
        return playTracks;
    }

    /**
     * Replaces only adBody; videoBase keeps what the constructor took, and tracks already built by
     * setDuration are left unchanged.
     */
    public void setAdBody(Ad adBody) {
        this.adBody = adBody;
    }

    /**
     * Expects the duration in milliseconds. The list is created if needed and points are appended,
     * so each call adds another set; with no ad or no tracks the list stays as it is.
     */
    public void setDuration(int duration) {
        this.duration = duration;
        if (playTracks == null) {
            playTracks = new ArrayList<>();
        }
        if (adBody == null || adBody.getTracks() == null) {
            return;
        }
        // 按轨道类型在视频时长的 1/4、1/2、3/4 处（秒）添加进度追踪点
        for (AdTrack adTrack : adBody.getTracks()) {
            // For 20000 ms this yields 5, 10 and 15 seconds for types 32, 33 and 34; the int cast
            // truncates, so 10500 ms gives 2 for type 32, and other types are skipped.
            if (adTrack.getType() == 32) {
                playTracks.add(new PlayTrack((int) (0.25 * duration / 1000), adTrack.getUrls()));
            } else if (adTrack.getType() == 33) {
                playTracks.add(new PlayTrack((int) (0.5 * duration / 1000), adTrack.getUrls()));
            } else if (adTrack.getType() == 34) {
                playTracks.add(new PlayTrack((int) (0.75 * duration / 1000), adTrack.getUrls()));
            }
        }
    }
}

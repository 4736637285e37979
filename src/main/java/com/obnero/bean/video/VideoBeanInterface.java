/*
 * Defines the read-only view a video ad player uses: playback settings, text and images for the
 * playing and end screens, and tracking URLs. It extends Serializable, so implementations such as
 * Video must be serializable. In Video the deprecated tracker lists return null, and progress
 * tracking goes through getPlayTrackers.
 */
package com.obnero.bean.video;

import java.io.Serializable;
import java.util.List;

public interface VideoBeanInterface extends Serializable {

    /**
     * 视频是否能预加载状态
     */
    public boolean isPlayOnline();

    /**
     * 是否可点击
     */
    public boolean clickAble();

    /**
     * 跳跃秒数
     */
    public Integer skipSeconds();

    /**
     * 视频播放地址
     */
    public String getPlayUrl();

    /**
     * 标题
     */
    public String getTitle();

    /**
     * 描述
     */
    public String getDesc();

    /**
     * Images for the end screen; Video returns an empty list when it has no video base.
     */
    public List<String> getEndImgUrl();

    public String getIcon();

    public String getEndTitle();

    public String getEndDesc();

    /**
     * 视频结束页
     */
    public String getEndHtml();

    /**
     * 点击文案
     */
    public String getButtonText();

    /**
     * Video returns null for this and every other deprecated list below.
     */
    @Deprecated
    public List<String> getActiveTrackers();

    @Deprecated
    public List<String> getPlayStartFeedbackUrls();

    @Deprecated
    public List<String> getPlayFinishFeedbackUrls();

    @Deprecated
    public List<String> getPlayErrorFeedbackUrls();

    @Deprecated
    public List<String> getMuteFeedbackUrls();

    @Deprecated
    public List<String> getUnmuteFeedbackUrls();

    @Deprecated
    public List<String> getFullScreenFeedbackUrls();

    @Deprecated
    public List<String> getCloseVideoFeedbackUrls();

    @Deprecated
    public List<String> getClickTrackers();

    @Deprecated
    public List<String> getInstallTrackers();

    @Deprecated
    public List<String> getLoadFinishFeedbackUrls();

    /**
     * 进度追踪
     */
    public List<PlayTrack> getPlayTrackers();
}

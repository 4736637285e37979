/*
 * Assigns integer codes to ad tracking events: display, click, download, install and activation
 * steps, close, deeplink results, an RTB bid win, and video playback milestones and controls.
 */
package com.obnero.bean;

public class AdTrackType {

    /**
     * Codes fall into three separate ranges, 1 to 8, 15 to 17 and 31 to 49, and no two constants
     * share a value, so a switch over them has no duplicate cases.
     */
    public static final int SHOW = 1;

    public static final int CLICK = 2;
    public static final int DOWNLOAD_START = 3;

    public static final int DOWNLOAD_END = 4;
    public static final int INSTALL_START = 5;
    public static final int INSTALL_END = 6;

    public static final int ACTIVE = 7;

    public static final int CLOSED = 8;

    /**
     * Play progress takes one code per quarter, from 31 at the start to 35 at completion.
     */
    public static final int VIDEO_PLAY_0 = 31;
    public static final int VIDEO_PLAY_25 = 32;
    public static final int VIDEO_PLAY_50 = 33;
    public static final int VIDEO_PLAY_75 = 34;
    public static final int VIDEO_PLAY_100 = 35;
    public static final int VIDEO_SKIP = 36;
    //全屏
    public static final int VIDEO_FULL_SCREEN = 37;
    //退出全屏
    public static final int VIDEO_UNFULL_SCREEN = 38;
    public static final int VIDEO_LOAD_SUCC = 39;
    public static final int VIDEO_LOAD_FAIL = 40;
    public static final int VIDEO_MUTE = 41;
    public static final int VIDEO_UNMUTE = 42;
    public static final int VIDEO_PAUSE = 43;
    public static final int VIDEO_CONTINUE = 44;
    public static final int VIDEO_ERROR = 45;
    public static final int VIDEO_REPLAY = 46;
    //视频结束循环上报
    public static final int VIDEO_UpSide = 47;
    public static final int VIDEO_DownSide = 48;
    // 视频播放结束，显示CP页面；
    public static final int VIDEO_SHOW_ENDCARD = 49;

    public static final int RTB_BID_SUCCESS = 15;

    public static final int DEEPLINK_FAIL = 16;
    public static final int DEEPLINK_SUCC = 17;
}

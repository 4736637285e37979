/*
 * Integer codes for the state field, covering load, exposure, click, close, download and install
 * events and video playback milestones. They run from 1 to 18 without gaps; the video load codes
 * follow the general ones, and the 25, 50 and 75 markers come before complete and play error.
 */
package com.valdavo.bean;

/**
 * State codes sent to the YSDK server in AdState/V2AdState.state.
 */
public class AdStateConstants {
    public static final int status_load_success = 1;
    public static final int status_load_fail = 2;
    public static final int status_exposure = 3;
    public static final int status_click = 4;
    public static final int status_ad_close = 5;
    public static final int status_download_start = 6;
    public static final int status_download_finish = 7;
    public static final int status_install_finish = 8;
    public static final int status_video_load_success = 9;
    public static final int status_video_load_fail = 10;
    public static final int status_video_start = 11;
    public static final int status_video_pause = 12;
    public static final int status_video_continue = 13;
    public static final int status_video_25 = 14;
    public static final int status_video_50 = 15;
    public static final int status_video_75 = 16;
    public static final int status_video_complete = 17;
    public static final int status_video_play_error = 18;
}

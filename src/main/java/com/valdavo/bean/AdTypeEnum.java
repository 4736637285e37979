/*
 * A plain enum; ordinals follow declaration order, so reordering the constants changes ordinal
 * values.
 */
package com.valdavo.bean;

/**
 * Ad formats: splash, banner, reward video, full-screen video, interstitial (cp) and native (xxl).
 */
public enum AdTypeEnum {
    splash, banner, rewardvideo, fullvideo, cp, xxl
}

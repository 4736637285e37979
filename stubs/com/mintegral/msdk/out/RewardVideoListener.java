// Stand-in for the Mintegral ad SDK (com.mintegral.msdk): the members this app calls; it never fills.
package com.mintegral.msdk.out;

public interface RewardVideoListener {
    default void onLoadSuccess(String unitId) {
    }

    default void onVideoLoadSuccess(String unitId) {
    }

    default void onVideoLoadFail(String errorMsg) {
    }

    default void onAdShow() {
    }

    default void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
    }

    default void onShowFail(String errorMsg) {
    }

    default void onVideoAdClicked(String unitId) {
    }

    default void onVideoComplete(String unitId) {
    }

    default void onEndcardShow(String unitId) {
    }
}

// Stand-in for the CSJ (Pangle / bytedance openadsdk) ad SDK: the members this app calls; it never fills.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        default void onShow() {
        }

        void onSelected(int position, String value);

        void onCancel();

        default void onRefuse() {
        }
    }
}

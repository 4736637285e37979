// Stand-in for the GDT (Tencent Youlianghui, com.qq.e) ad SDK: the members this app calls; it never fills.
package com.qq.e.ads.cfg;

public class VideoOption {

    /**
     * The setters drop their values, while the SDK's builder keeps them in the built option.
     */
    public static class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}

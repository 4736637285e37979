// Stand-in for the GDT (Tencent Youlianghui, com.qq.e) ad SDK: the members this app calls; it never fills.
package com.qq.e.ads.nativ;

public class ADSize {

    public ADSize(int width, int height) {
    }
}

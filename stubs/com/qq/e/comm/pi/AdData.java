// Stand-in for the GDT (Tencent Youlianghui, com.qq.e) ad SDK: the members this app calls; it never fills.
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();
}

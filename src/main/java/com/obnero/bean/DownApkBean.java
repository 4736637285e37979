package com.obnero.bean;

public class DownApkBean {
    public String dstlink;
    public String clickid;

    public DownApkBean(String dstlink, String clickid) {
        this.dstlink = dstlink;
        this.clickid = clickid;
    }

    public String getClickid() {
        return clickid;
    }

    public String getDstlink() {
        return dstlink;
    }

    public void setClickid(String clickid) {
        this.clickid = clickid;
    }

    public void setDstlink(String dstlink) {
        this.dstlink = dstlink;
    }
}

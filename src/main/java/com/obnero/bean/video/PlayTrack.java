/*
 * Holds one progress-tracking event for a video: the playback point, an optional custom trigger
 * percentage and the URLs to call for that event. Video.setDuration builds these with the point in
 * whole seconds.
 */
package com.obnero.bean.video;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayTrack implements Serializable {

    public PlayTrack() {
    }

    /**
     * Stores the given list reference as is, replacing the empty default list.
     */
    public PlayTrack(int point, List<String> urls) {
        this.point = point;
        this.urls = urls;
    }

    /**
     * 事件点
     */
    public int point;
    /**
     * 事件触发点(自定义)
     */
    public double point_percent;
    /**
     * 此事件对应的URL列表
     */
    public List<String> urls = new ArrayList<String>();

    public int getPoint() {
        return point;
    }

    public double getPoint_percent() {
        return point_percent;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setPoint_percent(double point_percent) {
        this.point_percent = point_percent;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}

/*
 * Callbacks for playback events: close, show, completion, click and error.
 */
package com.obnero.listener;

public interface VideoPlayListener {

    void onVideoClosed();

    void onVideoShow();

    void onVideoComplete();

    void onVideoClicked();

    void onError(String msg);
}

/*
 * Callbacks for player UI events: showing and hiding controls, lock, full screen, mute, playback
 * commands, loading and error states, progress updates and choosing a stream spec.
 */
package com.tencent.mv.detail;

import GARNERIX.VideoSpec;

public interface MVPlayerCallback {
    void showControls(boolean enableSubtitle);

    void hideControls();

    void reset();

    void retry();

    void release();

    void setLocked(boolean locked);

    void setFullScreen(boolean fullscreen);

    void enterFullScreen();

    void setMuted(boolean muted);

    void stop();

    void showLoading(boolean show);

    void showError();

    void onStart();

    void pause();

    void setProgress(float position);

    void setCurrentPosition(int position);

    boolean isPlaying();

    boolean selectSpec(VideoSpec spec);
}

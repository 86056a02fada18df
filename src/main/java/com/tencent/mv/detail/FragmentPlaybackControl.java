/*
 * Playback start, pause and stop commands that MVDetailProxy sends to the foreground fragment.
 */
package com.tencent.mv.detail;

public interface FragmentPlaybackControl {

    void startPlayback();

    void pausePlayback();

    void stopPlayback();
}

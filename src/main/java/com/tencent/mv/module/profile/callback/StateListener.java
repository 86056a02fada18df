/*
 * Receives a selecting flag and a count; MVEditFragment hands it to
 * VideoAdapter.setSelectionListener.
 */
package com.tencent.mv.module.profile.callback;

public interface StateListener {
    void onStateChanged(boolean selecting, int count);
}

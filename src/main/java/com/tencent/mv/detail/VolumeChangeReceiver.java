/*
 * On each volume-change broadcast, reads the music stream volume from the host's AudioManager and
 * passes it to the host's playback listener.
 */
package com.tencent.mv.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

class VolumeChangeReceiver extends BroadcastReceiver {

    final MvPlayerManager host;

    VolumeChangeReceiver(MvPlayerManager host) {
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Does nothing until the host has an AudioManager, and skips reporting while it has no
        // listener.
        if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION") && host.audioManager != null) {
            // getStreamVolume returns the stream's volume index, from 0 up to that stream's
            // maximum.
            int currentVolume = host.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (host.playbackListener != null) {
                host.playbackListener.reportProgress(currentVolume);
            }
        }
    }

}

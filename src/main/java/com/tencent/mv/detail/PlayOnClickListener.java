/*
 * Dialog button handler that, on the positive button, replays the background service's current
 * video at its stored spec index through MvPlayerManager. Any other button does nothing.
 */
package com.tencent.mv.detail;

import android.content.DialogInterface;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PlayOnClickListener implements DialogInterface.OnClickListener {
    final MVBackgroundService service;

    PlayOnClickListener(MVBackgroundService service) {
        this.service = service;
        // Touches NotDoVerifyClasses so this class is not pre-verified by Dalvik
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Both the video and its spec must be set; otherwise the click is ignored.
                if (service.video != null && service.videoSpec != null) {
                    MvPlayerManager.getInstance().play(service.video, service.videoSpec.specIndex, false, false);
                }
                break;
            default:
                break;
        }
    }
}

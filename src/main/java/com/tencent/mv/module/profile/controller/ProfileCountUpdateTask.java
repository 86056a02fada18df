/*
 * Runnable that subtracts removed-item deltas from the fragment's stored profile counts and then
 * refreshes the tab counts.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ProfileCountUpdateTask
    implements Runnable
{

    final ProfileLikeFragment controller;
    final int videoCountDelta;
    final int videoSetCountDelta;

    ProfileCountUpdateTask(ProfileLikeFragment profilelikefragment, int i, int j)
    {
        controller = profilelikefragment;
        videoCountDelta = i;
        videoSetCountDelta = j;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        if (!controller.isActivityFinished() && controller.profile != null)
        {
            // The deltas are subtracted, so passing 2 and 1 to videoCount 10 and videoSetCount 3
            // leaves 8 and 2. Nothing clamps the result at zero, and a finished activity or null
            // profile skips the whole update.
            controller.profile.videoCount -= videoCountDelta;
            controller.profile.videoSetCount -= videoSetCountDelta;
            controller.updateTabCounts();
        }
    }
}

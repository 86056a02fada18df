/*
 * Gesture listener that reloads the current page on a double tap: currentPage 1 picks the album
 * page, 0 picks the mv page, and any other value does nothing.
 */
package com.tencent.mv.module.profile.controller;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ProfileGestureListener extends android.view.GestureDetector.SimpleOnGestureListener
{

    final ProfileLikeFragment controller;

    ProfileGestureListener(ProfileLikeFragment profilelikefragment)
    {
        controller = profilelikefragment;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionevent)
    {
        ProfileBasePage fragment = null;
        switch (controller.currentPage)
        {
        default:
            break;

        case 1:
            fragment = controller.albumEditFragment;
            break;

        case 0:
            fragment = controller.mvEditFragment;
            break;
        }
        if (fragment != null)
            fragment.loadData();
        // Returns true even when no page matched, so the double tap is marked handled.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent motionevent)
    {
        // Returning true for the down event makes a detector-fed touch listener consume it, which
        // keeps the rest of the gesture, including the second tap, coming.
        return true;
    }
}

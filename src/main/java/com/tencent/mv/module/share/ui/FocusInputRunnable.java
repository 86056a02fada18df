package com.tencent.mv.module.share.ui;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Set focus to input box
 */
class FocusInputRunnable implements Runnable 
{
    /**
     * Posted from onResume with a 1 s delay; shows the keyboard and then puts the caret at the end
     * of the text.
     */
    final ShareSinaActivity activity;

    FocusInputRunnable(ShareSinaActivity parent) 
    {
        this.activity = parent;
        // class reference used by the dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() 
    {
        activity.showKeyboard();
        activity.moveCursorToEnd();
    }
}

/*
 * Closes the share activity as soon as its edit box loses focus, logging the change first; gaining
 * focus does nothing.
 */
package com.tencent.mv.module.share.ui;

import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FocusLossListener implements View.OnFocusChangeListener 
{
    final ShareSinaActivity activity;

    FocusLossListener(ShareSinaActivity parent) 
    {
        this.activity = parent;
        // class reference used by the dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) 
    {
        if (!hasFocus) 
        {
            QZoneLog.debug("SinaAPI", "onFocusChange, hasFocus: " + hasFocus);
            // Because of this, any focus move away from the text ends the share screen without
            // posting.
            activity.finish();
        }
    }
}

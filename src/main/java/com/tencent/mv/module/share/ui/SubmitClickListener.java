/*
 * Handles the submit button by asking the activity to post the share. It shows a loading dialog
 * while the request runs or, when no StatusesAPI exists yet, retries authorization one second
 * later; after that, posting waits for another tap.
 */
package com.tencent.mv.module.share.ui;

import android.view.View;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.mv.module.account.StringIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class SubmitClickListener implements View.OnClickListener 
{
    final ShareSinaActivity activity;

    SubmitClickListener(ShareSinaActivity parent) 
    {
        this.activity = parent;
        // class reference used by the dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) 
    {
        boolean isTokenAvailable = activity.submitShare();
        if (isTokenAvailable) 
        {
            activity.loadActivityClass(activity.getString(StringIds.share_loading_text));
            // Disabling the button stops repeated taps from sending more requests while the reply
            // is pending.
            activity.submitButton.setEnabled(false);
        }
        else 
        {
            ThreadUtils.postDelayed(new RetryAuthorizeRunnable(this), 1000L);
        }
    }
}

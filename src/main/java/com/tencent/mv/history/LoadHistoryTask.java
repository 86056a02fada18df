/*
 * Runs VideoHistory.loadHistory on an AsyncTask background thread; VideoHistory holds one such
 * task and executes it from start(), and the task returns no result.
 */
package com.tencent.mv.history;

import android.os.AsyncTask;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class LoadHistoryTask extends AsyncTask
{
    final VideoHistory owner;

    LoadHistoryTask(VideoHistory owner)
    {
        super();
        this.owner = owner;
        // references NotDoVerifyClasses so this class is not pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        owner.loadHistory();
        return null;
    }
}

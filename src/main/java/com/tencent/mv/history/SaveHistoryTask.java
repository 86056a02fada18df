/*
 * Runs VideoHistory.saveHistory on an AsyncTask background thread; each addVideo or removeVideos
 * call creates a new task, and the task returns no result.
 */
package com.tencent.mv.history;

import android.os.AsyncTask;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class SaveHistoryTask extends AsyncTask
{
    final VideoHistory owner;

    SaveHistoryTask(VideoHistory owner)
    {
        super();
        this.owner = owner;
        // references NotDoVerifyClasses so this class is not pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        owner.saveHistory();
        return null;
    }

}

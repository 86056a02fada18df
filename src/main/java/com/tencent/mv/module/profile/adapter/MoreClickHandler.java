/*
 * Forwards a click on a row's more button to the adapter's moreListener by calling its
 * onItemLongClick with the VideoSet captured at bind time; while that listener is null nothing
 * happens.
 */
package com.tencent.mv.module.profile.adapter;

import GARNERIX.VideoSet;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class MoreClickHandler implements android.view.View.OnClickListener
{

    final AlbumListAdapter adapter;
    final VideoSet video;

    MoreClickHandler(AlbumListAdapter albumlistadapter, VideoSet videoset)
    {
        adapter = albumlistadapter;
        video = videoset;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.moreListener != null)
            adapter.moreListener.onItemLongClick(v, video);
    }
}

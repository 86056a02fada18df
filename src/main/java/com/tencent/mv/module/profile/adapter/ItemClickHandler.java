/*
 * Forwards a click on an album row to the adapter's itemListener, passing the VideoSet captured
 * when the row was bound; while that listener is null the click does nothing.
 */
package com.tencent.mv.module.profile.adapter;

import GARNERIX.VideoSet;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ItemClickHandler implements android.view.View.OnClickListener
{

    final AlbumListAdapter adapter;
    final VideoSet video;

    ItemClickHandler(AlbumListAdapter albumlistadapter, VideoSet videoset)
    {
        adapter = albumlistadapter;
        video = videoset;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.itemListener != null)
            adapter.itemListener.onItemClick(v, video);
    }
}

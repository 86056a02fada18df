/*
 * Opens the share menu for the current video. It passes the fragment's activity, the detail
 * layout, the video's share data, the fragment's moreMenuListener for menu actions, and a map of
 * report fields.
 */
package com.tencent.mv.detail;

import com.tencent.mv.proxy.share.ShareProxyInterface;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;

class ShareRunnable
    implements Runnable
{

    final VideoDetailFragment detail;

    ShareRunnable(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        // Keys 3, 27, 28 and 29 carry a fixed code, the label MV, the title and the id as text;
        // video must be non-null when this runs.
        HashMap hashmap = new HashMap();
        hashmap.put(Integer.valueOf(3), "110");
        hashmap.put(Integer.valueOf(27), "MV");
        hashmap.put(Integer.valueOf(28), detail.video.title);
        hashmap.put(Integer.valueOf(29), (new StringBuilder()).append("").append(detail.video.videoId).toString());
        ShareProxyInterface.getInstance().shareFromMenu(detail.getActivity(), detail.detailLayout, detail.video.videoShare, detail.moreMenuListener, hashmap);
    }
}

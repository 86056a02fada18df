/*
 * Menu listener that VideoSetMoreClickListener attaches. It turns more-menu actions on an album
 * into click reports. Download and onMenuShown report nothing, collect sends its own code, and
 * every share-style action sends one shared code.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.widget.more_menu.MoreMenuListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

class VideoSetMoreMenuListener
    implements MoreMenuListener
{

    final VideoSetMoreClickListener parent;

    VideoSetMoreMenuListener(VideoSetMoreClickListener videosetmoreclicklistener)
    {
        parent = videosetmoreclicklistener;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onDownloadClick()
    {
    }

    @Override
    public void onCollectClick()
    {
        ReportUtils.reportClick("201", "117", "117015");
    }


    @Override
    public void onMenuShown()
    {
    }

    @Override
    public void onCopyLinkClick()
    {
        // Key 24 tells the channels apart: copy link 0, QZone 1, QQ 2, WeChat 3, Moments 4, Weibo
        // 5. These indices match MvMoreMenuListener, and only the click code differs.
        Map<Integer, String> hashmap = new HashMap<>();
        hashmap.put(Integer.valueOf(24), "0");
        ReportUtils.reportClick("201", "117", "117016", hashmap);
    }

    @Override
    public void onQZoneShare()
    {
        Map<Integer, String> hashmap = new HashMap<>();
        hashmap.put(Integer.valueOf(24), "1");
        ReportUtils.reportClick("201", "117", "117016", hashmap);
    }

    @Override
    public void onQqShare()
    {
        Map<Integer, String> hashmap = new HashMap<>();
        hashmap.put(Integer.valueOf(24), "2");
        ReportUtils.reportClick("201", "117", "117016", hashmap);
    }

    @Override
    public void onWechatShare()
    {
        Map<Integer, String> hashmap = new HashMap<>();
        hashmap.put(Integer.valueOf(24), "3");
        ReportUtils.reportClick("201", "117", "117016", hashmap);
    }

    @Override
    public void onMomentsShare()
    {
        Map<Integer, String> hashmap = new HashMap<>();
        hashmap.put(Integer.valueOf(24), "4");
        ReportUtils.reportClick("201", "117", "117016", hashmap);
    }

    @Override
    public void onWeiboShare()
    {
        Map<Integer, String> hashmap = new HashMap<>();
        hashmap.put(Integer.valueOf(24), "5");
        ReportUtils.reportClick("201", "117", "117016", hashmap);
    }
}

/*
 * Menu listener that MvMoreClickListener attaches. It turns each more-menu action on a video into
 * a click report. Download and collect send their own codes, every share-style action sends one
 * shared code, and onMenuShown reports nothing.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.widget.more_menu.MoreMenuListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

class MvMoreMenuListener
    implements MoreMenuListener
{

    final MvMoreClickListener parent;

    MvMoreMenuListener(MvMoreClickListener mvmoreclicklistener)
    {
        parent = mvmoreclicklistener;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onDownloadClick()
    {
        ReportUtils.reportClick("201", "117", "117004");
    }

    @Override
    public void onCollectClick()
    {
        ReportUtils.reportClick("201", "117", "117003");
    }


    @Override
    public void onMenuShown()
    {
    }

    @Override
    public void onCopyLinkClick()
    {
        // Key 24 tells the channels apart: copy link 0, QZone 1, QQ 2, WeChat 3, Moments 4, Weibo
        // 5. VideoSetMoreMenuListener uses the same indices, so the two must change together.
        Map<Integer, String> hashmap = new HashMap<>();
        hashmap.put(Integer.valueOf(24), "0");
        ReportUtils.reportClick("201", "117", "117006", hashmap);
    }

    @Override
    public void onQZoneShare()
    {
        Map<Integer, String> hashmap = new HashMap<>();
        hashmap.put(Integer.valueOf(24), "1");
        ReportUtils.reportClick("201", "117", "117006", hashmap);
    }

    @Override
    public void onQqShare()
    {
        Map<Integer, String> hashmap = new HashMap<>();
        hashmap.put(Integer.valueOf(24), "2");
        ReportUtils.reportClick("201", "117", "117006", hashmap);
    }

    @Override
    public void onWechatShare()
    {
        Map<Integer, String> hashmap = new HashMap<>();
        hashmap.put(Integer.valueOf(24), "3");
        ReportUtils.reportClick("201", "117", "117006", hashmap);
    }

    @Override
    public void onMomentsShare()
    {
        Map<Integer, String> hashmap = new HashMap<>();
        hashmap.put(Integer.valueOf(24), "4");
        ReportUtils.reportClick("201", "117", "117006", hashmap);
    }

    @Override
    public void onWeiboShare()
    {
        Map<Integer, String> hashmap = new HashMap<>();
        hashmap.put(Integer.valueOf(24), "5");
        ReportUtils.reportClick("201", "117", "117006", hashmap);
    }
}

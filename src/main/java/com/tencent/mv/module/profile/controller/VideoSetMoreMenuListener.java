package com.tencent.mv.module.profile.controller;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.widget.more_menu.MoreMenuListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports actions from a video set's share menu. Unlike the video menu, cancel sends no report,
 * and opening and closing are not reported either.
 */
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
    public void onItemCanceled()
    {
    }

    @Override
    public void onItemReported()
    {
        ReportUtils.reportClick("201", "117", "117015");
    }

    @Override
    public void onMenuClosed()
    {
    }

    @Override
    public void onMenuOpened()
    {
    }

    /**
     * Each onSelectN sends one click code. Extra key 24 holds the option index N as a string, from
     * "0" to "5", the same extras the video menu uses.
     */
    @Override
    public void onSelect0()
    {
        Map<Integer, String> hashmap = new HashMap<>();
        hashmap.put(Integer.valueOf(24), "0");
        ReportUtils.reportClick("201", "117", "117016", hashmap);
    }

    @Override
    public void onSelect1()
    {
        Map<Integer, String> hashmap = new HashMap<>();
        hashmap.put(Integer.valueOf(24), "1");
        ReportUtils.reportClick("201", "117", "117016", hashmap);
    }

    @Override
    public void onSelect2()
    {
        Map<Integer, String> hashmap = new HashMap<>();
        hashmap.put(Integer.valueOf(24), "2");
        ReportUtils.reportClick("201", "117", "117016", hashmap);
    }

    @Override
    public void onSelect3()
    {
        Map<Integer, String> hashmap = new HashMap<>();
        hashmap.put(Integer.valueOf(24), "3");
        ReportUtils.reportClick("201", "117", "117016", hashmap);
    }

    @Override
    public void onSelect4()
    {
        Map<Integer, String> hashmap = new HashMap<>();
        hashmap.put(Integer.valueOf(24), "4");
        ReportUtils.reportClick("201", "117", "117016", hashmap);
    }

    @Override
    public void onSelect5()
    {
        Map<Integer, String> hashmap = new HashMap<>();
        hashmap.put(Integer.valueOf(24), "5");
        ReportUtils.reportClick("201", "117", "117016", hashmap);
    }
}

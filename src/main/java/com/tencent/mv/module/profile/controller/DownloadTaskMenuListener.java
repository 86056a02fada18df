/*
 * Handles the callbacks of the more menu opened for one download task. Showing the menu and each
 * share or copy-link choice only report a click through ReportUtils, with field 24 telling which
 * choice was made. The delete choice opens a confirmation dialog whose positive button gets a
 * ConfirmDownloadClickListener built from this listener. The owner field leads back to the
 * fragment, and task is the item the menu was opened for.
 */
package com.tencent.mv.module.profile.controller;

import android.view.Gravity;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.downloader.MvDownloadTask;
import com.tencent.mv.widget.AlertDialogBuilder;
import com.tencent.mv.widget.more_menu.MoreMenuListener;

import java.util.HashMap;
import java.util.Map;

class DownloadTaskMenuListener implements MoreMenuListener {
    final TaskMoreClickListener owner;
    final MvDownloadTask task;

    DownloadTaskMenuListener(TaskMoreClickListener owner, MvDownloadTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void onMenuShown() {
        //report click event
        Map<Integer, String> attrs = new HashMap<>();
        attrs.put(2, "201");
        attrs.put(3, "118");
        attrs.put(4, "118001");
        // Reports that the menu was shown, with a code distinct from the share reports.
        ReportUtils.reportFields(attrs);
    }

    @Override
    public void onQZoneShare() {
        //report click event
        Map<Integer, String> attrs = new HashMap<>();
        attrs.put(2, "201");
        attrs.put(3, "118");
        attrs.put(4, "118002");
        // Field 24 differs per callback: 1 here, 2 QQ, 3 WeChat, 4 Moments and 5 Weibo, matching
        // the ids the fragment gave those share items. Copy link reports 0, not its item id 10.
        attrs.put(24, "1");
        ReportUtils.reportFields(attrs);
    }

    @Override
    public void onWechatShare() {
        //report click event
        Map<Integer, String> attrs = new HashMap<>();
        attrs.put(2, "201");
        attrs.put(3, "118");
        attrs.put(4, "118002");
        attrs.put(24, "3");
        ReportUtils.reportFields(attrs);
    }

    @Override
    public void onQqShare() {
        //report click event
        Map<Integer, String> attrs = new HashMap<>();
        attrs.put(2, "201");
        attrs.put(3, "118");
        attrs.put(4, "118002");
        attrs.put(24, "2");
        ReportUtils.reportFields(attrs);
    }

    @Override
    public void onWeiboShare() {
        //report click event
        Map<Integer, String> attrs = new HashMap<>();
        attrs.put(2, "201");
        attrs.put(3, "118");
        attrs.put(4, "118002");
        attrs.put(24, "5");
        ReportUtils.reportFields(attrs);
    }

    @Override
    public void onMomentsShare() {
        //report click event
        Map<Integer, String> attrs = new HashMap<>();
        attrs.put(2, "201");
        attrs.put(3, "118");
        attrs.put(4, "118002");
        attrs.put(24, "4");
        ReportUtils.reportFields(attrs);
    }

    @Override
    public void onCollectClick() {
    }

    @Override
    public void onDeleteClick() {
        // The fragment may be detached when the menu fires. Without an activity no dialog can be
        // built, so the delete is skipped.
        if (owner.fragment.getActivity() != null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(owner.fragment.getActivity());
            builder.setMessage("确认删除？");
            builder.setMessageGravity(Gravity.CENTER);
            // The confirm listener gets this object so it can reach the task and, through owner,
            // the fragment.
            builder.setPositiveButton("确定", new ConfirmDownloadClickListener(this));
            builder.setNegativeButton("取消", null);
            // With cancelable set to false, a back press or a tap outside does not close the
            // dialog; the user has to pick one of its buttons.
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    @Override
    public void onCopyLinkClick() {
        //report click event
        Map<Integer, String> attrs = new HashMap<>();
        attrs.put(2, "201");
        attrs.put(3, "118");
        attrs.put(4, "118002");
        attrs.put(24, "0");
        ReportUtils.reportFields(attrs);
    }

    @Override
    public void onDeleteMenuClick() {

    }
}

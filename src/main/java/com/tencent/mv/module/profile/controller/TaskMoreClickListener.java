/*
 * Opens or closes the shared more menu for one finished task. It first has the fragment build the
 * menu once through onTabUnselected, then points the menu at the task's video and share data. It
 * attaches a DownloadTaskMenuListener for that task and toggles the menu's visibility.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.module.profile.adapter.OnTaskListener;
import com.tencent.mv.service.downloader.MvDownloadTask;

import java.util.HashMap;
import java.util.Map;

class TaskMoreClickListener implements OnTaskListener {
    final DownloadListFragment fragment;

    TaskMoreClickListener(DownloadListFragment f) {
        super();
        fragment = f;
    }

    @Override
    public void onTaskOperate(final MvDownloadTask task) {
        fragment.onTabUnselected();
        fragment.moreMenu.setShare(task.video.videoShare);
        fragment.moreMenu.bindTarget(task.video);
        Map<Integer, String> attrs = new HashMap<>();
        attrs.put(3, "118");
        fragment.moreMenu.setExtraParams(attrs);
        fragment.moreMenu.setListener(new DownloadTaskMenuListener(this, task));
        // A second tap while the menu is open closes it instead of showing it again.
        if (fragment.moreMenu.isShowing()) {
            fragment.moreMenu.dismiss();
        } else {
            fragment.moreMenu.show();
        }
    }
}

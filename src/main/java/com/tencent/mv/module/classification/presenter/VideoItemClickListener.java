/*
 * Handles taps and long presses on videos in the library detail list. A tap on a Video opens the
 * detail page with the current list as its play list and sends a report that includes the video
 * id, category tag, tag and sort order. A long press opens the presenter's more menu for that
 * video, creating the menu on first use, or shows a no-network toast when the device is offline.
 * Plain clicks and check events do nothing.
 */
package com.tencent.mv.module.classification.presenter;

import GARNERIX.Video;

import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.ToastUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.videolist.ItemEventListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

class VideoItemClickListener implements ItemEventListener {
    final LibraryDetailFragment presenter;

    VideoItemClickListener(LibraryDetailFragment presenter) {
        this.presenter = presenter;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * Left empty, so plain clicks have no effect; tap handling lives in onItemPositionClicked.
     */
    @Override
    public void onItemClicked(View view, Object item) {

    }

    @Override
    public void onItemPositionClicked(View view, Object item, int ViewType) {
        if (item != null && item instanceof Video) {
            Video data = (Video) item;
            Bundle bundle = new Bundle();
            bundle.putLong(DetailKeys.VID, data.videoId);
            // The full current list from listViewModel goes under PLAY_LIST, together with the
            // chosen video's id under VID.
            bundle.putSerializable(DetailKeys.PLAY_LIST, presenter.listViewModel.getVideos());
            bundle.putString(DetailKeys.IN_PATH, "131");
            TabLauncher.getInstance().openDetail(bundle);
            Map<Integer, String> outterMap = new HashMap<>();
            outterMap.put(2, "201");
            outterMap.put(3, "131");
            outterMap.put(4, "131005");
            outterMap.put(20, String.valueOf(data.videoId));
            if (presenter.category != null && presenter.category.tagHost != null) {
                outterMap.put(27, String.valueOf(presenter.category.tagHost.tagId));
            }
            if (presenter.tag != null) {
                outterMap.put(28, String.valueOf(presenter.tag.tagId));
            }
            // Any sortType other than 0 is reported as hot, which matches the two values
            // SortChangeListener sets.
            if (presenter.sortType == 0) {
                outterMap.put(29, "new");
            } else {
                outterMap.put(29, "hot");
            }
            ReportUtils.reportFields(outterMap);
        }

    }

    @Override
    public void onItemLongClicked(View view, Object item, int ViewType) {
        if (item instanceof Video) {
            Video data = (Video) item;
            // The network is checked first, so a long press while offline never creates or shows
            // the menu.
            NetworkInfo netWorkInfo = NetworkUtils.getActiveNetworkInfo(AppContext.getApplication());
            if (netWorkInfo == null || !netWorkInfo.isConnected()) {
                ToastUtils.show(presenter.getActivity(), "当前网络不可用");
            } else {
                // moreMenu is created once through initMoreMenu and then reused; its share data
                // and target are bound again on every press.
                if (presenter.moreMenu == null) {
                    presenter.initMoreMenu();
                }
                presenter.moreMenu.setShare(data.videoShare);
                presenter.moreMenu.bindTarget(data);
                // A long press while the menu is open closes it instead of showing it again.
                if (presenter.moreMenu.isShowing()) {
                    presenter.moreMenu.dismiss();
                } else {
                    presenter.moreMenu.show();
                }
            }
        }
    }

    @Override
    public void onItemChecked(View view, Object o, int ViewType) {
    }
}

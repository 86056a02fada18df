/*
 * Turns taps, long presses and check events on list items into navigation and menu actions for the
 * group detail fragment. A tap on a video opens the detail screen with the adapter's whole video
 * list as the play list. A click on a video set opens it by its first video and set id. A long
 * press on a video, or a check on a video set, toggles the fragment's shared more menu bound to
 * that item, but only after confirming a connected network; otherwise a toast says the network is
 * unavailable.
 */
package com.tencent.mv.module.homepage.callback;

import GARNERIX.Video;
import GARNERIX.VideoSet;

import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.ToastUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.view.module.videolist.ItemEventListener;

import java.util.ArrayList;

class ItemClickListener implements ItemEventListener {
    final GroupDetailFragment fragment;

    ItemClickListener(GroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemPositionClicked(View view, Object item, int position) {
        if ((item != null) && (item instanceof Video)) {
            Video video = (Video) item;
            Bundle bundle = new Bundle();
            bundle.putLong(DetailKeys.VID, video.videoId);
            ArrayList<Video> playList = fragment.adapter.getVideos();
            bundle.putSerializable(DetailKeys.PLAY_LIST, playList);
            bundle.putString(DetailKeys.SOURCEID, "5");
            bundle.putString(DetailKeys.IN_PATH, "105");
            TabLauncher.getInstance().startDetail(bundle);
        }
    }

    @Override
    public void onItemClicked(View view, Object item) {
        // Only video sets react to a plain click; taps on videos arrive through
        // onItemPositionClicked instead.
        if ((item != null) && (item instanceof VideoSet)) {
            VideoSet videoSet = (VideoSet) item;
            Bundle bundle = new Bundle();
            bundle.putLong(DetailKeys.VID, videoSet.firstVideoId);
            bundle.putString(DetailKeys.SID, videoSet.videoSetId);
            bundle.putString(DetailKeys.PLAY_LIST_TITLE, videoSet.title);
            bundle.putString(DetailKeys.SOURCEID, "5");
            TabLauncher.getInstance().startDetail(bundle);
        }
    }

    @Override
    public void onItemLongClicked(View view, Object item, int position) {
        if ((item != null) && (item instanceof Video)) {
            Video video = (Video) item;
            NetworkInfo info = NetworkUtils.getActiveNetworkInfo(AppContext.getApplication());
            // With no active network, or one that is not connected, only the toast appears and the
            // menu is not opened.
            if ((info != null) && info.isConnected()) {
                if (fragment.moreMenu == null) {
                    fragment.ensureMoreMenu();
                }
                // Share data and target are rebound before each toggle, so the menu acts on the
                // item just pressed; a press while the menu is already showing closes it instead.
                fragment.moreMenu.setShare(video.videoShare);
                fragment.moreMenu.bindTarget(video);
                if (fragment.moreMenu.isShowing()) {
                    fragment.moreMenu.dismiss();
                } else {
                    fragment.moreMenu.show();
                }
            } else {
                ToastUtils.show(fragment.getActivity(), "当前网络不可用");
            }
        }
    }

    @Override
    public void onItemChecked(View view, Object item, int position) {
        // The instanceof test already rejects null, so no separate null check is needed here.
        if (item instanceof VideoSet) {
            VideoSet albumSet = (VideoSet) item;
            NetworkInfo info = NetworkUtils.getActiveNetworkInfo(AppContext.getApplication());
            if ((info != null) && info.isConnected()) {
                if (fragment.moreMenu == null) {
                    fragment.ensureMoreMenu();
                }
                // Video sets use their share field, whereas videos use videoShare.
                fragment.moreMenu.setShare(albumSet.share);
                fragment.moreMenu.bindTarget(albumSet);
                if (fragment.moreMenu.isShowing()) {
                    fragment.moreMenu.dismiss();
                } else {
                    fragment.moreMenu.show();
                }
            } else {
                ToastUtils.show(fragment.getActivity(), "当前网络不可用");
            }
        }
    }


}

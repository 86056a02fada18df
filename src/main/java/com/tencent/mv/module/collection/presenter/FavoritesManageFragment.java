/*
 * Fragment for managing a favorites collection. It builds a FavoritesManageView, reads an optional
 * VideoSet from the arguments, sets a cancel button that finishes the screen and a delete bar that
 * opens an input popup, then sets the title and the list of videos. DeleteClickListener reaches
 * back into the package-private contentView to anchor its popup.
 */
package com.tencent.mv.module.collection.presenter;

import GARNERIX.VideoSet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.base.ui.TinBaseFragment;
import com.tencent.mv.common.util.MockDataUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.collection.StringResources;
import com.tencent.mv.view.module.collection.FavoritesManageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.Serializable;

/**
 * FavoritesManageFragment
 * 收藏夹管理页面fragment
 *
 */
public class FavoritesManageFragment extends TinBaseFragment {
    private static final String TAG = FavoritesManageFragment.class.getSimpleName();

    /**
     * Package-private so DeleteClickListener can use its root view; null until onCreateView runs.
     */
    FavoritesManageView contentView;
    private VideoSet videoSet;

    public FavoritesManageFragment() {
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = new FavoritesManageView(inflater, container, savedInstanceState);
        refreshVisibility();
        registerListeners();
        unregisterListeners();
        return contentView.getRootView();
    }


    private void refreshVisibility() {
        Bundle args = getArguments();
        if (args != null) {
            Serializable data = args.getSerializable("VIDEO_SET");
            if (data != null && data instanceof VideoSet) {
                // Only a VideoSet stored under the VIDEO_SET key is kept; otherwise the field
                // stays null.
                videoSet = (VideoSet) data;
            }
        }
    }

    private void registerListeners() {
        contentView.setRightButton(AppContext.getResources().getString(StringResources.cancel), new CancelClickListener(this));
        contentView.setBottomBar("删除", new DeleteClickListener(this));
    }

    private void unregisterListeners() {
        contentView.setTitle("合辑管理");
        // The list shows ten videos from MockDataUtils.createMockVideos, regardless of the
        // VideoSet read from the arguments.
        contentView.setVideos(MockDataUtils.createMockVideos(10));
    }

    public void onDeleteClick() {}
}

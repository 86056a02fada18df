/*
 * Fragment for editing a favorites video set. onCreateView builds an EditVideoSetView, reads the
 * VideoSet from the arguments, wires the close and Done buttons, then binds the set to the view.
 * The three helper calls must stay in that order, because the binding step uses the videoSet field
 * that the argument read fills in.
 */
package com.tencent.mv.module.collection.presenter;

import GARNERIX.VideoSet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.base.ui.TinBaseFragment;
import com.tencent.mv.view.module.collection.EditVideoSetView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.Serializable;

/**
 * <p/>
 * 收藏夹编辑
 *
 */
public class FavoritesEditFragment extends TinBaseFragment {
    private static final String TAG = FavoritesEditFragment.class.getSimpleName();

    /**
     * Created in onCreateView; every helper dereferences it, so none of them may run before the
     * view exists.
     */
    private EditVideoSetView contentView;

    private VideoSet videoSet;

    public FavoritesEditFragment() {
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = new EditVideoSetView(inflater, container, savedInstanceState);
        refreshVisibility();
        registerListeners();
        unregisterListeners();
        return contentView.getRootView();
    }


    private void refreshVisibility() {
        Bundle args = getArguments();
        if (args != null) {
            Serializable data = args.getSerializable("VIDEO_SET");
            // Any other type stored under the key is ignored, which leaves videoSet null, and null
            // is then what bindVideoSet receives.
            if (data != null && data instanceof VideoSet) {
                videoSet = (VideoSet) data;
            }
        }
    }

    private void registerListeners() {
        contentView.setLeftClickListener(new CloseClickListener(this));
        contentView.setDoneClickListener(new EditActionClickListener(this));
    }

    private void unregisterListeners() {

        contentView.bindVideoSet(videoSet);
    }

    public void onDoneClick() {}
}

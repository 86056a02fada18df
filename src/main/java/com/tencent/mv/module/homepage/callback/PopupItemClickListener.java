/*
 * Reacts to a star chosen in a popup: builds click report fields, plays the owner's video through
 * DetailProxy with the chosen index and those fields, then plays the owner's star animation at the
 * view given at construction.
 */
package com.tencent.mv.module.homepage.callback;

import android.view.View;

import com.tencent.mv.proxy.detail.DetailProxy;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.widget.popup_window.StarSelectListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;

class PopupItemClickListener implements StarSelectListener
{
    /**
     * Popup window click
     */
    @Override
    public void onStarSelected(int index, int numbers[])
    {
        HashMap<Integer, String> map = ReportUtils.buildClickFields("407", "111", "", null);
        DetailProxy.getInstance().playVideo(owner.video, index, map);
        owner.playStarAnimation(index, anchorView);
    }

    /**
     * The view the animation is anchored to, fixed for the lifetime of this listener.
     */
    final View anchorView;
    final StarRankFragment owner;

    PopupItemClickListener(StarRankFragment starrankfragment, View view) {
        owner = starrankfragment;
        anchorView = view;
        // prevents pre-verification of this class
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }
}

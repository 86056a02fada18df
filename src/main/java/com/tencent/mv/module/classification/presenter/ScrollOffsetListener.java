/*
 * Tracks how far the artist list has scrolled, and shows or hides the condition description bar as
 * the filter header moves out of or back into view.
 */
package com.tencent.mv.module.classification.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ScrollOffsetListener extends RecyclerView.OnScrollListener {
    final ArtistClassifyFragment fragment;

    ScrollOffsetListener(ArtistClassifyFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // areaIndex adds up every dy, so it holds the total vertical offset since
        // BackToTopClickListener last reset it.
        fragment.areaIndex += dy;
        // The header height is read lazily because the condition view can report 0 before layout;
        // it is read again on each scroll until it is positive.
        if (fragment.attributesIndex <= 0) {
            fragment.attributesIndex = fragment.conditionView.getHeight();
        }
        // The threshold is the header height minus the description bar height. With 400 and 100,
        // scrolling down shows the bar once the offset reaches 300, and scrolling up hides it at
        // 300 or below. A dy of 0 changes nothing.
        if (dy > 0) {
            if (fragment.areaIndex >= (fragment.attributesIndex - fragment.conditionDescHeight)) {
                fragment.conditionDescArea.setVisibility(View.VISIBLE);
            }
        } else if (dy < 0) {
            if (fragment.areaIndex <= (fragment.attributesIndex - fragment.conditionDescHeight)) {
                fragment.conditionDescArea.setVisibility(View.GONE);
            }
        }
        QZoneLog.debug(ArtistClassifyFragment.TAG, "onScrolled, dx: " + dx + ", dy: " + dy + ", mConH: " +
            fragment.attributesIndex + ", mDescH: " + fragment.conditionDescHeight + ", x: " +
            (fragment.attributesIndex - fragment.conditionDescHeight) + ", mOffset: " + fragment.areaIndex);
    }
}

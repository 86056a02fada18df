/*
 * Mutable view model for one recommendation row: a position fixed at construction, a selection
 * flag, the RecommendFeedItem it shows and a tips string.
 */
package com.tencent.mv.view.module.recommend.vm;

import GARNERIX.RecommendFeedItem;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class RecommendItem {

    private int position;
    private boolean selected;
    private RecommendFeedItem feedItem;

    private String tips;

    /**
     * Starts unselected with empty tips, and the feed item stays null until setFeedItem;
     * RecommendFloatLayer.findPositionByVideoId needs it to be set.
     */
    public RecommendItem(int position) {
        this.tips = "";
        this.selected = false;
        this.position = position;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setFeedItem(RecommendFeedItem feedItem) {
        this.feedItem = feedItem;
    }

    public RecommendFeedItem getFeedItem() {
        return feedItem;
    }

    public void setTips(String msg) {
        this.tips = msg;
    }

    public String getTips() {
        return tips;
    }
}

/*
 * Serializable record pairing a Feed with a tips type and a message; tipstype holds
 * RECOMMEND_DATA_TYPE_OTHER (0) or RECOMMEND_DATA_TYPE_WITH_TIPS (1).
 */
package com.tencent.mv.view.module.recommend.vm.impl;

import GARNERIX.Feed;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.Serializable;

public class RecommendData implements Serializable {
    public static final int RECOMMEND_DATA_TYPE_OTHER = 0;
    public static final int RECOMMEND_DATA_TYPE_WITH_TIPS = 1;
    public Feed feed;
    public int tipstype;
    public String msg;

    public RecommendData(Feed feed) {
        // The feed-only form uses type OTHER and an empty message. Serializing an instance also
        // needs its Feed to be serializable, unless feed is null.
        this.tipstype = 0;
        this.feed = feed;
        this.msg = "";
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public RecommendData(Feed feed, int tipstype, String msg) {
        this.tipstype = tipstype;
        this.feed = feed;
        this.msg = msg;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}

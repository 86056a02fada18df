/*
 * Stores the tag list parsed from the tags JSON file in RecommendFeedFragment.tags; loadTags
 * creates it with the Type from TagListTypeToken.
 */
package com.tencent.mv.view.module.recommend.test;

import GARNERIX.Tag;

import com.tencent.mv.view.JsonCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.reflect.Type;
import java.util.ArrayList;

class TagListCallback extends JsonCallback<ArrayList<Tag>> {
    final RecommendFeedFragment fragment;

    TagListCallback(RecommendFeedFragment recommendFeedFragment, Type type) {
        super(type);
        fragment = recommendFeedFragment;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected void onResult(ArrayList<Tag> result) {
        fragment.tags = result;
    }
}

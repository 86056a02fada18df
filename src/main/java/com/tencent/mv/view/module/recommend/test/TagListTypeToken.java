package com.tencent.mv.view.module.recommend.test;

import GARNERIX.Tag;

import com.google.gson.reflect.TypeToken;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

/**
 * Fixes ArrayList<Tag> as the type argument. getType() on an instance gives the Type that
 * TagListCallback parses with.
 */
class TagListTypeToken extends TypeToken<ArrayList<Tag>> {
    final RecommendFeedFragment fragment;

    TagListTypeToken(RecommendFeedFragment recommendFeedFragment) {
        fragment = recommendFeedFragment;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
}

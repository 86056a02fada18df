/*
 * Plain mutable holder whose public fields callers set and read directly; it has no behaviour
 * beyond its no-argument constructor.
 */
package com.tencent.mv.view.module.homepage.vm;

import GARNERIX.Tag;

import android.support.v4.app.FragmentManager;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.List;

public class HomePageData {
    public int count;
    public FragmentManager fragment;
    public long timestamp;
    public String url;
    public String name;
    public byte level;
    public int index;
    public List<Tag> tags;
    /**
     * Raw Class type, so any class can be stored here without a generic type check.
     */
    public Class viewClass;

    public HomePageData() {
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // keeps the class out of pre-verification
    }
}

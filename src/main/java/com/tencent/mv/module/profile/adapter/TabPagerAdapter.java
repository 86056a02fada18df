/*
 * Pager adapter backed by two parallel lists: addFragment appends a fragment and its title at the
 * same index, getItem and getPageTitle read that index, and getCount is the fragment list size.
 */
package com.tencent.mv.module.profile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页面切换
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * 页面数组
     */
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * 标签标题
     */
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
        // 防止 Dalvik 预校验
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * 添加视图
     *
     * @param fragment 视图
     * @param title 标签标题
     */
    public void addFragment(Fragment fragment, String title) {
        // 保存页面
        fragments.add(fragment);
        // 保存标签标题
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to getCount()-1 throws IndexOutOfBoundsException from
        // ArrayList.get.
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        // addFragment does not call notifyDataSetChanged, so if the count changes after the pager
        // has read it, the caller must notify.
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

}

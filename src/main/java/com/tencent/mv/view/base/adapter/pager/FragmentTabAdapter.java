/*
 * Pager adapter that builds one fragment per TabInfo entry by instantiating its class name with
 * its arguments, and keeps a position-indexed map of the live pages as ScreenCallbacks so callers
 * can reach them through getFragment. The map is filled in getItem and instantiateItem and emptied
 * in destroyItem as the pager moves, so it only holds pages whose views currently exist. An
 * optional FragmentHost is told about each newly created fragment. The page count comes straight
 * from the tabs array, so setTabs replaces the whole tab set.
 */
package com.tencent.mv.view.base.adapter.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.view.base.FragmentHost;
import com.tencent.mv.view.base.ScreenCallbacks;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    private Context context;
    private TabInfo[] tabs;
    private SparseArray<ScreenCallbacks> fragments;
    private FragmentHost listener;

    public FragmentTabAdapter(FragmentManager fm, Context context) {
        this(fm, context, null);
        // 引用外部类以阻止 dalvik 预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    public FragmentTabAdapter(FragmentManager fm, Context context, TabInfo[] tabs) {
        super(fm);
        this.context = context;
        this.tabs = tabs;
        fragments = new SparseArray<>();
        // 引用外部类以阻止 dalvik 预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    public void setTabs(TabInfo[] tabs) {
        this.tabs = tabs;
    }

    /**
     * Only reached when the fragment manager has no fragment for this position yet; the cast
     * requires every tab class to implement ScreenCallbacks, otherwise it throws
     * ClassCastException.
     */
    @Override
    public Fragment getItem(int position) {
        QZoneLog.debug("MVVideoListFragment", "getItem: " + position);
        // tabs must be set and position in range. getCount() reports 0 pages when tabs is null.
        TabInfo info = tabs[position];
        Fragment fragment = Fragment.instantiate(context, info.className, info.args);
        fragments.put(position, (ScreenCallbacks) fragment);
        if (listener != null) listener.setFragment(position, fragment);
        return fragment;
    }

    /**
     * Records the result here as well, because a fragment restored by the fragment manager skips
     * getItem and would otherwise be missing from the map.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        fragments.put(position, (ScreenCallbacks) obj);
        return obj;
    }

    /**
     * Removing the entry makes getFragment return null for pages the pager has torn down.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragments.remove(position);
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.length;
    }

    /**
     * Assumes tabs is set and position is in range, like getItem.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position].title;
    }

    /**
     * Returns null for a position whose page is not currently instantiated.
     */
    public ScreenCallbacks getFragment(int position) {
        return fragments.get(position);
    }

    public void setListener(FragmentHost listener) {
        this.listener = listener;
    }
}

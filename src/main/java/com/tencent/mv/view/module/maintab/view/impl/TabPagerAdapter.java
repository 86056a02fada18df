/*
 * Creates each tab page fragment by class name and arguments from the owner's TabInfo array, and
 * keeps a position-to-fragment map so the owner and TabSelectedListener can reach live pages as
 * ScreenCallbacks. Entries are added whenever a page is instantiated and removed when it is
 * destroyed, so getFragmentAt gives null for pages not currently held.
 */
package com.tencent.mv.view.module.maintab.view.impl;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.tencent.mv.view.base.ScreenCallbacks;
import com.tencent.mv.view.module.maintab.view.TabInfo;

class TabPagerAdapter extends FragmentPagerAdapter
{
	final MainTabFragment owner;

	private SparseArray<ScreenCallbacks> fragments = new SparseArray<ScreenCallbacks>();

	public TabPagerAdapter(MainTabFragment owner, FragmentManager fm)
	{
		super(fm);
		this.owner = owner;
	}

	@Override
	public Fragment getItem(int position)
	{
		TabInfo tabInfo = owner.tabInfos[position];
		Fragment fragment = Fragment.instantiate(owner.view.getContext(), tabInfo.fragmentClassName, tabInfo.fragmentArgs);
		// Every page is cast to ScreenCallbacks, so a tab class that doesn't implement it throws
		// ClassCastException here.
		fragments.put(position, (ScreenCallbacks) fragment);
		return fragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		Object fragment = super.instantiateItem(container, position);
		// Pages reattached or restored by the fragment manager skip getItem, so record them here.
		fragments.put(position, (ScreenCallbacks) fragment);
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		super.destroyItem(container, position, object);
		// Pages dropped beyond the offscreen limit leave the map, so lookups for them give null
		// until they are instantiated again.
		fragments.remove(position);
	}

	@Override
	public int getCount()
	{
		// Count and titles come straight from owner.tabInfos, which must be set before the pager
		// asks.
		return owner.tabInfos.length;
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return owner.tabInfos[position].title;
	}

	public ScreenCallbacks getFragmentAt(int position)
	{
		return fragments.get(position);
	}
}

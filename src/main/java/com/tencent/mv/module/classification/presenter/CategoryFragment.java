/*
 * Builds a tabbed detail screen for one category: each tag in the category's tag list becomes a
 * tab backed by LibraryDetailFragment, whose arguments carry the tag, the category and the operate
 * flag. onCreateView first reads the fragment's own arguments, then builds the tabs, selects the
 * one whose tag id matches the requested tag, installs back and tab listeners, and sends a report
 * at most once per fragment instance.
 */
package com.tencent.mv.module.classification.presenter;

import GARNERIX.Category;
import GARNERIX.Tag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.base.ui.ClickableFragment;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.base.adapter.pager.TabInfo;
import com.tencent.mv.view.module.classification.vm.ClassificationDetailView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CategoryFragment extends ClickableFragment
{
	/**
	 * Read by CategoryTabListener to find the fragment behind a selected tab.
	 */
	ClassificationDetailView categoryView;
	/**
	 * Also read by CategoryTabListener, where tab positions index into its tagList.
	 */
	Category category;
	private Tag tag;
	/**
	 * Keeps the page report to one per fragment instance, even when the view is created again.
	 */
	private boolean reported = false;
	private boolean operate = false;

	public CategoryFragment()
	{
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Must run first: it fills tag, operate and category from the arguments that the tab loop
		// below reads.
		registerListeners();
		categoryView = new ClassificationDetailView();
		String tabClassName = LibraryDetailFragment.class.getName();
		if (category != null && category.tagList != null)
		{
			TabInfo tabInfos[] = new TabInfo[category.tagList.size()];
			int selectIndex = 0;
			for ( int i=0; i<tabInfos.length; ++i)
			{
				Tag tag = category.tagList.get(i);
				TabInfo tabInfo = new TabInfo();
				tabInfo.title = tag.title;
				tabInfo.className = tabClassName;

				Bundle bundle = new Bundle();
				bundle.putSerializable("TAG", tag);
				bundle.putBoolean("IS_OPERATE",operate);
				bundle.putSerializable("CATEGORY",category);

				// The last matching tag id wins; with no match or no requested tag the first tab
				// stays selected. Example: tags with ids 5, 9 and 12 and requested id 9 give
				// selectIndex 1.
				if( this.tag != null )
				{
					if(this.tag.tagId == tag.tagId) selectIndex = i;
				}
				tabInfo.args = bundle;
				tabInfos[i] = tabInfo;
			}


			// Guards an empty tag list, where selectIndex is 0 but there are zero tabs. Only the
			// selected tab gets LAZY_INIT false.
			if( selectIndex < tabInfos.length )
			{
				tabInfos[selectIndex].args.putBoolean("LAZY_INIT", false);
			}
			categoryView.setTabs(tabInfos);
			categoryView.inflateView(inflater, container, getChildFragmentManager());
			categoryView.selectTab(selectIndex);
		}
		// Runs after categoryView is created because it sets listeners on it; when no tabs were
		// built the listeners are still set.
		unregisterListeners();
		if(!reported)
		{
			Map<Integer, String> reportContent = new HashMap<Integer, String>();
			reportContent.put(2, "202");
			reportContent.put(3, "131");
			reportContent.put(4, "131001");
			if( category != null && category.tagHost != null ) reportContent.put(27, String.valueOf(category.tagHost.tagId));
			if( tag != null ) reportContent.put(28, String.valueOf(this.tag.tagId));
			ReportUtils.reportFields(reportContent);
			reported = true;
		}
		return categoryView.getRootView();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	private void registerListeners()
	{
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			Serializable tagTemp = bundle.getSerializable("TAG");
			if (tagTemp != null && tagTemp instanceof Tag)
			{
				tag = (Tag)tagTemp;
			}

			operate = bundle.getBoolean("IS_OPERATE", false);

			Serializable categoryTemp = bundle.getSerializable("CATEGORY");
			if (categoryTemp != null && categoryTemp instanceof Category)
			{
				category = (Category)categoryTemp;
			}
		}

	}
	private void unregisterListeners()
	{
		this.categoryView.setBackClickListener(new CategoryBackClickListener(this));
		this.categoryView.setTabSelectedListener(new CategoryTabListener(this));
	}

}

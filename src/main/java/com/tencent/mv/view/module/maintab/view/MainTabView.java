/*
 * Declares what the main tab screen offers to its controller: search and history click hooks, tab
 * selection by index, tab definitions and bottom bar visibility, plus the TabPageObserver tab page
 * events.
 */
package com.tencent.mv.view.module.maintab.view;

import android.view.View;

import com.tencent.mv.proxy.tab.TabPageObserver;
import com.tencent.mv.view.base.ViewContract;

public interface MainTabView extends TabPageObserver, ViewContract
{
	void setSearchClickListener(View.OnClickListener listener);

	void setSearchText(String text);

	void setHistoryClickListener(View.OnClickListener listener);

	void setOnTabChangeListener(OnTabChangeListener listener);

	int getCurrentTab();

	void setCurrentTab(int index);

	void setTabs(TabInfo[] tabInfos);

	void onDataReady();

	void hideBottomBar();

	void showBottomBar();

	void setBottomPaddingVisible(boolean visible);
}

/*
 * Contract for a titled screen of swipeable tab pages. Callers set the title, the page
 * descriptions and a host for page events, choose how many offscreen pages stay loaded, and can
 * look up a page's callbacks by position.
 */
package com.tencent.mv.view.module.videolist;

import android.view.View;

import com.tencent.mv.view.base.FragmentHost;
import com.tencent.mv.view.base.FragmentViewContract;
import com.tencent.mv.view.base.ScreenCallbacks;
import com.tencent.mv.view.base.adapter.pager.TabInfo;

public interface ListTabView extends FragmentViewContract {

	public void setTitle(String title);

	public void setPages(TabInfo[] pages);

	public void setItemListener(FragmentHost listener);

	public void setPageLimit(int pagesize);

	public ScreenCallbacks getPage(int position);

	public void setLeftClickListener(View.OnClickListener listener);
}

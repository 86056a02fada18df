/*
 * On click, resets the chart in default mode with value labels, recomputing log heights and layout
 * from the current counts; the activity attaches it to the second chart, taking that chart out of
 * compact mode.
 */
package com.tencent.mv.view.widget.graph.test;

import android.view.View;

import com.tencent.mv.view.widget.graph.MVBargraphView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.List;

class RefreshClickListener implements View.OnClickListener
{
	final TestBargraphActivity activity;
	final MVBargraphView barView;
	final List entries;

	RefreshClickListener(TestBargraphActivity activity, MVBargraphView barView, List entries)
	{
		this.activity = activity;
		this.barView = barView;
		this.entries = entries;
		// dalvik hack: references NotDoVerifyClasses to avoid class pre-verification
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	@Override
	public void onClick(View v)
	{
		barView.setData(entries, true, false);
	}
}

/*
 * Writes a seek bar's position into the secondary count of one entry and resets the chart in
 * compact mode.
 */
package com.tencent.mv.view.widget.graph.test;

import android.widget.SeekBar;

import com.tencent.mv.view.widget.graph.MVBargraphView;
import com.tencent.mv.view.widget.graph.data.BarEntry;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.List;

class BarThirdSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final TestBargraphActivity activity;
	final BarEntry entry;
	final MVBargraphView barView;
	final List entries;

	BarThirdSeekListener(TestBargraphActivity activity, BarEntry entry, MVBargraphView barView,
			List entries)
	{
		this.activity = activity;
		this.entry = entry;
		this.barView = barView;
		this.entries = entries;
		// dalvik hack: references NotDoVerifyClasses to avoid class pre-verification
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		entry.secondaryValue = progress;
		// showValues is true only above 50, and the activity gives this seek bar a range of 0 to
		// 100, so the flag flips at the midpoint of the drag.
		barView.setData(entries, progress > 50, true);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{

	}
}

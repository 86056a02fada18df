/*
 * Writes a seek bar's position into the secondary count of one entry and resets the chart in
 * default mode with value labels on.
 */
package com.tencent.mv.view.widget.graph.test;

import android.widget.SeekBar;

import com.tencent.mv.view.widget.graph.MVBargraphView;
import com.tencent.mv.view.widget.graph.data.BarEntry;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.List;

class BarSecondSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final TestBargraphActivity activity;
	final BarEntry entry;
	final MVBargraphView barView;
	final List entries;

	BarSecondSeekListener(TestBargraphActivity activity, BarEntry entry, MVBargraphView barView,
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
		// The int progress widens to long; changing one count can move maxLogValue, so setData
		// rescales every bar, not just this entry's.
		entry.secondaryValue = progress;
		barView.setData(entries, true, false);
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

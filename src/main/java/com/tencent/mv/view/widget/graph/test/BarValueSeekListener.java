/*
 * Writes a seek bar's position into the primary count of one entry and resets the chart in default
 * mode, recomputing every entry's log height and the shared maximum.
 */
package com.tencent.mv.view.widget.graph.test;

import android.widget.SeekBar;

import com.tencent.mv.view.widget.graph.MVBargraphView;
import com.tencent.mv.view.widget.graph.data.BarEntry;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.List;

class BarValueSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final TestBargraphActivity activity;
	final BarEntry entry;
	final MVBargraphView barView;
	final List entries;

	BarValueSeekListener(TestBargraphActivity activity, BarEntry entry, MVBargraphView barView, List entries)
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
		entry.primaryValue = progress;
		// Labels show only when progress exceeds Integer.MAX_VALUE / 2, i.e. 1073741823, so with
		// the activity's maximum of Integer.MAX_VALUE they appear over the upper half of the
		// range.
		barView.setData(entries, progress > Integer.MAX_VALUE / 2, false);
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

/*
 * Builds four sample entries and shows the same list in two charts, the first in default mode and
 * the second compact. Three seek bars edit counts of the third entry: two reset the first chart,
 * one the second, and two buttons switch the second chart between modes. Both charts share one
 * list and its entry objects, so each setData rewrites the log heights that both charts read.
 */
package com.tencent.mv.view.widget.graph.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.SeekBar;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.widget.graph.MVBargraphView;
import com.tencent.mv.view.widget.graph.data.BarEntry;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.List;

public class TestBargraphActivity extends AppCompatActivity
{
	public TestBargraphActivity()
	{
		// dalvik hack: references NotDoVerifyClasses to avoid class pre-verification
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.bargraph_layout);

		List<BarEntry> entries = new ArrayList<>();
		BarEntry entry = new BarEntry();
		// Counts 1 and 0: in default mode the zero side gets height 0 from the count ratio and is
		// drawn at minBarHeight.
		entry.label = "星星数";
		entry.primaryValue = 1;
		entry.secondaryValue = 0;
		entries.add(entry);

		entry = new BarEntry();
		entry.label = "播放量";
		entry.primaryValue = 40230000;
		entry.secondaryValue = 43000000;
		entries.add(entry);

		BarEntry shareEntry = new BarEntry();
		shareEntry.label = "分享量";
		shareEntry.primaryValue = 40230000;
		shareEntry.secondaryValue = 1;
		entries.add(shareEntry);

		entry = new BarEntry();
		entry.label = "评论数";
		entry.primaryValue = 240;
		entry.secondaryValue = 0;
		entries.add(entry);

		MVBargraphView bargraphView = (MVBargraphView) findViewById(ViewIds.bargraphView);
		bargraphView.setData(entries, true, false);

		SeekBar seekBar = (SeekBar) findViewById(ViewIds.seekBar1);
		// The full int range lets the share entry's primary count reach 2147483647, shown as
		// "214748w".
		seekBar.setMax(Integer.MAX_VALUE);
		seekBar.setOnSeekBarChangeListener(new BarValueSeekListener(this, shareEntry, bargraphView, entries));

		seekBar = (SeekBar) findViewById(ViewIds.seekBarFocusY);
		seekBar.setMax(Integer.MAX_VALUE);
		seekBar.setOnSeekBarChangeListener(new BarSecondSeekListener(this, shareEntry, bargraphView, entries));


		List<BarEntry> otherEntries = new ArrayList<>();
		entry = new BarEntry();
		entry.label = "星星数";
		entry.primaryValue = 1;
		otherEntries.add(entry);

		entry = new BarEntry();
		entry.label = "播放量";
		entry.primaryValue = 43000000;
		otherEntries.add(entry);

		entry = new BarEntry();
		entry.label = "分享量";
		entry.primaryValue = 2;
		otherEntries.add(entry);

		entry = new BarEntry();
		entry.label = "评论数";
		entry.primaryValue = 0;
		otherEntries.add(entry);

		bargraphView = (MVBargraphView) findViewById(ViewIds.bargraphView2);
		// The second chart receives entries, the same list as the first chart, in compact mode.
		bargraphView.setData(entries, true, true);

		findViewById(ViewIds.button).setOnClickListener(new RefreshClickListener(this, bargraphView, entries));
		findViewById(ViewIds.button2).setOnClickListener(new ToggleClickListener(this, bargraphView, entries));
		seekBar = (SeekBar) findViewById(ViewIds.seekBar3);
		// A range of 0 to 100 puts BarThirdSeekListener's threshold of 50 at the midpoint.
		seekBar.setMax(100);
		seekBar.setOnSeekBarChangeListener(new BarThirdSeekListener(this, shareEntry, bargraphView, entries));
	}
}

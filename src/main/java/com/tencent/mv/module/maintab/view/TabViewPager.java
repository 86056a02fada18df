/*
 * A ViewPager subclass with no added behaviour; the context-only constructor passes null
 * attributes to the two-argument one.
 */
package com.tencent.mv.module.maintab.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class TabViewPager extends ViewPager
{
	public TabViewPager(Context context)
	{
		this(context, null);
	}

	public TabViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}

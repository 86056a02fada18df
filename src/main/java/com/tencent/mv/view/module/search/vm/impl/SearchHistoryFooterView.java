/*
 * RelativeLayout that inflates the search history footer layout into itself from every
 * constructor; SearchViewImpl installs it as the history list's footer and attaches the
 * clear-history click listener to it.
 */
package com.tencent.mv.view.module.search.vm.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.mv.view.LayoutIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Footer view for search history
 */
public class SearchHistoryFooterView extends RelativeLayout{
	public SearchHistoryFooterView(Context context) {
		super(context);
		init(context);
		Class<NotDoVerifyClasses> verifyMarker = NotDoVerifyClasses.class;
	}

	public SearchHistoryFooterView(Context context, AttributeSet attr) {
		super(context, attr);
		init(context);
		Class<NotDoVerifyClasses> verifyMarker = NotDoVerifyClasses.class;
	}

	public SearchHistoryFooterView(Context context, AttributeSet attr, int style) {
		super(context, attr, style);
		init(context);
		Class<NotDoVerifyClasses> verifyMarker = NotDoVerifyClasses.class;
	}
	
	/**
	 * Inflates with this view as the parent, so the footer's content becomes its child.
	 */
	public void init(Context context){
		inflate(context, LayoutIds.layout_search_history_footer, this);
	}
}

/*
 * Builds a RelativeLayout whose children come from the search history footer layout. Every
 * constructor inflates that layout into the view, so the view has the same content however it is
 * created.
 */
package com.tencent.mv.module.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SearchHistoryFooterView extends RelativeLayout {

	public SearchHistoryFooterView(Context context) {
		super(context);
		inflateLayout(context);
	}

	public SearchHistoryFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}

	public SearchHistoryFooterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(context);
	}

	public void inflateLayout(Context context) {
		// Passing this as the root attaches the inflated children directly to this view.
		inflate(context, com.tencent.mv.module.search.LayoutRes.layout_search_history_footer, this);
	}
}

/*
 * Builds a RelativeLayout that inflates the artist association item layout into itself from each
 * of its three constructors, then lets callers put a name into that layout's text view. Because
 * inflation happens during construction, setAssociationName can be called at any time after the
 * view exists.
 */
package com.tencent.mv.module.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.mv.widget.TinTextView;

public class SearchAssociationHeaderView extends RelativeLayout {

	public SearchAssociationHeaderView(Context context) {
		super(context);
		inflateLayout(context);
	}

	public SearchAssociationHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}

	public SearchAssociationHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(context);
	}
	
	public void inflateLayout(Context context) {
		inflate(context, com.tencent.mv.module.search.LayoutRes.layout_search_association_artist_item, this);
	}
	
	public void setAssociationName(String name) {
		// The text view is looked up again on every call rather than cached; if the id were
		// absent, findViewById would return null and setText would fail.
		TinTextView nameTxt = (TinTextView) findViewById(com.tencent.mv.module.search.IdRes.search_association_artist_item);
		nameTxt.setText(name);
	}
}

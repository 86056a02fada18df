/*
 * RelativeLayout that inflates the association artist item layout into itself in each constructor
 * and exposes one setter for the name text.
 */
package com.tencent.mv.view.module.search.vm.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.widget.TinTextView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Association header
 */
public class SearchAssociationHeaderView extends RelativeLayout {

    public SearchAssociationHeaderView(Context context) {
        super(context);
        init(context);
        Class<NotDoVerifyClasses> verifyMarker = NotDoVerifyClasses.class;
    }

    public SearchAssociationHeaderView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
        Class<NotDoVerifyClasses> verifyMarker = NotDoVerifyClasses.class;
    }

    public SearchAssociationHeaderView(Context context, AttributeSet attr, int style) {
        super(context, attr, style);
        init(context);
        Class<NotDoVerifyClasses> verifyMarker = NotDoVerifyClasses.class;
    }

    /**
     * Attaches the inflated layout as this view's child, so findViewById below searches that
     * layout.
     */
    public void init(Context context) {
        inflate(context, LayoutIds.layout_search_association_artist_item, this);
    }

    /**
     * The text view is looked up by id on each call; the cast requires the layout's view with that
     * id to be a TinTextView.
     */
    public void setAssociationName(String associationName) {
        TinTextView textView = (TinTextView) findViewById(ViewIds.search_association_artist_item);
        textView.setText(associationName);
    }
}

/*
 * A RelativeLayout that inflates a fixed item layout into itself when constructed and offers
 * chained setters that fill its child views by id. Every lookup goes through getView, which caches
 * each findViewById result in a SparseArray so repeated setters skip the tree search. setTextById
 * and setCoverById both return this, so a caller can fill several children in one expression.
 */
package com.tencent.mv.view.module.classification.vm.impl;

import GARNERIX.Photo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ArtistMVInfoView extends RelativeLayout{
    /**
     * Keyed by view id, with an initial capacity of 5. A lookup that finds nothing stores null,
     * and SparseArray.get returns null for it, so that id is searched again on the next call.
     */
    private final SparseArray<View> viewCache = new SparseArray <> (5);

    public ArtistMVInfoView(Context context) {
        this(context, null);
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }
    public ArtistMVInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }
    public ArtistMVInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The one- and two-argument constructors both delegate here, so the layout is inflated
        // exactly once per instance.
        initView();
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    private void initView() {
        // attachToRoot is true, so the inflated children sit directly under this layout, which
        // lets getView find them with this view's findViewById.
        LayoutInflater.from(getContext()).inflate(LayoutIds.mv_view_artist_classify_list_item_ex, this, true);
    }

    public <T extends View> T getView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        // The cast is unchecked: the caller's target type decides T, so pairing an id with the
        // wrong view type fails with a ClassCastException at the caller's assignment.
        return (T) view;
    }

    public ArtistMVInfoView setTextById(int id, String text) {
        TextView textView = getView(id);
        textView.setText(text);
        return this;
    }

    public ArtistMVInfoView setCoverById(int id, Photo cover, boolean withAnimation) {
        MVCoverImageView coverImageView = getView(id);
        coverImageView.loadPhoto(cover, withAnimation);
        return this;
    }
}

/*
 * Tile for one Tag, showing a cover image, the tag title and a line with its MV count. The parent
 * gives the tile a position, an index and a click listener. A tap on the inflated container
 * reports the Tag together with those two numbers. releaseCover and onFinish both pass onFinish to
 * the cover.
 */
package com.tencent.mv.view.module.classification.vm.impl.widget;

import GARNERIX.Tag;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mv.callback.OnFinishListener;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.classification.adapter.ItemClickListener;
import com.tencent.mv.widget.TinTextView;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ClassificationTagView extends FrameLayout implements View.OnClickListener, OnFinishListener {

    private View container;
    private MVCoverImageView cover;
    private TinTextView tagName;
    private TinTextView tagDesc;
    private Tag tag;
    private ItemClickListener clickListener;

    /**
     * Both numbers are only stored and echoed back in onItemClickAt; they stay 0 when never set.
     */
    private int position;
    private int index;

    public ClassificationTagView(Context context) {
        super(context);
        init();
        // class reference kept for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public ClassificationTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public ClassificationTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    private void init() {
        initSizes();
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.classification_list_tag_item, this);
        container = view.findViewById(ViewIds.container);
        container.setOnClickListener(this);

        cover = (MVCoverImageView) view.findViewById(ViewIds.tag_cover);
        tagName = (TinTextView) view.findViewById(ViewIds.tag_name);
        tagDesc = (TinTextView) view.findViewById(ViewIds.tag_desc);
    }

    private void initSizes() {

    }

    public void releaseCover() {
        if (cover != null) {
            cover.onFinish();
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setIdx(int idx) {
        this.index = idx;
    }

    /**
     * Overloads View.setTag(Object) with a Tag parameter, so the Tag goes to the field, not to the
     * view's tag slot. The title is set only when non-empty, so otherwise the name view keeps its
     * previous text. The description is built from numMv with String.format and %d.
     */
    public void setTag(Tag tag) {
        this.tag = tag;
        if (tag != null) {
            cover.loadPhoto(tag.iconUrl, false);
            if (!TextUtils.isEmpty(tag.title)) {
                tagName.setText(tag.title);
            }
            tagDesc.setText(String.format("%d\u4e2aMV", tag.numMv));
        }
    }

    public void setOnClickItemListener(ItemClickListener l) {
        this.clickListener = l;
    }

    @Override
    public void onClick(View view) {
        // Only the inflated container has this view as click listener, so the id test passes just
        // for taps on it; a null tag is still reported.
        if (view.getId() == ViewIds.container) {
            if (clickListener != null) {
                clickListener.onItemClickAt(view, this.tag, this.position, this.index);
            }
        }
    }

    @Override
    public void onFinish() {
        if (cover != null) {
            cover.onFinish();
        }
    }
}

/*
 * Vertical list of tag rows with one tag marked selected. updateTags rebuilds the rows from a Tag
 * list and preselects the matching one. A tap on another row reports its Tag to the TagCallback
 * and then moves the selected state to that row.
 */
package com.tencent.mv.view.module.profile.impl;

import GARNERIX.Tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.profile.view.TagCallback;

import java.util.List;

public class ArtistVideoTagList extends LinearLayout implements View.OnClickListener {
    private TagCallback tagClickListener;
    private View selectedView;
    public ArtistVideoTagList(Context context) {
        this(context, null);
    }

    public ArtistVideoTagList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArtistVideoTagList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        setOrientation(VERTICAL);
    }

    /**
     * A row is preselected when its tagId and parentId match currentTag, or, when currentTag is
     * null, when both are 0. For example, with a null currentTag the tag with tagId 0 and parentId
     * 0 is chosen. A null tagList throws.
     */
    public void updateTags(List<Tag> tagList, Tag currentTag) {
        removeAllViewsInLayout();
        for (Tag tag : tagList) {
            addTagView(tag);
            if ((currentTag == null && tag.tagId == 0 && tag.parentId == 0)
                    || (currentTag != null && tag.tagId == currentTag.tagId && tag.parentId == currentTag.parentId)) {
                selectedView = getChildAt(getChildCount() - 1);
                selectedView.setSelected(true);
            }
        }
        // The rows were added with the InLayout calls, which skip the usual relayout, so one
        // explicit request follows the whole batch.
        requestLayout();
    }

    private void addTagView(Tag tag) {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.item_tag_list, null);
        TextView textView = (TextView) view.findViewById(ViewIds.tagTitle);
        textView.setText(tag.title);
        view.setTag(tag);
        addViewInLayout(view, getChildCount(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(this);
    }

    /**
     * Taps on the row that is already selected are ignored, so the callback fires only on a
     * change, and it runs before the selected state moves.
     */
    @Override
    public void onClick(View v) {
        if (v == selectedView) {
            return;
        }

        if (tagClickListener != null) {
            tagClickListener.onTagSelected((Tag) v.getTag());
        }

        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = v;
        selectedView.setSelected(true);
    }

    public void setOnTagClickListener(TagCallback tagClickListener) {
        this.tagClickListener = tagClickListener;
    }
}

/*
 * Card for one Category, showing its title, a two-column grid of tag tiles and a count button.
 * setCategory builds one ClassificationTagView per visible tag, sized from the screen width with a
 * 1 dp gap. It copies the current position and click listener into each tile, so setPosition and
 * setOnClickItemListener must be called first. setCategory only adds tiles, so clearTags is needed
 * before binding another category. onFinish passes the release on to each tile, and a tap on the
 * count button reports the category with the visible tile count.
 */
package com.tencent.mv.view.module.classification.vm.impl.widget;

import GARNERIX.Category;
import GARNERIX.Tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import com.tencent.mv.base.business.TinBusinessService;
import com.tencent.mv.callback.OnFinishListener;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.classification.adapter.ItemClickListener;
import com.tencent.mv.view.module.homepage.vm.impl.util.DimenUtil;
import com.tencent.mv.widget.TinTextView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ClassificationListItemView extends FrameLayout implements View.OnClickListener, OnFinishListener {

    private View container;
    private TinTextView categoryCount;
    private GridLayout tagContainer;

    private TinTextView categoryName;
    /**
     * Number of grid columns. The first-row test and the odd-count trim in setCategory use a
     * literal 2, so they must change together with it.
     */
    private final int columnCount = 2;
    private final int maxTags = 6;

    private Category category;

    private int tagWidth;
    private int tagHeight;
    private int spacing;

    private ItemClickListener clickListener;
    private int position;


    private boolean expanded = false;
    /**
     * Starts at maxTags and is recomputed only when a category with a tagList is set, so onClick
     * reports 6 until then.
     */
    private int visibleTagCount = maxTags;

    public ClassificationListItemView(Context context) {
        super(context);
        init();
        // class reference kept for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public ClassificationListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public ClassificationListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    private void init() {
        initSizes();
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.classification_list_item, this);
        container = view.findViewById(ViewIds.container);

        categoryName = (TinTextView) view.findViewById(ViewIds.category_name);

        categoryCount = (TinTextView) view.findViewById(ViewIds.category_count);
        categoryCount.setOnClickListener(this);

        tagContainer = (GridLayout) view.findViewById(ViewIds.tag_container);
    }

    private void initSizes() {
        spacing = DimenUtil.dipToPx(getContext(), 1.0f);
        // Two tiles and one gap fill the width. For example, a 1080 px screen with a 3 px gap
        // gives (1080 - 3) / 2 = 538 px tiles, and a height of 1080 * 0.28 = 302 px.
        tagWidth = (TinBusinessService.screenWidth - spacing) / columnCount;
        tagHeight = (int) ( TinBusinessService.screenWidth * 0.28f);
    }

    public void clearTags() {
        if (tagContainer.getChildCount() > 0) {
            tagContainer.removeAllViews();
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCategory(Category category) {
        this.category = category;
        if (category != null) {
            if (category.tagHost != null) {
                categoryName.setText(category.tagHost.title);
            }

            if (category.tagList != null) {
                // The visible count is trimmed to an even number, then capped at maxTags. So 7
                // tags give 6, 5 give 4 and 12 give 6, while a single tag gives 0 and no tile is
                // drawn.
                visibleTagCount = category.tagList.size();
                if (visibleTagCount > 0 && visibleTagCount % 2 > 0) {
                    visibleTagCount = visibleTagCount - 1;
                }
                if (visibleTagCount > maxTags) {
                    visibleTagCount = maxTags;
                }

                for (int idx = 0; (idx < category.tagList.size()) && (idx < visibleTagCount); idx++) {
                    Tag tag = category.tagList.get(idx);
                    ClassificationTagView tagView = new ClassificationTagView(getContext());
                    tagView.releaseCover();
                    tagView.setTag(tag);
                    tagView.setPosition(this.position);
                    tagView.setIdx(idx);
                    if (clickListener != null) {
                        tagView.setOnClickItemListener(clickListener);
                    }


                    GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                    lp.width = tagWidth;
                    lp.height = tagHeight;
                    // Tiles after the first row get spacing as top margin, and right-column tiles
                    // (odd idx) get it as left margin. The second setMargins call keeps the top
                    // margin set by the first.
                    if (idx < 2) {
                        lp.setMargins(0, 0, 0, 0);
                    } else {
                        lp.setMargins(0, spacing, 0, 0);
                    }
                    if (idx % columnCount == 0) {
                        lp.setMargins(0, lp.topMargin, 0, 0);
                    } else {
                        lp.setMargins(spacing, lp.topMargin, 0, 0);
                    }

                    tagView.setLayoutParams(lp);

                    tagContainer.addView(tagView);
                }

                // The count shows the full tag total only when some tags were left out; for
                // example, 7 tags show "7" over 6 tiles. When all tags are shown it goes
                // INVISIBLE, keeping its space.
                if (category.tagList.size() > visibleTagCount) {
                    categoryCount.setText(String.valueOf(category.tagList.size()));
                    categoryCount.setVisibility(View.VISIBLE);
                } else {
                    categoryCount.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void setOnClickItemListener(ItemClickListener l) {
        this.clickListener = l;
    }

    @Override
    public void onFinish() {
        // Only children that are ClassificationTagView are released; any other child is skipped.
        if (tagContainer != null) {
            for (int  i = 0; i < tagContainer.getChildCount(); i++) {
                View v = tagContainer.getChildAt(i);
                if (v != null && v instanceof ClassificationTagView) {
                    ((ClassificationTagView) v).onFinish();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.category_count) {
            if (clickListener != null) {
                clickListener.onItemClick(view, category, visibleTagCount);
            }
        }
    }
}

/*
 * Banner of three cover images for a Category: one large cover and two smaller, half-height ones,
 * all sized from the screen width. setOperateCategory loads up to the first three tags into the
 * covers and stores each Tag as that cover's view tag. A tap reads the tag back and reports it
 * with the category and the cover's slot index.
 */
package com.tencent.mv.view.module.classification.vm.impl.widget;

import GARNERIX.Category;
import GARNERIX.Tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.mv.base.business.TinBusinessService;
import com.tencent.mv.callback.OnFinishListener;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.classification.adapter.ItemClickListener;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class OperateClassificationView extends FrameLayout implements View.OnClickListener,
        OnFinishListener {

    private View container;
    private MVCoverImageView[] covers;
    private final int coverCount = 3;

    /**
     * Maps cover slots 0 to 2 to their view ids; initViews and onClick rely on this order.
     */
    private int[] coverIds = new int[]{ViewIds.cover_1, ViewIds.cover_2, ViewIds.cover_3};


    private int largeCoverWidth;
    private int largeCoverHeight;
    private int smallCoverWidth;
    private int smallCoverHeight;

    private Category category;
    private ItemClickListener clickListener;

    public OperateClassificationView(Context context) {
        super(context);
        init();
        // class reference kept for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public OperateClassificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public OperateClassificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    private void init() {
        calcSizes();
        initViews();
    }

    /**
     * The large cover is 72% of the screen width and about 40.5% of it high; the small ones take
     * the remaining width and half that height. For example, 1080 px gives 777 x 437 for the large
     * cover and 303 x 218 for each small one.
     */
    private void calcSizes() {
        largeCoverWidth = (int) (TinBusinessService.screenWidth * 0.72f);
        largeCoverHeight = (int) (TinBusinessService.screenWidth * 0.40533334f);
        smallCoverWidth = TinBusinessService.screenWidth - largeCoverWidth;
        smallCoverHeight = largeCoverHeight / 2;
    }

    private void initViews() {
        container = LayoutInflater.from(getContext()).inflate(LayoutIds.classification_operate_view, this).findViewById(ViewIds.operate_container);
        // The array length is coverCount, and coverIds has three entries, so the loop below finds
        // one view per slot.
        if (covers == null) {
            covers = new MVCoverImageView[coverCount];
        }
        for (int i = 0; i < covers.length; i++) {
            covers[i] = (MVCoverImageView) container.findViewById(coverIds[i]);
            covers[i].setOnClickListener(this);
            ViewGroup.LayoutParams lp =  covers[i].getLayoutParams();
            if (lp != null) {
                // Only slot 0 gets the large size, and sizes apply only when the layout has
                // already given the view params.
                if (i == 0) {
                    lp.width = largeCoverWidth;
                    lp.height = largeCoverHeight;
                } else {
                    lp.width = smallCoverWidth;
                    lp.height = smallCoverHeight;
                }
            }
        }
    }

    public void setOperateCategory(Category category) {
        this.category = category;
        if (category != null && category.tagList != null && !category.tagList.isEmpty()) {
            // The loop is bounded by both coverCount and the list size, so 2 tags fill covers 0
            // and 1. A null Tag leaves its cover untouched.
            for (int i = 0; i < coverCount && i < category.tagList.size(); i++) {
                Tag tag = category.tagList.get(i);
                if (tag != null) {
                    covers[i].loadPhoto(tag.iconUrl, false);
                    covers[i].setTag(tag);

                }
            }
        }
    }

    public void setOnClickItemListener(ItemClickListener l) {
        this.clickListener = l;
    }

    @Override
    public void onFinish() {
        if (covers != null) {

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.cover_1 || id == ViewIds.cover_2 || id == ViewIds.cover_3) {
            // Cover ids map to slots 0, 1 and 2 in the order of coverIds.
            int idx = 0;
            if (id == ViewIds.cover_2) {
                idx = 1;
            } else if (id == ViewIds.cover_3) {
                idx = 2;
            }
            Object t = view.getTag();
            // A cover whose view tag is not a Tag, such as one never filled by setOperateCategory,
            // ignores the tap.
            if (t != null && t instanceof Tag) {
                Tag tag = (Tag) t;
                if (clickListener != null) {
                    clickListener.onItemClickWith(view, tag, this.category, idx);
                }
            }

        }

    }
}

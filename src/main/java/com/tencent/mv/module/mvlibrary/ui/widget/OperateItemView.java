/*
 * Fills a fixed set of five tiles, tag_0 to tag_4, from the first five categories: one large
 * square tile and four smaller squares. findViews inflates the layout, sizes each tile from the
 * screen width and caches the cover and name views for each slot. setCategoryList then loads each
 * cover image and title and stores the category's tagHost on the cover. onClick hands that tagHost
 * to the OnItemClickListener.
 */
package com.tencent.mv.module.mvlibrary.ui.widget;

import GARNERIX.Category;
import GARNERIX.Tag;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.mv.base.business.TinBusinessService;
import com.tencent.mv.module.mvlibrary.ResourceIds;
import com.tencent.mv.module.mvlibrary.ResourceLayouts;
import com.tencent.mv.module.mvlibrary.listener.OnItemClickListener;
import com.tencent.mv.view.module.homepage.vm.impl.util.DimenUtil;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.CoverImageView;
import com.tencent.mv.widget.TinTextView;

import java.util.ArrayList;

public class OperateItemView extends FrameLayout implements View.OnClickListener {
    private int firstHeight;
    private int firstWidth;
    private View[] itemViews;
    private final int itemCount = 5;
    private OnItemClickListener onItemClickListener;
    private int otherHeight;
    private int otherWidth;
    private View root;
    private CoverImageView[] coverViews;
    private TinTextView[] nameViews;

    private int[] tagIds = {ResourceIds.tag_0, ResourceIds.tag_1, ResourceIds.tag_2, ResourceIds.tag_3, ResourceIds.tag_4};

    public OperateItemView(Context context) {
        super(context);
        init();
    }

    public OperateItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public OperateItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    private void init() {
        findViews();
        initExtras();
    }

    private void findViews() {
        this.root = LayoutInflater.from(getContext()).inflate(ResourceLayouts.mv_view_mvlibrary_operate_item, this).findViewById(ResourceIds.mv_library_item_container);
        if (this.itemViews == null) {
            this.itemViews = new View[5];
        }
        if (this.coverViews == null) {
            this.coverViews = new CoverImageView[5];
        }
        if (this.nameViews == null) {
            this.nameViews = new TinTextView[5];
        }
        // Large tile: half of the screen width minus 15 dp, square. With screenWidth 1080 and 3 px
        // per dp: (1080 - 45) / 2 = 517 px.
        this.firstWidth = (TinBusinessService.screenWidth - DimenUtil.dipToPx(getContext(), 15.0f)) / 2;
        this.firstHeight = this.firstWidth;
        // Small tiles: half of the large tile minus 2 dp, square; continuing the example, (517 -
        // 6) / 2 = 255 px.
        this.otherWidth = (this.firstWidth - DimenUtil.dipToPx(getContext(), 2.0f)) / 2;
        this.otherHeight = this.otherWidth;
        for (int i = 0; i < 5; i++) {
            this.itemViews[i] = this.root.findViewById(tagIds[i]);
            ViewGroup.LayoutParams layoutParams = this.itemViews[i].getLayoutParams();
            // Sizes are written into the tiles' existing params; a tile without params keeps its
            // XML size.
            if (layoutParams != null) {
                if (i == 0) {
                    layoutParams.width = this.firstWidth;
                    layoutParams.height = this.firstHeight;
                } else {
                    layoutParams.width = this.otherWidth;
                    layoutParams.height = this.otherHeight;
                }
            }
            this.coverViews[i] = (CoverImageView) this.itemViews[i].findViewById(ResourceIds.tag_cover);
            // Clicks are taken on the cover image, which is the view that later carries the
            // tagHost.
            this.coverViews[i].setOnClickListener(this);
            this.nameViews[i] = (TinTextView) this.itemViews[i].findViewById(ResourceIds.tag_name);
        }
    }

    private void initExtras() {
    }

    public void setCategoryList(ArrayList<Category> arrayList) {
        if (arrayList != null) {
            for (int i = 0; i < 5; i++) {
                // Categories past the fifth are ignored; with fewer, the remaining slots keep
                // whatever they showed before.
                if (i < arrayList.size()) {
                    Category category = arrayList.get(i);
                    if (category != null) {
                        if (!TextUtils.isEmpty(category.icon)) {
                            this.coverViews[i].loadImage(category.icon);
                        }
                        // Stored even when tagHost is null, which leaves that slot without a click
                        // target, since onClick ignores a null tag.
                        this.coverViews[i].setTag(category.tagHost);
                        if (category.tagHost != null && !TextUtils.isEmpty(category.tagHost.title)) {
                            this.nameViews[i].setText(category.tagHost.title);
                        }
                    }
                }
            }
        }
    }

    public void setOnClickItemListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Object viewTag = view.getTag();
        if (viewTag != null && (viewTag instanceof Tag)) {
            Tag tag = (Tag) viewTag;
            if (id == ResourceIds.tag_cover && this.onItemClickListener != null) {
                // The position is always 0, since this view does not track a list index.
                this.onItemClickListener.onItemClick(view, tag, 0);
            }
        }
    }
}

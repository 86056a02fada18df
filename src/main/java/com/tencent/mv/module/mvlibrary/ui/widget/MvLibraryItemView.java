/*
 * Shows one library category: its name and icon, then one inflated tag cell per Tag, split between
 * a left grid and a bottom grid. setCategory only appends cells, so a reused view needs clearTags
 * before it is filled again. Each cell carries its Tag and uses this view as click listener;
 * onClick passes the Tag and the index given by setPosition to the registered OnItemClickListener.
 * Cell width is a quarter of TinBusinessService.screenWidth, taken once at construction.
 */
package com.tencent.mv.module.mvlibrary.ui.widget;

import GARNERIX.Category;
import GARNERIX.Tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import com.tencent.component.widget.AsyncImageView;
import com.tencent.mv.base.business.TinBusinessService;
import com.tencent.mv.module.mvlibrary.ResourceIds;
import com.tencent.mv.module.mvlibrary.ResourceLayouts;
import com.tencent.mv.module.mvlibrary.listener.OnItemClickListener;
import com.tencent.mv.view.module.homepage.vm.impl.util.DimenUtil;
import com.tencent.mv.widget.TinTextView;

public class MvLibraryItemView extends FrameLayout implements View.OnClickListener {
    private View container;
    private AsyncImageView icon;
    private GridLayout bottomTagContainer;
    private TinTextView categoryName;
    private View firstTagBottomLine;
    private GridLayout leftTagContainer;
    private int position;
    private OnItemClickListener onItemClickListener;
    private int tagHeight;
    private final int tagColumns = 4;
    private int tagWidth;

    public MvLibraryItemView(Context context) {
        super(context);
        init();
    }

    public MvLibraryItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public MvLibraryItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    private void init() {
        findViews();
        initSizes();
    }

    private void findViews() {
        // Inflating with this as root attaches the layout's content directly to this FrameLayout.
        View root = LayoutInflater.from(getContext()).inflate(ResourceLayouts.mv_view_mvlibrary_item, this);
        this.container = root.findViewById(ResourceIds.mv_library_item_container);
        this.icon = (AsyncImageView) root.findViewById(ResourceIds.category_icon);
        this.categoryName = (TinTextView) root.findViewById(ResourceIds.category_name);
        this.firstTagBottomLine = root.findViewById(ResourceIds.first_tag_bottom_line);
        this.leftTagContainer = (GridLayout) root.findViewById(ResourceIds.left_tag_container);
        this.bottomTagContainer = (GridLayout) root.findViewById(ResourceIds.bottom_tag_container);
    }

    private void initSizes() {
        // Four cells per row: with screenWidth 1080, each cell is 270 px wide.
        this.tagWidth = TinBusinessService.screenWidth / 4;
    }

    /**
     * Empties both grids; call this before setCategory when the view is rebound to another
     * category.
     */
    public void clearTags() {
        if (this.leftTagContainer.getChildCount() > 0) {
            this.leftTagContainer.removeAllViews();
        }
        if (this.bottomTagContainer.getChildCount() > 0) {
            this.bottomTagContainer.removeAllViews();
        }
    }

    public void setPosition(int i) {
        this.position = i;
        LayoutParams layoutParams = (LayoutParams) this.container.getLayoutParams();
        if (layoutParams != null) {
            // Only the first item gets a 9 dp top margin; any other position resets it to 0, which
            // matters when a view moves between positions. Nothing happens if the container has no
            // layout params.
            if (this.position == 0) {
                int topMargin = DimenUtil.dipToPx(getContext(), 9.0f);
                layoutParams.setMargins(layoutParams.leftMargin, topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                return;
            }
            layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
        }
    }

    public void setCategory(Category category) {
        if (category != null) {
            if (category.tagHost != null) {
                this.categoryName.setText(category.tagHost.title);
            }
            // The colour is applied even when tagHost is null and the name is left unchanged.
            this.categoryName.setTextColor(category.color);
            if (category.icon != null) {
                this.icon.loadImage(category.icon);
            }
            if (category.tagList != null) {
                // More than three tags gives 45 dp cells; one to three tags get 90 dp cells, twice
                // as tall.
                if (category.tagList.size() > 3) {
                    this.tagHeight = DimenUtil.dipToPx(getContext(), 45.0f);
                } else {
                    this.tagHeight = DimenUtil.dipToPx(getContext(), 90.0f);
                }
                for (int i = 0; i < category.tagList.size(); i++) {
                    Tag tag = category.tagList.get(i);
                    // Inflated without a parent; the cell size is applied through the container's
                    // layout params below.
                    View tagView = LayoutInflater.from(getContext()).inflate(ResourceLayouts.mv_view_mvlibrary_tag_item, null);
                    View tagContainer = tagView.findViewById(ResourceIds.category_tag_container);
                    TinTextView tagText = (TinTextView) tagView.findViewById(ResourceIds.category_tag);
                    // With fewer than four tags, every cell's bottom line and the first-tag line
                    // are hidden.
                    if (category.tagList.size() < 4) {
                        tagView.findViewById(ResourceIds.bottom_line).setVisibility(GONE);
                        this.firstTagBottomLine.setVisibility(GONE);
                    } else if (category.tagList.size() < 7) {
                        // With four to six tags, cells 3 to 5 lose their bottom line, so only the
                        // first three keep one.
                        if (i > 2 && i < 6) {
                            tagView.findViewById(ResourceIds.bottom_line).setVisibility(GONE);
                        }
                        this.firstTagBottomLine.setVisibility(GONE);
                    } else {
                        // With seven or more tags, size counts the cells in the last, partial row
                        // of the bottom grid, and only those hide the line. With 9 tags, (9 - 6) %
                        // 4 = 3, so cells 6 to 8 hide it; with 10 tags the result is 0 and every
                        // cell keeps its line.
                        int size = (category.tagList.size() - 6) % 4;
                        if (i >= category.tagList.size() - size) {
                            tagView.findViewById(ResourceIds.bottom_line).setVisibility(GONE);
                        }
                        this.firstTagBottomLine.setVisibility(VISIBLE);
                    }
                    // Existing params are resized in place; otherwise new params with the cell
                    // size are set.
                    ViewGroup.LayoutParams layoutParams = tagContainer.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = this.tagWidth;
                        layoutParams.height = this.tagHeight;
                        tagContainer.setLayoutParams(layoutParams);
                    } else {
                        tagContainer.setLayoutParams(new ViewGroup.LayoutParams(this.tagWidth, this.tagHeight));
                    }
                    tagText.setText(tag.title);
                    // The Tag stored on the view is what onClick later reads back.
                    tagView.setTag(tag);
                    tagView.setOnClickListener(this);
                    // The first six tags go into the left grid, the rest into the bottom grid.
                    if (i < 6) {
                        this.leftTagContainer.addView(tagView);
                    } else {
                        this.bottomTagContainer.addView(tagView);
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
            // Only a view whose id is category_tag_container triggers the callback, and only when
            // a listener is registered.
            if (id == ResourceIds.category_tag_container && this.onItemClickListener != null) {
                this.onItemClickListener.onItemClick(view, tag, this.position);
            }
        }
    }
}

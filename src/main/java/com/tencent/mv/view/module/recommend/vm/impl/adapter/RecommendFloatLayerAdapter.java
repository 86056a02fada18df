/*
 * Fills a float layer of RecommendItems in a RecyclerView with a LinearLayoutManager: each
 * FloatPlayerHolder may wrap a row view from the HolderFactory, and binding sets the mask, texts,
 * follow button, row view and avatar. Selection follows scrolling: updateSelection picks the first
 * visible position, records it in an Activation, and refreshSelection moves the selected flag,
 * rebinds both rows and reports the new one to the ItemVisibilityListener. selectNext and setItems
 * tell the paging listener whether the next item has tips, and touching a row view fires the
 * dismiss callback.
 */
package com.tencent.mv.view.module.recommend.vm.impl.adapter;

import GARNERIX.RecommendFeedItem;
import GARNERIX.Video;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.common.util.DateFormat;
import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.adapter.recycler.BaseRecyclerAdapter;
import com.tencent.mv.view.module.recommend.vm.HolderFactory;
import com.tencent.mv.view.module.recommend.vm.ItemVisibilityListener;
import com.tencent.mv.view.module.recommend.vm.RecommendItem;
import com.tencent.mv.view.module.recommend.vm.RecommendItemHolder;
import com.tencent.mv.widget.follow.FollowBtnView;
import com.tencent.mv.widget.imageView.TinAvatarImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.List;

public class RecommendFloatLayerAdapter extends BaseRecyclerAdapter {

    /**
     * Invoked by TouchDismissListener on any touch of a row view; may be null.
     */
    Callback dismissCallback;
    /**
     * Cast from the RecyclerView at construction, so the view must already have a
     * LinearLayoutManager.
     */
    private final LinearLayoutManager layoutManager;
    /**
     * 30 dp converted to pixels once, e.g. 90 px at density 3, and given to each avatar on bind.
     */
    private final int avatarSize;
    private final RecyclerView recyclerView;
    /**
     * Receives onEmpty, onLoaded or onFailed from selectNext and setItems; while null neither
     * reports anything.
     */
    private ViewCallback pagingListener;
    /**
     * Shared selection state: current is the selected position and previous the one before it;
     * scrollToSelected and selectNext treat -1 as no selection.
     */
    final Activation scrollState = new Activation();
    ItemActionListener stateListener;
    private HolderFactory viewHolderProvider;
    private ItemVisibilityListener selectionCallback;
    /**
     * Read by updateSelection and notifySelected; this class itself only gives it its initial
     * false.
     */
    boolean scrollingDown = false;
    /**
     * Not registered at construction; scrollToSelected installs it in place of scrollListener for
     * the programmatic scroll.
     */
    private RecyclerView.OnScrollListener deferredScrollListener = new ScrollStateListener(this);
    RecyclerView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);

    public RecommendFloatLayerAdapter(RecyclerView view) {
        super(view);
        this.recyclerView = view;
        layoutManager = (LinearLayoutManager) view.getLayoutManager();
        view.addOnScrollListener(scrollListener);
        avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, view.getResources().getDisplayMetrics());
        // 引用校验hack类
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void setItems(List list) {
        super.setItems(list);
        // With at least two items and a paging listener, non-empty tips on the item at index 1 are
        // reported through onFailed, the same check selectNext makes after position 0.
        if (list != null && list.size() >= 2 && pagingListener != null) {
            String tips = ((RecommendItem) list.get(1)).getTips();
            if (!TextUtils.isEmpty(tips)) {
                pagingListener.onFailed(tips);
            }
        }
    }

    /**
     * Must be set before holders are created; holders made without it get no row view or touch
     * listener.
     */
    public void setViewHolderProvider(HolderFactory holderProvider) {
        this.viewHolderProvider = holderProvider;
    }

    public void setStateListener(ItemActionListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setPagingListener(ViewCallback pagingListener) {
        this.pagingListener = pagingListener;
    }

    public void setDismissCallback(Callback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void setSelectionCallback(ItemVisibilityListener selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    @Override
    protected int getItemLayout(int viewType) {
        return LayoutIds.mv_view_recommend_float_layer_item;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, View view) {
        return createHolder(parent, view);
    }

    @Override
    protected void setClickListener(RecyclerView.ViewHolder holder) {
        setClickListeners((FloatPlayerHolder) holder);
    }

    protected FloatPlayerHolder createHolder(ViewGroup recyclerView, View view) {
        FloatPlayerHolder holder = new FloatPlayerHolder(view);
        // Without a provider the holder has no item data, which bindRowView tolerates by skipping.
        if (viewHolderProvider != null) {
            RecommendItemHolder itemHolder = viewHolderProvider.createHolder();
            holder.bind((RecyclerView) recyclerView, itemHolder);
            // The touch listener goes on the wrapped row view, not on the whole item view.
            holder.getItemData().getView().setOnTouchListener(new TouchDismissListener(this));
        }
        return holder;
    }

    protected void setClickListeners(FloatPlayerHolder holder) {
        super.setClickListener(holder);
        FollowBtnView followBtn = (FollowBtnView) holder.findView(ViewIds.btn_favorite);
        // Resets the follow button to unselected whenever listeners are set; updateFavoriteButton
        // sets the real state on bind.
        followBtn.setSelected(false, true);
        // One listener instance serves the detail, divider, artist and follow views.
        FavoriteClickListener favoriteListener = new FavoriteClickListener(this, holder);
        holder.findView(ViewIds.mv_detail).setOnClickListener(favoriteListener);
        holder.findView(ViewIds.divider).setOnClickListener(favoriteListener);
        holder.findView(ViewIds.mv_artist).setOnClickListener(favoriteListener);
        holder.findView(ViewIds.btn_favorite).setOnClickListener(favoriteListener);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Object item, int position, boolean force) {
        bindItemViews((FloatPlayerHolder) holder, (RecommendItem) item, position, force);
    }

    public RecommendItem getItem(int position) {
        return (RecommendItem) items.get(position);
    }

    protected void bindItemViews(FloatPlayerHolder holder, RecommendItem item, int position, boolean force) {
        // The five updates run in this fixed order on every bind.
        updateDeactivatedMask(holder, item);
        updateTexts(holder, item);
        updateFavoriteButton(holder, item);
        bindRowView(holder, item);
        updateAvatar(holder, item);
    }

    private void updateDeactivatedMask(FloatPlayerHolder holder, RecommendItem item) {
        View mask = holder.findView(ViewIds.mask_deactivated);
        // Visibility is set only when it differs: selected items hide the dimming mask, others
        // show it.
        if (item.isSelected() && mask.getVisibility() != View.INVISIBLE) {
            mask.setVisibility(View.INVISIBLE);
        } else if (!item.isSelected() && mask.getVisibility() != View.VISIBLE) {
            mask.setVisibility(View.VISIBLE);
        }
    }

    private void bindRowView(FloatPlayerHolder holder, RecommendItem item) {
        RecommendItemHolder itemHolder = holder.getItemData();
        if (itemHolder != null) {
            itemHolder.bind(item);
        }
    }

    private void updateFavoriteButton(FloatPlayerHolder holder, RecommendItem item) {
        // setSelected runs only on a change, so rebinding an unchanged item leaves the button
        // alone.
        boolean isFollow = FollowHelper.hasFollowed(item);
        FollowBtnView followBtn = (FollowBtnView) holder.findView(ViewIds.btn_favorite);
        if (followBtn.isSelected() != isFollow) {
            followBtn.setSelected(isFollow, true);
        }
    }

    private void updateAvatar(FloatPlayerHolder holder, RecommendItem item) {
        RecommendFeedItem feedItem = item.getFeedItem();
        if (null != feedItem) {
            Video video = feedItem.video;
            if (null != video) {
                // Reads the logo URL at index 11 of the first artist's logo list, so a bound video
                // needs a first artist with that many entries.
                String logo = video.artistList.get(0).logo.urls.get(11).url;
                TinAvatarImageView avatar = (TinAvatarImageView) holder.findView(ViewIds.avatar);
                avatar.initialize(this.avatarSize);
                avatar.setBorderThinkness(1);
                avatar.loadAvatar(logo);
            }
        }
    }

    private void updateTexts(FloatPlayerHolder holder, RecommendItem item) {
        RecommendFeedItem feedItem = item.getFeedItem();
        if (null != feedItem) {
            Video video = feedItem.video;
            if (null != video) {
                String title = video.title;
                String uploadDate = DateFormat.format(video.uploadTime);
                // Joins the normalized nameCh and nameEn of the first artist with one space; ' X '
                // and 'null' give 'X '.
                String name = (normalizeText(video.artistList.get(0).nameCh) + " ") + normalizeText(video.artistList.get(0).nameEn);
                String dayPlayCount = FormatUtils.formatCount(video.playCount);
                String fansCount = FormatUtils.formatCount((long) video.artistList.get(0).fansCount) + "粉丝";

                holder.setText(ViewIds.artist, name);
                holder.setText(ViewIds.fansNum, fansCount);
                holder.setText(ViewIds.title, title);
                holder.setText(ViewIds.play_count, dayPlayCount);
                holder.setText(ViewIds.uploadTime, uploadDate);
            }
        }
    }

    private String normalizeText(String text) {
        if (text != null) {
            text = text.trim();
        }
        // Null, blank and any-case 'null' all become empty: ' NULL ' trims to 'NULL' and then
        // returns ''.
        if (TextUtils.isEmpty(text) || "null".equalsIgnoreCase(text)) {
            text = "";
        }
        return text;
    }

    final void scrollToSelected() {
        if (scrollState.current != -1) {
            // Removing scrollListener keeps it from seeing this programmatic scroll while
            // deferredScrollListener takes its place.
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(deferredScrollListener);
            recyclerView.smoothScrollToPosition(scrollState.current);
        }
    }

    final void selectNext() {
        if (pagingListener != null) {
            String tips;
            int position = scrollState.current;
            // Out-of-range positions, including -1, report onEmpty, the last one onLoaded,
            // otherwise the next item's tips decide: with 5 items, current 4 gives onLoaded;
            // current 2 with tips 'x' on item 3 gives onFailed('x').
            if (position == -1 || position < 0 || position >= getItemCount()) {
                pagingListener.onEmpty();
            } else if (position == getItemCount() - 1) {
                pagingListener.onLoaded();
            } else {
                tips = getItem(position + 1).getTips();
                if (TextUtils.isEmpty(tips)) {
                    pagingListener.onEmpty();
                } else {
                    pagingListener.onFailed(tips);
                }
            }
        }
    }

    void updateSelection(Activation activation) {
        int position = getFirstVisiblePosition();
        if (scrollingDown) {
            View view = layoutManager.findViewByPosition(position);
            // While scrolling down, a first row scrolled off by more than 10% of its height hands
            // selection to the next: height 500, top -60 gives 60 > 50, so position advances.
            if (view != null && Math.abs(view.getTop()) > view.getHeight() * 0.1f) {
                position++;
            }
        }
        // Only a real change updates state, and previous takes the old current before it is
        // overwritten.
        if (position != activation.current) {
            activation.previous = activation.current;
            activation.current = position;
            refreshSelection(activation);
        }
    }

    private void refreshSelection(Activation activation) {
        if (activation.previous >= 0 && activation.previous < getItemCount()) {
            RecommendItem prev = getItem(activation.previous);
            if (prev.isSelected()) {
                prev.setSelected(false);
                // notifyItemChanged rebinds the row so updateDeactivatedMask shows its mask again.
                notifyItemChanged(activation.previous);
            }
        }
        if (activation.current >= 0 && activation.current < getItemCount()) {
            RecommendItem next = getItem(activation.current);
            if (!next.isSelected()) {
                next.setSelected(true);
                notifyItemChanged(activation.current);
                // Reported only when the item was not already selected, so each selection reaches
                // the listener once.
                notifySelected(activation, next);
            }
        }
    }

    private void notifySelected(Activation state, RecommendItem item) {
        if (selectionCallback != null) {
            // The only caller marks the item selected just before, so this check passes; scrolling
            // down reports onItemHidden, otherwise onItemShown, both with the current position.
            if (item.isSelected()) {
                if (scrollingDown) {
                    selectionCallback.onItemHidden(item, state.current);
                } else {
                    selectionCallback.onItemShown(item, state.current);
                }
            }
        }
    }

    private int getFirstVisiblePosition() {
        return layoutManager.findFirstVisibleItemPosition();
    }
}

/*
 * Base class for one player cell in the recommendation list. createView builds an MVPlayerLayout
 * and routes its clicks through PlayerClickListener to onRecycle. On each bind, the item's
 * selected flag is compared with the remembered active flag, and a change fires onActivate or
 * onDeactivate exactly once. An unchanged, unselected item only gets its cover refreshed.
 * createView must run before bind, because bind casts the stored playerView.
 */
package com.tencent.mv.detail;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.view.module.recommend.vm.RecommendItem;
import com.tencent.mv.view.module.recommend.vm.RecommendItemHolder;

/**
 * 推荐页播放器控件
 * 激活状态变化时回调onActivate/onDeactivate
 */

abstract class AbstractMVPlayerItem implements RecommendItemHolder {
    private static final String TAG = AbstractMVPlayerItem.class.getSimpleName();
    private View playerView;
    /**
     * Last selection state seen by bind. It starts false, so the first bind of a selected item
     * activates, while the first bind of an unselected item only shows the cover.
     */
    private boolean active;

    abstract void onRecycle(RecommendItemHolder item);

    abstract void onActivate(RecommendItemHolder holder, RecommendItem item, int position);

    abstract void onDeactivate(RecommendItemHolder holder, RecommendItem item, int position);

    private AbstractMVPlayerItem() {
    }

    AbstractMVPlayerItem(RecommendItemActionListener actionListener) {
        this();
    }

    @Override
    public View createView(ViewGroup parent) {
        Log.d(TAG, "onInflate");
        playerView = new MVPlayerLayout(parent.getContext());
        playerView.setOnClickListener(new PlayerClickListener(this));
        return playerView;
    }

    @Override
    public View getView() {
        return playerView;
    }

    @Override
    public void bind(RecommendItem recommendItem) {
        // 播放与停止
        if (active != recommendItem.isSelected()) {

            // Stored before the callback runs, so a second bind with the same selected value takes
            // the else branch instead of firing again.
            active = recommendItem.isSelected();

            Log.d(TAG, String.format("Player %s @%s activation = %s", recommendItem.getPosition(),
                    Integer.toHexString(this.hashCode()), active));

            if (active) {
                onActivate(this, recommendItem, recommendItem.getPosition());
            } else {
                onDeactivate(this, recommendItem, recommendItem.getPosition());
            }
        } else {
            // 不再滑动选中的item刷新时显示封面
            if (!recommendItem.isSelected()) {
                // 显示封面
                MVPlayerLayout playerLayout = (MVPlayerLayout) playerView;
                // Progress is turned off, then the cover URL at index 11 of the cover list is
                // shown. The list must hold at least 12 entries, or get(11) throws.
                playerLayout.setProgressEnabled(false);
                playerLayout.updateCover(true, recommendItem.getFeedItem().video.cover.urls.get(11).url, 0);
            }
        }

    }
}

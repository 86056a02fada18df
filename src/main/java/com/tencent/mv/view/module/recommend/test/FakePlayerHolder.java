/*
 * Item holder that draws each recommend item as a colored box labelled with its position, built
 * for the float layer test screen. createView inflates the layout and keeps its root and title
 * view, and bind updates them for each item, so createView must run before bind or getView. The
 * holder remembers the selection state it last drew, so the color and the log line change only
 * when that state flips.
 */
package com.tencent.mv.view.module.recommend.test;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mv.view.R;
import com.tencent.mv.view.module.recommend.vm.RecommendItem;
import com.tencent.mv.view.module.recommend.vm.RecommendItemHolder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FakePlayerHolder implements RecommendItemHolder {
    private View playerView;
    /**
     * Selection state last drawn to the background; it starts false, so a first bind of an
     * unselected item changes only the title.
     */
    private boolean activated = false;
    private TextView titleView;

    private FakePlayerHolder() {
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    // Accessor constructor; the argument is not used.
    FakePlayerHolder(FloatLayerItemListener ignored) {
        this();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public View createView(ViewGroup parent) {
        // attachToRoot is false, so the caller adds the returned view itself; parent only supplies
        // the context and layout params.
        playerView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.test_mv_view_recommend_fake_player, parent, false);
        titleView = (TextView) playerView.findViewById(R.id.fakePlayer);
        return playerView;
    }

    @Override
    public View getView() {
        return playerView;
    }

    @Override
    public void bind(RecommendItem item) {
        // Only a change in selection logs and recolors; for example, two binds of the same
        // selected item recolor once.
        if (activated != item.isSelected()) {
            activated = item.isSelected();
            Log.d(TestRecommendFloatLayerActivity.TAG, String.format("Player %s @%s activation = %s",
                    item.getPosition(), Integer.toHexString(hashCode()), activated));
            // ARGB colors: opaque green when selected, opaque grey otherwise.
            playerView.setBackgroundColor(activated ? 0xFF00FF00 : 0xFF666666);
        }
        // The title is set on every bind because a reused holder may now show a different
        // position.
        titleView.setText("" + item.getPosition());
    }
}

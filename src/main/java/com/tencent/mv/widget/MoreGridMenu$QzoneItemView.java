package com.tencent.mv.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mv.common.IdRes;
import com.tencent.mv.common.LayoutRes;

/**
 * Grid cell that stacks the icon above the title, inflated from qz_grid_menu_item.
 */
class MoreGridMenu$QzoneItemView extends LinearLayout implements MenuItem {
    private ImageView icon;
    private TextView title;

    public MoreGridMenu$QzoneItemView(Context context) {
        super(context);

        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);

        // Inflated into this view, so the lookups below find its children. The layout must provide
        // the icon and title ids.
        inflate(getContext(), LayoutRes.qz_grid_menu_item, this);

        icon = (ImageView) findViewById(IdRes.icon);
        title = (TextView) findViewById(IdRes.title);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon.setImageDrawable(icon);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }

    public ImageView getIconView() {
        return icon;
    }
}

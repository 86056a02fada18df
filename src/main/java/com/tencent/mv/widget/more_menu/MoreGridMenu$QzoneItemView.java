package com.tencent.mv.widget.more_menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mv.common.LayoutIds;
import com.tencent.mv.common.ViewIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Vertical item cell: an icon above a label, inflated into this view. It is built by
 * createMenuItem for every grid item.
 */
class MoreGridMenu$QzoneItemView extends LinearLayout implements MenuItemView {
    private ImageView icon;
    private TextView titleView;

    public MoreGridMenu$QzoneItemView(Context context) {
        super(context);
        initViews();
        // keeps a reference to NotDoVerifyClasses in this class
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), LayoutIds.qz_grid_menu_item, this);
        this.icon = (ImageView)findViewById(ViewIds.icon);
        this.titleView = (TextView)findViewById(ViewIds.title);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setIcon(Drawable drawable) {
        this.icon.setImageDrawable(drawable);
    }

    @Override
    public void setLabel(CharSequence title) {
        this.titleView.setText(title);
    }

    /**
     * Exposed so that setItemSelected can toggle the icon's selected state separately from the
     * cell itself.
     */
    public ImageView getIconView() {
        return this.icon;
    }
}

/*
 * Builds one menu cell as a vertical LinearLayout with an icon above a text label, both
 * wrap-content and centred horizontally. The cell exposes itself through MenuItemView so
 * MvGridMenu can set the icon and label and attach its click listener.
 */
package com.tencent.mv.widget.more_menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class MenuItemLayout extends LinearLayout implements MenuItemView {

    private ImageView icon;
    private TextView label;

    MenuItemLayout(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        initViews();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * The icon is added before the label, and that order gives the vertical stacking. The locals
     * shadow the fields until both are assigned at the end.
     */
    private void initViews() {
        ImageView icon = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addView(icon, params);

        TextView label = new TextView(getContext());
        params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addView(label, params);

        this.icon = icon;
        this.label = label;
    }

    /**
     * Returns the layout itself, so the id and click listener that MvGridMenu sets cover the whole
     * cell, icon and label together.
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon.setImageDrawable(icon);
    }

    @Override
    public void setLabel(CharSequence text) {
        label.setText(text);
    }

}

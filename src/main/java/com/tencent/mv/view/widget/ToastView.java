/*
 * A toast content view that inflates its own layout into itself and shows a tip text with an icon
 * chosen by a numeric type. Each constructor inflates through init, so both child views exist
 * before showToast is called.
 */
package com.tencent.mv.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mv.view.DrawableIds;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;

public class ToastView extends FrameLayout {

    /**
     * Indexed by type minus one: types 1 to 4 map to entries 0 to 3.
     */
    private static int[] iconIds = {DrawableIds.icon_correct, DrawableIds.icon_fail, DrawableIds.icon_liked, DrawableIds.icon_unliked};

    private TextView tipsView;
    private ImageView iconView;

    public ToastView(Context context) {
        super(context);
        init();
    }

    public ToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        findViews();
    }

    private void findViews() {
        // Inflating with this view as root attaches the layout as a child, and the returned view
        // is this frame layout, which the lookups search.
        View contentView = LayoutInflater.from(getContext()).inflate(LayoutIds.mv_toast_view, this);
        tipsView = (TextView) contentView.findViewById(ViewIds.toast_tips);
        iconView = (ImageView) contentView.findViewById(ViewIds.toast_icon);
    }

    public void showToast(String tips, int type) {
        tipsView.setText(tips);
        iconView.setImageResource(getIconRes(type));
    }

    /**
     * Types outside 1 to 4, such as 0 or 5, return resource id 0.
     */
    private int getIconRes(int type) {
        int ret = 0;
        if (type == 1) {
            ret = iconIds[0];
        } else if (type == 2) {
            ret = iconIds[1];
        } else if (type == 3) {
            ret = iconIds[2];
        } else if (type == 4) {
            ret = iconIds[3];
        }
        return ret;
    }

}

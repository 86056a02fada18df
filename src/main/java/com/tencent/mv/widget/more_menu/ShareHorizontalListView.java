/*
 * A horizontally scrolling strip with its scroll bar hidden, holding item views in the container
 * from the inflated moremenu_horizontal_share_item layout. addItem appends a view and sets its
 * left and right margins by position, keeping any top and bottom margins it already had.
 */
package com.tencent.mv.widget.more_menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.tencent.mv.common.LayoutIds;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.common.util.ScreenUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ShareHorizontalListView extends HorizontalScrollView {

    private ViewGroup container;

    public ShareHorizontalListView(Context context) {
        super(context);
        init();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public ShareHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public ShareHorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    private void init() {
        // Inflating with this view as root attaches the layout to the scroll view. Each
        // constructor runs this, so container is set before any addItem.
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.moremenu_horizontal_share_item, this);
        container = (ViewGroup) view.findViewById(ViewIds.container);
        setHorizontalScrollBarEnabled(false);
    }

    public void addItem(View item) {
        // Existing params must be LinearLayout.LayoutParams, or the cast throws. A newly created
        // view has none, so it gets wrap-content defaults.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                 LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        int margin_10 = ScreenUtils.dpToPx(10.0F);
        int margin_20 = ScreenUtils.dpToPx(20.0F);
        // The first item gets 20dp on both sides, and each later item 10dp left and 20dp right. So
        // neighbouring items sit 30dp apart (20 + 10), and the strip ends with a 20dp margin.
        if (0 == container.getChildCount()) {
            params.setMargins(margin_20, params.topMargin, margin_20, params.bottomMargin);
        }
        else {
            params.setMargins(margin_10, params.topMargin, margin_20, params.bottomMargin);
        }

        item.setLayoutParams(params);
        container.addView(item);
    }
}

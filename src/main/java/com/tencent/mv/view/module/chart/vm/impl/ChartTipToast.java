/*
 * Builds a Toast with a custom inflated layout that shows the given title, anchored to the top of
 * the screen at the given vertical pixel offset. show displays the toast that was built.
 */
package com.tencent.mv.view.module.chart.vm.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;

public class ChartTipToast {
    private Toast toast;

    public ChartTipToast(Context context, String title, int height) {
        // Inflates with no parent, so root layout params from the XML are not applied; the Toast
        // supplies its own window layout.
        View content = LayoutInflater.from(context).inflate(LayoutIds.layout_tips_chart_first_refresh, null);
        TextView textView = (TextView) content.findViewById(ViewIds.text);
        textView.setText(title);

        toast = new Toast(context);
        // Gravity.TOP with x 0 keeps the default horizontal position and puts the view height
        // pixels down from the top.
        toast.setGravity(Gravity.TOP, 0, height);
        toast.setView(content);
    }

    public void show() {
        toast.show();
    }
}

/*
 * WebUIApiPlugin.setRightButton posts this runnable to the activity, and it applies a
 * JavaScript-supplied title and callback to the editBtn TextView.
 */
package com.tencent.mv.web.plugin;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.mv.base.ui.TinBaseActivity;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.common.util.log.QZoneLog;

class TitleRightRunnable implements Runnable {
    final WebUIApiPlugin plugin;
    final TinBaseActivity activity;
    final String title;
    final String callbackText;

    TitleRightRunnable(WebUIApiPlugin plugin,TinBaseActivity activity,String title,String callbackText) {
        this.plugin = plugin;
        this.activity = activity;
        this.title = title;
        this.callbackText = callbackText;
    }

    @Override
    public void run() {
        TextView textView = (TextView)activity.findViewById(ViewIds.editBtn);
        // An empty title keeps the current text and visibility, and an empty callback keeps the
        // existing click listener.
        if (!TextUtils.isEmpty(title)) {
            QZoneLog.debug(WebUIApiPlugin.TAG, "title:" + title);
            textView.setVisibility(View.VISIBLE);
            textView.setText(title);
        }
        if (!TextUtils.isEmpty(callbackText)) {
            textView.setOnClickListener(new TitleRightClickListener(this));
        }

    }
}

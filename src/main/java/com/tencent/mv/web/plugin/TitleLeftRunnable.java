/*
 * WebUIApiPlugin.setLeftButton posts this runnable to the activity, and it applies a
 * JavaScript-supplied title and callback to the leftText TextView.
 */
package com.tencent.mv.web.plugin;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.mv.base.ui.TinBaseActivity;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.common.util.log.QZoneLog;

class TitleLeftRunnable implements Runnable {
    final WebUIApiPlugin plugin;
    final TinBaseActivity activity;
    final String title;
    final String callbackText;

    TitleLeftRunnable(WebUIApiPlugin plugin,TinBaseActivity activity,String title,String callbackText) {
        this.plugin = plugin;
        this.activity = activity;
        this.title = title;
        this.callbackText = callbackText;
    }

    @Override
    public void run() {
        TextView textView = (TextView)activity.findViewById(ViewIds.leftText);
        // Nothing happens if the activity has no such view.
        if (textView != null) {
            // An empty title leaves the current text and visibility as they are.
            if (!TextUtils.isEmpty(title)) {
                QZoneLog.debug(WebUIApiPlugin.TAG, "title:" + title);
                textView.setVisibility(View.VISIBLE);
                textView.setText(title);
            }
            // With an empty callback, the existing click listener is kept rather than cleared.
            if (!TextUtils.isEmpty(callbackText)) {
                textView.setOnClickListener(new TitleLeftClickListener(this));
            }
        }
    }
}

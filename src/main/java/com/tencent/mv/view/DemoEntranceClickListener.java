/*
 * Click listener that starts the stored activity class from the stored DemoEntranceActivity with
 * an explicit Intent. Each menu button gets its own instance.
 */
package com.tencent.mv.view;

import android.content.Intent;
import android.view.View;

class DemoEntranceClickListener implements View.OnClickListener {
    final DemoEntranceActivity activity;
    final Class targetActivity;

    DemoEntranceClickListener(DemoEntranceActivity activity, Class clazz) {
        this.activity = activity;
        this.targetActivity = clazz;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, targetActivity);
        activity.startActivity(intent);
    }
}

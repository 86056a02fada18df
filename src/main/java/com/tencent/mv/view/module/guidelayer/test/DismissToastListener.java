/*
 * Dismiss callback that shows a short toast. It reaches the activity through the
 * ShowPopClickListener that created it and uses the application context.
 */
package com.tencent.mv.view.module.guidelayer.test;

import android.widget.Toast;

import com.tencent.mv.view.module.guidelayer.popup.GuideLayerCallback;

/**
 * 指引层消失后，显示一个Toast。
 */
class DismissToastListener implements GuideLayerCallback
{
    final ShowPopClickListener showPopListener;

    DismissToastListener(ShowPopClickListener showPopListener)
    {
        this.showPopListener = showPopListener;
    }

    @Override
    public void onDismissed()
    {
        Toast.makeText(showPopListener.activity.getApplicationContext(), "GuideLayer dismiss", Toast.LENGTH_SHORT).show();
    }
}

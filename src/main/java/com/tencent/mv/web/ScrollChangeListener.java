/*
 * Fades the fragment's title bar in as the page scrolls. While the vertical offset is below 150
 * dp, the bar background's alpha grows in proportion to the offset and the title stays hidden;
 * from that point on, both are fully opaque.
 */
package com.tencent.mv.web;

import com.tencent.mobileqq.webviewplugin.OnCustomScrollChangeListener;
import com.tencent.mv.common.util.ScreenUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ScrollChangeListener implements OnCustomScrollChangeListener {
    final WebViewFragment fragment;

    ScrollChangeListener(WebViewFragment fragment) {
        this.fragment = fragment;
        // Dalvik verification hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        // Recomputed on every scroll event; the pixel value depends on screen density.
        int threshold = ScreenUtils.dpToPx(150.0F);
        if (top < threshold) {
            // Example: if 150 dp is 300 px, top = 150 gives 0.5 × 255 = 127.5, truncated to 127;
            // top = 0 gives a fully transparent background.
            this.fragment.titleBar.getBackground().setAlpha((int) ((float) top / (float) threshold * 255.0F));
            this.fragment.titleView.setAlpha(0.0F);
        } else {
            this.fragment.titleBar.getBackground().setAlpha(255);
            this.fragment.titleView.setAlpha(1.0F);
        }

    }
}

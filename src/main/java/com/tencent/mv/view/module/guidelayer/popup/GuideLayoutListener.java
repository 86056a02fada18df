/*
 * Positions a target view next to an anchor rectangle by setting its left and top FrameLayout
 * margins from layer.type. It runs on the first global layout, when the target has its width and
 * height, and then unregisters itself so this happens only once.
 */
package com.tencent.mv.view.module.guidelayer.popup;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 更新{@link com.tencent.mv.view.module.guidelayer.popup.PopGuideLayer}的位置。
 */
class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final PopGuideLayer layer;
    final View target;
    final Rect anchorRect;

    GuideLayoutListener(PopGuideLayer layer, View target, Rect anchorRect)
    {
        this.layer = layer;
        this.target = target;
        this.anchorRect = anchorRect;
    }

    @Override
    public void onGlobalLayout()
    {
        updateLayoutParams();

        // removeOnGlobalLayoutListener exists from API 16; older releases only offer the earlier
        // spelling.
        if (Build.VERSION.SDK_INT >= 16)
        {
            target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        else
        {
            target.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    private void updateLayoutParams()
    {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) target.getLayoutParams();
        // 根据layer.type决定目标视图相对锚点区域的水平位置
        int left;
        if (layer.type == 0)
        {
            // With anchor left 100, right 300 and target width 80: type 0 gives 120, so the
            // target's right edge meets the anchor's centre; type 1 gives 200; types 2, 3 and 5
            // give 160, centred; type 4 gives 20, right edge on the anchor's left.
            left = -target.getWidth() + (anchorRect.left + anchorRect.right) / 2;
        }
        else if (layer.type == 1)
        {
            left = (anchorRect.left + anchorRect.right) / 2;
        }
        else if (layer.type == 2 || layer.type == 3 || layer.type == 5)
        {
            left = -target.getWidth() / 2 + (anchorRect.left + anchorRect.right) / 2;
        }
        else if (layer.type == 4)
        {
            left = -target.getWidth() + anchorRect.left;
        }
        else
        {
            left = 0;
        }

        // 类型4和5放在锚点区域下方，其余放在上方
        int top;
        if (layer.type != 4 && layer.type != 5)
        {
            // With anchor top 400 and target height 50 this is 350, so the target's bottom touches
            // the anchor's top.
            top = -target.getHeight() + anchorRect.top;
        }
        else
        {
            top = anchorRect.bottom;
        }

        lp.setMargins(left, top, 0, 0);
        target.setLayoutParams(lp);
    }

}

/*
 * Transparent full-screen dialog that masks the screen, cuts a hole around one highlighted area
 * and shows a pop-up hint. The constructor sets up the window, picks a layout and pop type from
 * the int type, and wires a tap-anywhere dismiss. Callers then set the highlight with
 * setHighlightRect or setHighlightView and call show. show adds a one-shot pre-draw listener that
 * runs PopStepRunnable 250 ms later to reveal the pop view. Every dismissal ends in
 * dismissInternal, which clears the handler and fires the callback.
 */
package com.tencent.mv.view.module.guidelayer.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.util.ui.ToolbarHelper;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.StyleIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.widget.hollow.HollowBackground;
import com.tencent.mv.view.widget.hollow.HollowTarget;
import com.tencent.mv.view.widget.pop.PopDisplayable;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 带Pop效果的引导层, 用弹出效果显示当前引导区域旁边(或上下左右)的提示效果来引导用户
 */
class PopGuideLayer extends Dialog implements HollowGuideLayer {

    final Handler handler = new Handler(Looper.getMainLooper());
    private GuideLayerCallback dismissCallback;
    private HollowTarget hollowView;
    PopDisplayable popView;
    /**
     * Holds the PopStepRunnable that PopPreDrawListener posts to reveal the pop view.
     */
    Runnable hideRunnable;
    /**
     * The selector given to the constructor; setupContent maps it to a layout and a pop type.
     */
    int type;

    static HollowGuideLayer create(Context context, int type) {
        return new PopGuideLayer(context, type);
    }

    private PopGuideLayer(Context context, int type) {
        super(context, StyleIds.guide_pop_layer);
        this.type = type;
        hideRunnable = new PopStepRunnable(this);
        // setupWindow must come before setupContent, because requestFeature has to be called
        // before setContentView.
        setupWindow();
        setupContent(type);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void show() {
        // The guard stops a second show call from adding another pre-draw listener.
        if (!isShowing()) {
            View dw = (View) hollowView;
            dw.getViewTreeObserver().addOnPreDrawListener(new PopPreDrawListener(this, dw));
            // A dim amount of zero leaves darkening to the hollow background's mask color.
            getWindow().getAttributes().dimAmount = 0;
            super.show();
        }
    }

    @Override
    public void setDismissCallback(GuideLayerCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Throwing protects PopDismissListener, which dismissInternal depends on; callers use
        // setDismissCallback instead.
        throw new RuntimeException("Not Allow !!");
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            // If super.dismiss throws IllegalArgumentException, which window removal can do when
            // the view is no longer attached, the catch calls dismissInternal directly, so pending
            // tasks are still cleared and the callback still fires.
            try {
                super.dismiss();
            } catch (IllegalArgumentException e) {
                dismissInternal();
                QZoneLog.warn("PopGuideLayer", "IllegalArgumentException while dismiss", e);
            }
        }
    }

    private void setupContent(int type) {
        // Only type 3 gets the alternate layout; every other type shares the default one.
        if (type == 3) {
            setContentView(LayoutIds.guide_pop_layer_type_vr);
        } else {
            setContentView(LayoutIds.guide_pop_layer);
        }
        hollowView = (HollowBackground) findViewById(ViewIds.mHollowBackground);
        popView = (PopDisplayable) findViewById(ViewIds.mPopView);
        // Maps the layer type to a pop type: 0 to 0, 1 to 1, 2 and 3 to 2, 4 to 3, and 5 to 4; any
        // other value leaves the pop view's type untouched.
        switch (type) {
            case 0:
                popView.setType(0);
                break;
            case 1:
                popView.setType(1);
                break;
            case 2:
            case 3:
                popView.setType(2);
                break;
            case 4:
                popView.setType(3);
                break;
            case 5:
                popView.setType(4);
                break;
        }
        findViewById(ViewIds.mPopLayerContainer).setOnClickListener(new PopClickListener(this));
    }

    private void setupWindow() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.TOP);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // super is called directly because this class's own override throws.
        super.setOnDismissListener(new PopDismissListener(this));
    }

    final void dismissInternal() {
        // A null token removes every pending task, including a reveal that has not run yet.
        handler.removeCallbacksAndMessages(null);
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }


    @Override
    public void setHighlightRect(Rect rect) {
        // Shifts the rect from screen coordinates to window coordinates by the status bar height,
        // changing the caller's Rect in place. For example, a top of 300 with a 75 px bar becomes
        // 225.
        int offY = ToolbarHelper.getStatusBarHeight(getContext());
        rect.top -= offY;
        rect.bottom -= offY;
        hollowView.setHollow(rect, maskColor);
        View view = (View) popView;
        // GuideLayoutListener receives the pop view and the shifted rect and is registered for the
        // pop view's next global layout.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new GuideLayoutListener(this, view, rect));
    }

    @Override
    public void setHighlightView(View view) {
        setHighlightRect(getViewRect(view));
    }

    /**
     * Measures in screen coordinates, which setHighlightRect then shifts. For example, a 100 by 40
     * view at (20, 300) gives Rect(20, 300, 120, 340).
     */
    private static Rect getViewRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        return new Rect(x, y, x + view.getWidth(), y + view.getHeight());
    }
}

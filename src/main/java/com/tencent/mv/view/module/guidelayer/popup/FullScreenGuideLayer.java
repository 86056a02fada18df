/*
 * Full-screen dialog with a transparent window that plays a fixed four-step gesture tutorial. The
 * constructor queues the steps and shows the first one. show adds a one-shot pre-draw listener
 * that starts the first animation 250 ms later. Each animation end leads to NextStepRunnable,
 * which inflates and animates the next step or, when the queue is empty, posts a delayed dismiss.
 * The runnables share this object's handler, currentStep and adherentLayout. Every dismissal
 * passes through FullScreenDismissListener to dismissInternal, which clears pending tasks and
 * fires the callback.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.mv.view.DrawableIds;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.StyleIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.widget.adherentlayout.AdherentControl;
import com.tencent.mv.view.widget.hollow.HollowTarget;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.List;

class FullScreenGuideLayer extends Dialog implements GuideLayer {

    /**
     * Steps not yet shown; nextStep removes from the front, so the list loses one entry per step.
     */
    private List<GuideStep> steps = new ArrayList<>();
    GuideStep currentStep = null;
    Runnable advanceRunnable;
    /**
     * Replaced on each showStep, because each step inflates a fresh layout that holds its own
     * AdherentControl.
     */
    AdherentControl adherentLayout;
    /**
     * Main-looper handler, so every posted step task runs on the UI thread; dismissInternal clears
     * all of its pending work.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    private GuideLayerCallback dismissCallback;
    private final ViewGroup container;
    private HollowTarget hollowView;

    static GuideLayer create(Context context) {
        return new FullScreenGuideLayer(context);
    }

    private FullScreenGuideLayer(Context context) {
        super(context, StyleIds.guide_pop_layer_full_screen);
        advanceRunnable = new AnimStepRunnable(this);
        // setupWindow must run before setContentView, because Window.requestFeature has to be
        // called before content is added.
        setupWindow();
        buildSteps(steps);
        // Takes the first of the four steps off the queue, leaving three.
        currentStep = nextStep();
        setContentView(LayoutIds.guide_player_layer_container);
        container = (ViewGroup) findViewById(ViewIds.mPopLayerContainer);
        if (currentStep != null) {
            showStep(currentStep);
        }
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void show() {
        // The guard stops a second show call from adding another pre-draw listener.
        if (!isShowing()) {
            // hollowView is assigned in showStep, so show relies on the constructor having shown a
            // step.
            View dw = (View) hollowView;
            dw.getViewTreeObserver().addOnPreDrawListener(new FullScreenPreDrawListener(this, dw));
            // A dim amount of zero keeps the system from darkening the window; the hollow
            // background draws the mask color instead.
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
        // Throwing protects FullScreenDismissListener, which dismissInternal depends on; callers
        // use setDismissCallback instead.
        throw new RuntimeException("Not Allow !!");
    }

    @Override
    public void dismiss() {
        // The guard turns repeated calls into no-ops, for example a tap that lands while the final
        // DismissRunnable is running.
        if (isShowing()) {
            super.dismiss();
        }
    }

    private void setupWindow() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.TOP);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // super is called directly because this class's own override throws.
        super.setOnDismissListener(new FullScreenDismissListener(this));
    }

    final void dismissInternal() {
        // A null token removes every pending callback and message, so no queued step or dismiss
        // runs after the dialog closes.
        handler.removeCallbacksAndMessages(null);
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }

    void showStep(GuideStep step) {
        // Removes the previous step's content before inflating the next one, so the container
        // holds only one step's layout.
        container.removeView(findViewById(ViewIds.mPopLayerContent));
        LayoutInflater.from(container.getContext()).inflate(step.layoutId, container, true);

        hollowView = (HollowTarget) findViewById(ViewIds.mHollowBackground);
        hollowView.setHollow(new Rect(0, 0, 0, 0), maskColor); // 初始就设置一个HOLLOW

        TextView textView = (TextView) findViewById(ViewIds.mTextView);
        textView.setText(step.text);

        adherentLayout = (AdherentControl) findViewById(ViewIds.mAdherentLayout);
        adherentLayout.setDismissedEnable(false);
        adherentLayout.setMovingCircleColor(Color.parseColor("#EF1857"));
        adherentLayout.setPinnedCircleColor(Color.parseColor("#991240"));
        adherentLayout.setMovingCircleIcon(step.iconRes);
        ((View) adherentLayout).setClickable(false); // 不可点击

        // The listener is set on the outer container, which stays across steps, so it is
        // registered again on each step.
        findViewById(ViewIds.mPopLayerContainer).setOnClickListener(new ClickDismissListener(this));
    }

    private void buildSteps(List<GuideStep> steps) {
        // The type values 0 to 3 reach AnimStepRunnable, which passes the current step's type to
        // the layout's setAnimType.
        steps.add(new GuideStep(LayoutIds.guide_player_layer_progress, DrawableIds.guide_icon_play, 0, "左滑屏幕可以倒退播放进度"));
        steps.add(new GuideStep(LayoutIds.guide_player_layer_progress, DrawableIds.guide_icon_play, 1, "右滑屏幕可以前进播放进度"));
        steps.add(new GuideStep(LayoutIds.guide_player_layer_volume, DrawableIds.guide_icon_voice, 2, "上滑屏幕可以加大播放音量"));
        steps.add(new GuideStep(LayoutIds.guide_player_layer_volume, DrawableIds.guide_icon_voice, 3, "下滑屏幕可以减小播放音量"));
    }

    final GuideStep nextStep() {
        // Returns null once all steps have been taken; NextStepRunnable treats that as the end of
        // the tutorial.
        return steps.size() > 0 ? steps.remove(0) : null;
    }
}

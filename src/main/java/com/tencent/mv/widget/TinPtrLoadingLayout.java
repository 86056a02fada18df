/*
 * Draws the pull-to-refresh header as an animated image, with a label and a progress bar that
 * start hidden in pull-down mode. The refresh widget drives it through the AbsLoadingLayout
 * callbacks. onPull picks one of four frames from the pull progress and reports the pulled
 * distance to an optional listener. refreshing() switches to the loading animation, and reset()
 * brings back the release animation. The label setters only store strings, which the state
 * callbacks later put into the label view. Most styling setters only log.
 */
package com.tencent.mv.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.component.widget.internal.AbsLoadingLayout;
import com.tencent.mv.common.DrawableRes;
import com.tencent.mv.common.LayoutIds;
import com.tencent.mv.common.StyleableIds;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.common.util.log.QZoneLog;

public class TinPtrLoadingLayout extends AbsLoadingLayout {

    private TextView labelView;

    private ImageView backgroundImage;

    private ProgressBar loadingView;

    /**
     * Set by the matching set*Label method and shown by the matching state callback; null leaves
     * the label's current text unchanged.
     */
    private String pullLabel;

    private String refreshingLabel;

    private String releaseLabel;

    private final String tag = TinPtrLoadingLayout.class.getSimpleName();

    private FloatValueListener pullDownListener;

    /**
     * Frames shown one after another as the user pulls; onPull maps progress onto indices 0 to 3.
     */
    private int[] pullFrames = {DrawableRes.ptr1,
            DrawableRes.ptr2,
            DrawableRes.ptr3,
            DrawableRes.ptr4};

    public TinPtrLoadingLayout(Context context) {
        super(context);
        initView(context, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
    }

    public TinPtrLoadingLayout(Context context, final PullToRefreshBase.Mode mode, TypedArray attrs) {
        super(context);
        initView(context, mode);
    }

    public TinPtrLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads the mode attribute from XML, with 0 as the default when it is absent. The array is
        // recycled right away because only the mapped mode is kept.
        TypedArray typedArr = context.obtainStyledAttributes(attrs, StyleableIds.TinPtrLoadingLayout);
        final PullToRefreshBase.Mode mode = PullToRefreshBase.Mode.mapIntToMode(typedArr.getInteger(StyleableIds.TinPtrLoadingLayout_mode, 0));
        typedArr.recycle();
        initView(context, mode);
    }

    public TinPtrLoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArr = context.obtainStyledAttributes(attrs, StyleableIds.TinPtrLoadingLayout);
        final PullToRefreshBase.Mode mode = PullToRefreshBase.Mode.mapIntToMode(typedArr.getInteger(StyleableIds.TinPtrLoadingLayout_mode, 0));
        typedArr.recycle();
        initView(context, mode);
    }

    /**
     * Inflates the header into this view and caches its three children. It must run before reset
     * and the state callbacks, because they all use those fields. Only PULL_DOWN_TO_REFRESH
     * changes visibility here; other modes keep what the layout declares.
     */
    void initView(final Context context, final PullToRefreshBase.Mode mode) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(
                LayoutIds.layout_ptr_loading, this);
        backgroundImage = (ImageView) view
                .findViewById(ViewIds.ptr_background);
        labelView = (TextView) view.findViewById(ViewIds.ptr_text);
        loadingView = (ProgressBar) view.findViewById(ViewIds.loadingImage);
        switch (mode) {

            case PULL_DOWN_TO_REFRESH:
                backgroundImage.setVisibility(View.VISIBLE);
                labelView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Starts the release animation so the header shows an image before any pull arrives.
        reset();
    }

    @Override
    public void reset() {
        // The drawable is cast to Animatable and started, so this resource must be an animatable
        // drawable or a ClassCastException is thrown.
        backgroundImage.setImageResource(DrawableRes.tin_ptr_release_anim);
        ((Animatable) backgroundImage.getDrawable()).start();
        QZoneLog.debug(tag, "reset");
    }

    @Override
    public void releaseToRefresh() {
        QZoneLog.debug(tag, "releaseToRefresh");
        if (releaseLabel != null) {
            labelView.setText(releaseLabel);
        }
    }

    @Override
    public void setPullLabel(String pullLabel) {
        QZoneLog.debug(tag, "setPullLabel");
        this.pullLabel = pullLabel;
    }

    @Override
    public void refreshing() {
        QZoneLog.debug(tag, "refreshing");
        // Replaces the frame set by onPull with the loading animation and starts it; reset later
        // switches back to the release animation.
        backgroundImage.setImageResource(DrawableRes.tin_ptr_loading_anim);
        ((Animatable) backgroundImage.getDrawable()).start();
        
        if (refreshingLabel != null) {
            labelView.setText(refreshingLabel);
        }
    }

    @Override
    public void setSubVisibleWhenRefreshing(boolean visible) {
        QZoneLog.debug(tag, "setSubVisibleWhenRefreshing");
    }

    @Override
    public void setRefreshingLabel(String refreshingLabel) {
        QZoneLog.debug(tag, "setRefreshingLabel");
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(String releaseLabel) {
        QZoneLog.debug(tag, "setReleaseLabel");
        this.releaseLabel = releaseLabel;
    }

    @Override
    public void pullToRefresh() {
        QZoneLog.debug(tag, "pullToRefresh");
        if (pullLabel != null) {
            labelView.setText(pullLabel);
        }
    }

    /**
     * Text and drawable styling requests are only logged; the header's look comes from the
     * inflated layout and the fixed drawables.
     */
    @Override
    public void setTextSize(float size) {
        QZoneLog.debug(tag, "setTextSize");
    }

    @Override
    public void setTextColor(ColorStateList color) {
        QZoneLog.debug(tag, "setTextColor");
    }

    @Override
    public void setTextColor(int color) {
        QZoneLog.debug(tag, "setTextColor");
    }

    @Override
    public void setSubTextSize(float size) {
    }

    @Override
    public void setSubTextColor(ColorStateList color) {
    }

    @Override
    public void setSubTextColor(int color) {
    }

    @Override
    public void setSubHeaderText(CharSequence label) {
    }

    @Override
    public void setLoadingDrawable(Drawable imageDrawable) {
        QZoneLog.debug(tag, "setLoadingDrawable");
    }

    @Override
    public void setPullDrawable(Drawable imageDrawable) {
        QZoneLog.debug(tag, "setPullDrawable");
    }

    @Override
    public void setReleaseDrawable(Drawable imageDrawable) {
        QZoneLog.debug(tag, "setReleaseDrawable");
    }

    @Override
    public void setPullAnimationEnabled(boolean enable) {
        QZoneLog.debug(tag, "setPullAnimationEnabled");
    }

    @Override
    public void setDividerVisible(boolean isVisible) {
    }
    
    //  拖拽时执行该方法
    @Override
    public void onPull(final float pullProgress) {
        // Maps progress to a frame. For example, 0.3 gives (int)1.2 = 1, the second frame, and
        // 0.75 gives 3. A progress of 1.0 or more gives 4 or higher, which the clamp below turns
        // into the last index, 3.
        int index = (int) (pullProgress * 4);
        //  手指拖动距离超过图片总数之后，用最后一张的图
        if(index >= pullFrames.length) {
            index = pullFrames.length -1;
        } 

        // Each pull event replaces any animation that reset or refreshing put in place.
        backgroundImage.setImageResource(pullFrames[index]);

        if (pullDownListener != null) {
            // Reports the distance as view height times progress; a 200-pixel header at progress
            // 0.5 reports 100.0.
            pullDownListener.onValueChanged(getHeight() * pullProgress);
        }
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops the reporting.
     */
    public void setOnPullDownListener(FloatValueListener pullDownListener) {
        this.pullDownListener = pullDownListener;
    }
}

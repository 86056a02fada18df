/*
 * A RelativeLayout that shows a video player above a detail list. The user can drag the video down
 * into a mini bar at the bottom, swipe that mini bar sideways to dismiss it, open a comment panel
 * or an MV set list under the video, and switch between portrait, landscape and fullscreen sizes.
 * Children are found once in onFinishInflate and then placed by hand in onLayout, which reads the
 * shared fields slideProgress, slideRange, commentPanelState, mvSetState and the layout params
 * that the animators change. Touches pass through onInterceptTouchEvent and onTouchEvent into a
 * ViewDragHelper, and computeScroll keeps any settle started by slideTo running. Every
 * ValueAnimator reports back to this class, which tells them apart by identity. An optional
 * PanelSlideListener controls interception and hears about comment expansion and mini bar
 * dismissal.
 */
package com.tencent.mv.detail;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.base.app.R;
import com.tencent.mv.common.util.ScreenUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.widget.spotlightbackground.SpotlightBitmaps;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.reflect.Method;
import java.util.HashMap;

public class MVDetailLayout extends RelativeLayout implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener, View.OnClickListener {

    private static final String TAG = MVDetailLayout.class.getSimpleName();

    /**
     * Vertical distance the video container can travel, set in onLayout to the measured height
     * minus the container's layout height. The value -1 means no layout with real heights has
     * happened yet, and slideTo moves nothing until then.
     */
    int slideRange = -1;
    /**
     * Drag position from 0 (video at topOffset) to 1 (video pinned to the bottom behind the mini
     * bar). Callers compare it to exactly 0 and exactly 1, so a value in between counts as neither
     * collapsed nor expanded.
     */
    float slideProgress = 0f;

    /**
     * Of the comment panel states, toggleComment acts only on GONE and EXPANDED, so a tap while
     * the panel is ANIMATING does nothing.
     */
    private static final int COMMENT_PANEL_GONE = 0;
    private static final int COMMENT_PANEL_ANIMATING = 1;
    private static final int COMMENT_PANEL_EXPANDED = 2;

    private int commentPanelState = COMMENT_PANEL_GONE;

    /**
     * Of the MV set list states, toggleMvSet acts only on GONE and VISIBLE, and toggleComment is
     * ignored while this state is ANIMATING.
     */
    private static final int MV_SET_LIST_GONE = 0;
    private static final int MV_SET_LIST_ANIMATING = 1;
    private static final int MV_SET_LIST_VISIBLE = 2;

    private int mvSetState = MV_SET_LIST_GONE;

    /**
     * Stays -1 until, with slideProgress at 1, the first move past the threshold locks it to
     * horizontal or vertical. It is reset on every ACTION_DOWN that onInterceptTouchEvent sees.
     */
    int dragDirection = -1;

    private static final int DRAG_DIRECTION_HORIZONTAL = 1;
    private static final int DRAG_DIRECTION_VERTICAL = 2;

    /**
     * The move checks compare a squared distance with DRAG_MIN_DISTANCE * 10 = 100, so a move
     * counts once the finger is 10 px from the down point.
     */
    private static final int DRAG_MIN_DISTANCE = 10;

    /**
     * Down coordinates are written both by onInterceptTouchEvent and by onTouchEvent, because a
     * down event can reach either one.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Set to true on each intercepted down. Nothing in this class reads it.
     */
    private boolean canDragMiniBar = true;

    RecyclerView contentList;

    View videoContainer;

    View mvSetHeader;

    RecyclerView mvSetList;

    View minibar;
    View miniPlayContainer;

    View miniPlayBtn;

    PanelSlideListener listener;

    /**
     * Mini bar height in pixels, taken from a dimension resource in onFinishInflate.
     */
    int miniBarHeight;

    int topOffset;

    /**
     * For example, a screen 1080 px wide gives a 16:9 video height of 607.5, and a 150 px mini bar
     * gives a ratio of 1 - 150/607.5 ≈ 0.753.
     */
    float miniBarRatio;

    private View commentPanel;
    private View commentInputPanel;
    private View optPanel;

    private ValueAnimator commentPanelAnimator;

    AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(1f);

    /**
     * When true, snapMiniBar flings the mini bar away even if it has moved less than half a screen
     * width. It is cleared on each intercepted ACTION_DOWN.
     */
    private boolean miniBarDismissable = false;
    /**
     * Set when snapMiniBar sends the mini bar off screen while a listener is present.
     * collapseLayout then restores the translation and alpha before it slides back.
     */
    private boolean miniBarClosed = false;
    private Rect bounds = new Rect();
    private HashMap<String, String> reportParams = new HashMap<>();

    /**
     * slideProgress at the moment of ACTION_DOWN. On release it decides which snap threshold
     * applies.
     */
    private float dragStartOffset;

    int pendingTranslation;

    /**
     * Becomes true once the finger has passed the 10 px move threshold. Until then onTouchEvent
     * ignores moves and cancels the helper on release.
     */
    private boolean isMoving;

    private MVPlayerLayout playerLayout;
    private Bitmap defaultBlurBitmap;
    private Bitmap blurBitmap;
    private ImageView blurLayer;
    private ImageView commentBlurLayer;

    private View bottomBar;

    /**
     * Measured height captured at the first layout and kept afterwards. The non-animated comment
     * panel path sizes the panel from it.
     */
    private int fullHeight = -1;

    /**
     * Top of the comment header inside this layout. The animated panel starts growing from here.
     */
    private int commentPanelTop;

    /**
     * Gap below the comment header down to the bottom of the area under the video. It is scaled by
     * the animator value the same way as commentPanelTop.
     */
    private int commentPanelBottomMargin;

    /**
     * Shared by the comment panel and the MV set list: showComment, hideComment, expandMvSet and
     * collapseMvSet all write it, and the end handlers of both animators read it.
     */
    private boolean commentVisible;

    ValueAnimator scaleAnimator;

    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    private View miniInfoViewPager;

    private ValueAnimator miniBarSnapAnimator;
    private ValueAnimator mvSetAnimator;

    /**
     * Direction of the last prepareFullscreenTransition call. onScaleAnimationEnd reads it to
     * decide the final container size.
     */
    private boolean fullscreenMode = false;
    private boolean pendingFlag = false;

    private View bottomBarLine;

    private View animationLayout;

    private View orientationLockView;

    TextView nextTipsView;

    ImageView snapshotView;

    private Bitmap defaultCommentBlurBitmap;

    private Bitmap commentBlurBitmap;

    /**
     * A sensitivity of 16 divides the system touch slop by 16, so the helper reacts to very small
     * moves. The callback receives this layout.
     */
    final ViewDragHelper dragHelper = ViewDragHelper.create(this, 16.0f, new DetailDragCallback(this));

    public MVDetailLayout(Context context) {
        this(context, null);
        // Referencing this class keeps the constructor from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public MVDetailLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * Both shorter constructors chain here. Children are not available yet, so the view lookups
     * wait for onFinishInflate.
     */
    public MVDetailLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    private void initLayout() {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        videoContainer = findViewById(R.id.video_container);
        bringChildToFront(videoContainer);
        playerLayout = (MVPlayerLayout) videoContainer.findViewById(R.id.player_layout);
        contentList = (RecyclerView) findViewById(R.id.content_list);
        minibar = findViewById(R.id.minibar);
        miniInfoViewPager = minibar.findViewById(R.id.mini_info_viewpager);
        RelativeLayout.LayoutParams params = (LayoutParams) miniInfoViewPager.getLayoutParams();
        // The pager gets whatever width is left beside the mini player and the right offset. For
        // example 1080 - 300 - 40 gives 740 px.
        params.width = ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.mini_player_width) - getResources().getDimensionPixelSize(R.dimen.mini_info_right_offset);
        miniInfoViewPager.setLayoutParams(params);
        commentPanel = findViewById(R.id.comment_panel);
        commentPanel.findViewById(R.id.comment_header).setOnClickListener(this);
        bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.setOnClickListener(this);
        commentInputPanel = bottomBar.findViewById(R.id.comment_input_panel);
        bottomBarLine = bottomBar.findViewById(R.id.bottom_bar_line);
        optPanel = bottomBar.findViewById(R.id.bottom_opt_panel);
        miniBarHeight = getResources().getDimensionPixelSize(R.dimen.mini_bar_height);
        // The float division keeps the fraction of the 16:9 height, unlike the integer division in
        // applyPortraitLayout.
        miniBarRatio = 1 - (float) miniBarHeight / ((float) ScreenUtils.getScreenWidth() / 16 * 9);
        mvSetHeader = findViewById(R.id.mv_set_header);
        mvSetHeader.setOnClickListener(this);
        mvSetList = (RecyclerView) findViewById(R.id.mv_set_list);
        animationLayout = findViewById(R.id.animationLayout);
        orientationLockView = findViewById(R.id.orientationLock);
        nextTipsView = (TextView) findViewById(R.id.next_tips);
        bringChildToFront(nextTipsView);
        miniPlayBtn = findViewById(R.id.mini_play_btn);
        miniPlayContainer = findViewById(R.id.mini_play_container);
        bringChildToFront(miniPlayContainer);
        blurLayer = (ImageView) findViewById(R.id.blur_layer);
        commentBlurLayer = (ImageView) findViewById(R.id.comment_blur_layer);
    }

    public View getBottomBar() {
        return bottomBar;
    }

    public View getNextTipsView() {
        return nextTipsView;
    }

    public View getCommentInputPanel() {
        return commentInputPanel;
    }

    public View getBottomBarLine() {
        return bottomBarLine;
    }

    public View getCommentPanel() {
        return commentPanel;
    }

    public View getOptPanel() {
        return optPanel;
    }

    public View getMinibar() {
        return minibar;
    }

    public void collapseLayout() {
        // A previous sideways dismiss leaves the mini bar and the video translated and faded, so
        // both are reset before the slide back to the top.
        if (miniBarClosed) {
            minibar.setTranslationX(0);
            minibar.setAlpha(1.0f);
            miniPlayContainer.setAlpha(1.0f);
            videoContainer.setTranslationX(0);
            videoContainer.setAlpha(1.0f);
        }
        slideTo(0f);
    }

    public void expandLayout() {
        slideTo(1f);
    }

    public boolean isExpanded() {
        // An exact comparison: a drag that has stopped between the ends reports neither expanded
        // nor collapsed.
        return slideProgress == 1;
    }

    public boolean isCollapsed() {
        return slideProgress == 0;
    }

    public void showComment(boolean animated) {
        commentVisible = true;
        // The bottom bar is hidden before the panel starts moving, and hideComment shows it again
        // before the panel closes.
        bottomBar.setVisibility(View.INVISIBLE);
        animateCommentPanel(commentVisible, animated);
    }

    public void hideComment(boolean animated) {
        commentVisible = false;
        bottomBar.setVisibility(View.VISIBLE);
        animateCommentPanel(commentVisible, animated);
    }

    private void animateCommentPanel(boolean commentVisible, boolean animated) {
        // If the first list row is the detail header, the panel is placed at its comment header so
        // it seems to grow out of that row. Otherwise it starts at the top.
        DetailViewHolder viewHolder = (DetailViewHolder) contentList.findViewHolderForLayoutPosition(0);
        if (viewHolder != null && viewHolder.itemView instanceof DetailHeaderView) {
            View v = ((DetailHeaderView) viewHolder.itemView).findViewById(R.id.comment_header);
            if (this.mvSetHeader.getVisibility() != View.VISIBLE) {
                commentPanelTop = v.getTop() + viewHolder.itemView.getTop();
                // Example: a measured height of 1920, a 603 px video, a header top of 500 and a
                // 100 px header give a bottom margin of 1920 - 603 - 500 - 100 = 717.
                commentPanelBottomMargin = this.getMeasuredHeight() - videoContainer.getMeasuredHeight() - commentPanelTop - v.getMeasuredHeight();
            } else {
                // While the MV set header is shown, the list sits below it, so the header's height
                // is added to the top.
                commentPanelTop = v.getTop() + viewHolder.itemView.getTop() + mvSetHeader.getMeasuredHeight();
                commentPanelBottomMargin = this.getMeasuredHeight() - videoContainer.getMeasuredHeight() - commentPanelTop - v.getMeasuredHeight();
            }
        } else {
            commentPanelTop = 0;
            // With no header row on screen, the fallback header height is 55 dp, converted to
            // pixels with the display density.
            commentPanelBottomMargin = this.getMeasuredHeight() - videoContainer.getMeasuredHeight() - commentPanelTop - (int) (55 * contentList.getResources().getDisplayMetrics().density);
        }
        if (animated) {
            // Runs 1→0 when showing and 0→1 when hiding. animateCommentPanelFrame multiplies the
            // stored top and bottom margins by this value, so at 0 the panel fills the whole area
            // under the video.
            commentPanelAnimator = ValueAnimator.ofFloat(commentVisible ? 1f : 0f, !commentVisible ? 1f : 0f);
            commentPanelAnimator.setInterpolator(new DecelerateInterpolator());
            commentPanelAnimator.setDuration(200);
            commentPanelAnimator.addUpdateListener(this);
            commentPanelAnimator.addListener(this);
            // The state is set before start so that onLayout places the panel from its margins on
            // every frame.
            commentPanelState = COMMENT_PANEL_ANIMATING;
            commentPanelAnimator.start();
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commentPanel.getLayoutParams();
            // Acts only when the visibility actually changes, so a repeated non-animated call does
            // nothing and does not notify the listener again.
            if (commentVisible && commentPanel.getVisibility() != View.VISIBLE) {
                commentPanelState = COMMENT_PANEL_EXPANDED;
                params.topMargin = contentList.getTop();
                params.bottomMargin = 0;
                // Depends on fullHeight, which exists only after the first onLayout.
                params.height = fullHeight - params.topMargin - params.bottomMargin;
                commentPanel.setLayoutParams(params);
                optPanel.setVisibility(View.INVISIBLE);
                commentPanel.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onExpandChanged(commentVisible);
                }
            } else if (!commentVisible && commentPanel.getVisibility() == View.VISIBLE) {
                commentPanelState = COMMENT_PANEL_GONE;
                params.topMargin = commentPanelTop;
                params.bottomMargin = commentPanelBottomMargin;
                params.height = fullHeight - params.topMargin - params.bottomMargin;
                commentPanel.setLayoutParams(params);
                optPanel.setVisibility(View.VISIBLE);
                commentPanel.setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.onExpandChanged(commentVisible);
                }
            }
        }
    }

    /**
     * Returns true while the helper is moving the container toward the target. Example: paddingTop
     * 0 and slideRange 1317 put the target top at 1317 for slideTo(1f) and at 0 for slideTo(0f).
     */
    boolean slideTo(float slideOffset) {
        boolean settling = false;
        int topBound = getPaddingTop();
        int top = (int) (topBound + slideRange * slideOffset);
        if (slideRange != -1) {
            Log.d(TAG, "slide to: " + topBound + ", " + slideOffset + ", " + slideRange);
            // smoothSlideViewTo starts the settle. The posted invalidate leads to computeScroll,
            // which keeps calling continueSettling on each frame until it reports that it is done.
            if (dragHelper.smoothSlideViewTo(videoContainer, videoContainer.getLeft(), top)) {
                settling = true;
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
        return settling;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        QZoneLog.debug(TAG, "onConfigurationChanged");
        // Only a real orientation change rebuilds the sizes, so repeated configuration changes of
        // other kinds leave the layout alone.
        if (orientation != newConfig.orientation) {
            setCurrentOrientation(newConfig.orientation);
        }
    }

    public int getCurrentOrientation() {
        return orientation;
    }

    public void setCurrentOrientation(int orientation) {
        this.orientation = orientation;
        // Orientations other than landscape and portrait leave the sizes unchanged, but the value
        // is still stored.
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                applyLandscapeLayout();
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                applyPortraitLayout();
                break;
        }
    }

    private void applyLandscapeLayout() {
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        DisplayMetrics metrics = new DisplayMetrics();
        // The context must be an Activity, or this cast throws.
        Display mDisplay = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        try {
            // From API 17 the real display metrics include the system bars. Older versions call
            // the hidden raw size methods by reflection. If the lookup or the call fails, the
            // ScreenUtils sizes are kept.
            if (Build.VERSION.SDK_INT >= 17) {
                mDisplay.getRealMetrics(metrics);
                width = metrics.widthPixels;
                height = metrics.heightPixels;
            } else {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                try {
                    width = (Integer) mGetRawW.invoke(mDisplay);
                    height = (Integer) mGetRawH.invoke(mDisplay);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) videoContainer.getLayoutParams();
        // The swap makes the width the longer side even if the metrics were read before the
        // display rotated.
        if (width > height) {
            layoutParams.width = width;
            layoutParams.height = height;
        } else {
            layoutParams.width = height;
            layoutParams.height = width;
        }
        videoContainer.setLayoutParams(layoutParams);
        // The player inside the container is given the same size so the video fills it.
        ViewGroup.LayoutParams innerLayoutParams = playerLayout.getLayoutParams();
        innerLayoutParams.width = layoutParams.width;
        innerLayoutParams.height = layoutParams.height;
        playerLayout.setLayoutParams(innerLayoutParams);
        requestLayout();
    }

    private void applyPortraitLayout() {
        ViewGroup.LayoutParams layoutParams = videoContainer.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        // Integer division truncates before multiplying: a width of 1080 gives 1080 / 16 = 67,
        // then 67 * 9 = 603, instead of 607.5.
        layoutParams.height = ScreenUtils.getScreenWidth() / 16 * 9;
        videoContainer.setLayoutParams(layoutParams);
        // These three overlays inside the video container are hidden whenever the layout returns
        // to portrait.
        videoContainer.findViewById(R.id.panel).setVisibility(View.INVISIBLE);
        videoContainer.findViewById(R.id.fullscreen_ugc_panel).setVisibility(View.INVISIBLE);
        videoContainer.findViewById(R.id.send_star_panel).setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams innerLayoutParams = playerLayout.getLayoutParams();
        innerLayoutParams.width = layoutParams.width;
        innerLayoutParams.height = layoutParams.height;
        playerLayout.setLayoutParams(innerLayoutParams);
        requestLayout();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // All animators share this listener, so each callback is routed by comparing it with the
        // current field value.
        if (animation == commentPanelAnimator) {
            animateCommentPanelFrame();
        } else if (animation == miniBarSnapAnimator) {
            fadeMiniBar();
        } else if (animation == mvSetAnimator) {
            animateMvSetList();
        } else if (animation == scaleAnimator) {
            scaleBlurImage();
        }
    }

    private void scaleBlurImage() {
        float value = (Float) scaleAnimator.getAnimatedValue();
        // The pivot at the top centre makes the snapshot grow downward and evenly to both sides;
        // >> 1 halves the width.
        snapshotView.setPivotX(snapshotView.getWidth() >> 1);
        snapshotView.setPivotY(0);
        snapshotView.setScaleX(value);
        snapshotView.setScaleY(value);
    }

    private void animateMvSetList() {
        float value = (Float) mvSetAnimator.getAnimatedValue();
        // Example: a measured height of 1920 and a header bottom of 920 leave 1000 px, so an
        // animated value of 0.4 gives a list height of 400.
        int height = this.getMeasuredHeight() - mvSetHeader.getBottom();
        ViewGroup.LayoutParams params = mvSetList.getLayoutParams();
        params.height = (int) (height * value);
        mvSetList.setLayoutParams(params);
        Log.d(TAG, "mv set animation: " + params.height);
        // If the layout has slid away from 0 or left portrait mid-animation, the list is hidden
        // and the animator cancelled. ValueAnimator.cancel also fires onAnimationEnd, so
        // onMvSetAnimationEnd still runs.
        if (slideProgress != 0f || getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            mvSetList.setVisibility(View.INVISIBLE);
            mvSetAnimator.cancel();
        }
        requestLayout();
    }

    private void fadeMiniBar() {
        // The snap animator is built with ofInt, so its value comes back as an Integer.
        float translation = (Integer) miniBarSnapAnimator.getAnimatedValue();
        // Example: a translation of -540 on a 1080 px screen gives an alpha of 1 - 540/1080 = 0.5,
        // fading the bar linearly as it leaves the screen.
        float alpha = 1 - Math.abs(translation) / ScreenUtils.getScreenWidth();
        minibar.setTranslationX(translation);
        minibar.setAlpha(alpha);
        miniPlayContainer.setAlpha(alpha);
        videoContainer.setTranslationX(translation);
        videoContainer.setAlpha(alpha);
    }

    private void animateCommentPanelFrame() {
        float value = (Float) commentPanelAnimator.getAnimatedValue();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commentPanel.getLayoutParams();
        // Example: commentPanelTop 400, commentPanelBottomMargin 800 and a value of 0.5 give a top
        // margin of 200 plus the video height and a bottom margin of 400.
        params.topMargin = (int) (value * commentPanelTop) + videoContainer.getMeasuredHeight();
        params.bottomMargin = (int) (value * commentPanelBottomMargin);
        params.height = this.getMeasuredHeight() - params.topMargin - params.bottomMargin;
        commentPanel.setLayoutParams(params);
        // hideComment(false) runs first so that commentVisible is false when the cancel fires
        // onAnimationEnd, which then marks the panel GONE.
        if (slideProgress != 0f || getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            hideComment(false);
            commentPanelAnimator.cancel();
        }
        requestLayout();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (animation == commentPanelAnimator) {
            onCommentAnimationStart();
        } else if (animation == scaleAnimator) {
            onScaleAnimationStart();
        }
    }

    private void onScaleAnimationStart() {

    }

    private void onCommentAnimationStart() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commentPanel.getLayoutParams();
        // Before the first frame the panel is made visible at the header's position, offset by the
        // list's top.
        params.topMargin = this.commentPanelTop + contentList.getTop();
        params.bottomMargin = this.commentPanelBottomMargin;
        params.height = this.getMeasuredHeight() - params.topMargin - params.bottomMargin;
        commentPanel.setVisibility(View.VISIBLE);
        commentPanel.setLayoutParams(params);
        requestLayout();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == commentPanelAnimator) {
            onCommentAnimationEnd();
        } else if (animation == miniBarSnapAnimator) {
            onFadeAnimationEnd();
        } else if (animation == mvSetAnimator) {
            onMvSetAnimationEnd();
        } else if (animation == scaleAnimator) {
            onScaleAnimationEnd();
        }
    }

    private void onScaleAnimationEnd() {
        ViewGroup.LayoutParams params = videoContainer.getLayoutParams();
        // Going fullscreen, the container and the player take the layout's whole measured size.
        // Leaving fullscreen keeps the portrait size already set in prepareFullscreenTransition.
        if (fullscreenMode) {
            params.width = getMeasuredWidth();
            params.height = getMeasuredHeight();
            videoContainer.setLayoutParams(params);
            ViewGroup.LayoutParams innerLayoutParams = playerLayout.getLayoutParams();
            innerLayoutParams.width = params.width;
            innerLayoutParams.height = params.height;
            playerLayout.setLayoutParams(innerLayoutParams);
            playerLayout.adjustVideoSize();
            playerLayout.setFullScreenMode(true);
        } else {
            playerLayout.setFullScreenMode(false);
        }
        // A RemoveCoverTask is posted 150 ms after the scale ends.
        postDelayed(new RemoveCoverTask(this), 150);
        requestLayout();
    }

    private void onMvSetAnimationEnd() {
        // commentVisible here was set by expandMvSet or collapseMvSet just before the animation.
        if (commentVisible) {
            mvSetState = MV_SET_LIST_VISIBLE;
        } else {
            mvSetState = MV_SET_LIST_GONE;
            mvSetList.setVisibility(View.INVISIBLE);
        }
    }

    private void onFadeAnimationEnd() {
    }

    private void onCommentAnimationEnd() {
        if (commentVisible) {
            commentPanelState = COMMENT_PANEL_EXPANDED;
            optPanel.setVisibility(View.INVISIBLE);
        } else {
            commentPanelState = COMMENT_PANEL_GONE;
            optPanel.setVisibility(View.VISIBLE);
            commentPanel.setVisibility(View.INVISIBLE);
        }
        // The listener is told about every finished comment animation, including one ended by a
        // cancel.
        if (listener != null) {
            listener.onExpandChanged(commentPanelState == COMMENT_PANEL_EXPANDED);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public void toggleComment(boolean animated) {
        // Comment toggling is blocked while the MV set list is animating. The click report is
        // based on the state before the toggle.
        if (mvSetState != MV_SET_LIST_ANIMATING) {
            QZoneLog.debug(TAG, "toggleComment, dratOffset: " + slideProgress);
            int state = getCommentPanelState();
            if (state == COMMENT_PANEL_GONE) {
                ReportUtils.reportClick("201", "109", "109012");
            } else if (state == COMMENT_PANEL_EXPANDED) {
                ReportUtils.reportClick("201", "109", "109013");
            }
            // ANIMATING matches no case, so a toggle while the panel is moving does nothing.
            switch (commentPanelState) {
                case COMMENT_PANEL_GONE:
                    showComment(animated);
                    break;
                case COMMENT_PANEL_EXPANDED:
                    hideComment(animated);
                    break;
            }
        }
    }

    public int getCommentPanelState() {
        return commentPanelState;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.comment_header) {
            toggleComment(true);
        } else if (id == R.id.mv_set_header) {
            toggleMvSet();
        }
    }

    /**
     * Opens the list at full height with no animation, filling from the header's bottom to the
     * layout's bottom.
     */
    public void showMvSetList() {
        ViewGroup.LayoutParams params = mvSetList.getLayoutParams();
        params.height = this.getMeasuredHeight() - mvSetHeader.getBottom();
        mvSetList.setLayoutParams(params);
        mvSetList.setVisibility(View.VISIBLE);
        mvSetState = MV_SET_LIST_VISIBLE;
    }

    private void toggleMvSet() {
        if (mvSetState != MV_SET_LIST_ANIMATING) {
            switch (mvSetState) {
                case MV_SET_LIST_GONE:
                    expandMvSet();
                    break;
                case MV_SET_LIST_VISIBLE:
                    collapseMvSet();
                    break;
            }
        }
    }

    public void expandMvSet() {
        // Writes the shared commentVisible flag, which onMvSetAnimationEnd reads to pick the final
        // state.
        commentVisible = true;
        animateMvSet(commentVisible);
        mvSetHeader.setSelected(true);
        ReportUtils.reportClick("201", "112", "112002");
    }

    public void collapseMvSet() {
        commentVisible = false;
        animateMvSet(commentVisible);
        mvSetHeader.setSelected(false);
        ReportUtils.reportClick("201", "112", "112003");
    }

    private void animateMvSet(boolean keyboardVisible) {
        // Runs 0→1 when opening and 1→0 when closing. animateMvSetList multiplies the list's full
        // height by this value.
        mvSetAnimator = ValueAnimator.ofFloat(keyboardVisible ? 0f : 1f, !keyboardVisible ? 0f : 1f);
        mvSetAnimator.setInterpolator(new DecelerateInterpolator());
        mvSetAnimator.setDuration(150);
        mvSetAnimator.addUpdateListener(this);
        mvSetAnimator.addListener(this);
        mvSetState = MV_SET_LIST_ANIMATING;
        // The list is made visible before start so that onLayout lays it out at its animated
        // height from the first frame.
        mvSetList.setVisibility(View.VISIBLE);
        mvSetAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a listener says the layout is not expanded, nothing is intercepted and children
        // receive all touches.
        if (listener != null && !listener.isExpanded()) {
            return false;
        } else {
            boolean mayBeIntercept;
            // State 2 is ViewDragHelper.STATE_SETTLING. While the helper is still settling, every
            // event is taken so that children cannot react mid-slide.
            if (this.dragHelper.getViewDragState() == 2) {
                mayBeIntercept = true;
            } else {
                final int action = MotionEventCompat.getActionMasked(ev);
                // Up, cancel and pointer events end any drag the helper was tracking, and the
                // decision goes to RelativeLayout.
                if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
                    this.dragHelper.cancel();
                    mayBeIntercept = super.onInterceptTouchEvent(ev);
                } else {
                    final float x = ev.getX();
                    final float y = ev.getY();
                    boolean specialInterceptOfMine = false;
                    switch (action) {
                        case MotionEvent.ACTION_MOVE:
                            final float differenceX = Math.abs(x - touchDownX);
                            final float differenceY = Math.abs(y - touchDownY);
                            // A mostly horizontal move, with vertical travel already past
                            // dragHelper.getTouchSlop(), leaves the gesture to the children.
                            if (differenceY > this.dragHelper.getTouchSlop() && differenceX > differenceY) {
                                this.dragHelper.abort();
                                return false;
                            }
                            // Only at slideProgress 0 does vertical travel alone, at least 10 px
                            // (squared distance 100), mark a move.
                            if (slideProgress == 0f && !isMoving && Math.pow(touchDownY - y, 2) >= DRAG_MIN_DISTANCE * 10) {
                                Log.d(TAG, "moving triggered!");
                                isMoving = true;
                            }
                            // At the bottom position, a mostly vertical move that starts over the
                            // video container is taken even if the helper has not captured it.
                            if (slideProgress == 1 && this.dragHelper.isViewUnder(this.videoContainer, (int) x, (int) y) && differenceY > differenceX) {
                                specialInterceptOfMine = true;
                            }
                            Log.d(TAG, "should intercept: " + specialInterceptOfMine);
                            break;
                        case MotionEvent.ACTION_DOWN:
                            this.touchDownX = x;
                            touchDownY = y;
                            canDragMiniBar = true;
                            dragDirection = -1;
                            miniBarDismissable = false;
                            isMoving = false;
                            dragStartOffset = slideProgress;
                            break;
                    }
                    try {
                        // At 0, interception needs both a helper capture and the move threshold.
                        // An exception from the helper is logged and the event goes to the
                        // children.
                        mayBeIntercept = this.dragHelper.shouldInterceptTouchEvent(ev) && slideProgress == 0f && isMoving;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                    Log.d(TAG, "intercept: " + (mayBeIntercept || specialInterceptOfMine) + ", action: " + action);
                    mayBeIntercept = mayBeIntercept || specialInterceptOfMine;
                }
            }
            return mayBeIntercept;
        }
    }

    @Override
    public void computeScroll() {
        // Continues a settle begun by slideTo or by a release, and requests another frame until
        // continueSettling returns false.
        if (this.dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // During a settle, events are consumed and not passed to the helper.
        if (this.dragHelper.getViewDragState() == 2) {
            return true;
        } else {
            final int action = ev.getAction();
            final float x = ev.getX();
            final float y = ev.getY();
            final boolean showAnimation = this.dragHelper.isViewUnder(this.videoContainer, (int) x, (int) y);
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = x;
                    touchDownY = y;
                    this.dragHelper.processTouchEvent(ev);
                    isMoving = false;
                    // The down is claimed only over the video container or the content list, which
                    // decides whether this view receives the rest of the gesture.
                    return showAnimation && isPointInView(this.videoContainer, (int) x, (int) y) || isPointInView(contentList, (int) x, (int) y);
                case MotionEvent.ACTION_MOVE:
                    // Unlike the intercept check, this threshold adds both axes: a move of (6, 8)
                    // px gives 36 + 64 = 100 and counts.
                    if (!isMoving && Math.pow(touchDownX - x, 2) + Math.pow(touchDownY - y, 2) >= DRAG_MIN_DISTANCE * 10) {
                        Log.d(TAG, "moving triggered!");
                        isMoving = true;
                    }
                    if (!isMoving) {
                        return false;
                    }
                    // The direction is locked only when the gesture starts at slideProgress 1, and
                    // it stays fixed until the next down.
                    if (slideProgress == 1 && dragDirection == -1) {
                        if (Math.abs(touchDownX - x) > Math.abs(touchDownY - y)) {
                            dragDirection = DRAG_DIRECTION_HORIZONTAL;
                        } else {
                            dragDirection = DRAG_DIRECTION_VERTICAL;
                        }
                    }
                    // A horizontal drag stops the helper and falls through to the release branch,
                    // which leads to snapMiniBar.
                    if (dragDirection == DRAG_DIRECTION_HORIZONTAL) {
                        this.dragHelper.cancel();
                    } else {
                        try {
                            this.dragHelper.processTouchEvent(ev);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return showAnimation && isPointInView(this.videoContainer, (int) x, (int) y) || isPointInView(contentList, (int) x, (int) y);
                    }
                    // a horizontal drag is finished the same way as a release
                case MotionEvent.ACTION_UP:
                    Log.d(TAG, "up");
                    final float differenceX = x - touchDownX;
                    final float differenceY = y - touchDownY;
                    this.dragHelper.getTouchSlop();
                    if (dragDirection != DRAG_DIRECTION_HORIZONTAL) {
                        if (!isMoving) {
                            Log.d(TAG, "moving not triggered");
                            this.dragHelper.cancel();
                            return true;
                        }
                        this.dragHelper.processTouchEvent(ev);
                        // Release thresholds: from 0, reaching 0.25 or more expands. From 1,
                        // falling to 0.75 or less collapses. Example: a start at 1 released at 0.7
                        // calls slideTo(0f).
                        if (dragStartOffset == 0f) {
                            if (slideProgress >= 0.25f) {
                                slideTo(1f);
                            } else {
                                slideTo(0f);
                                ReportUtils.reportClick("201", "108", "108203");
                            }
                        } else if (dragStartOffset == 1f) {
                            if (slideProgress <= 1 - 0.25f) {
                                slideTo(0f);
                                ReportUtils.reportClick("201", "108", "108203");
                            } else {
                                slideTo(1f);
                            }
                        } else {
                            if (slideProgress >= 0.25f) {
                                slideTo(1f);
                            } else {
                                slideTo(0f);
                                ReportUtils.reportClick("201", "108", "108203");
                            }
                        }
                        return showAnimation && isPointInView(this.videoContainer, (int) x, (int) y) || isPointInView(contentList, (int) x, (int) y);
                    }
                    // A horizontal release breaks out to the shared tail below, as does every
                    // horizontal move that fell through.
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
                default:
                    // Other actions, such as pointer down and up, report only whether the touch is
                    // over the video or the list.
                    return showAnimation && isPointInView(this.videoContainer, (int) x, (int) y) || isPointInView(contentList, (int) x, (int) y);
            }
            Log.d(TAG, "cancel");
            // The tail runs for ACTION_CANCEL and for horizontal moves and releases. Horizontal
            // gestures snap the mini bar, and the others snap the slide with the same 0.25
            // threshold.
            if (dragDirection == DRAG_DIRECTION_HORIZONTAL) {
                snapMiniBar();
            } else {
                if (slideProgress >= 0.25f) {
                    slideTo(1f);
                } else {
                    slideTo(0f);
                    ReportUtils.reportClick("201", "108", "108203");
                }
            }
            return false;
        }
    }

    public void prepareFullscreenTransition(boolean goFullscreen) {
        fullscreenMode = goFullscreen;
        // A still frame of the current video is captured so the transition can scale an image
        // instead of the live player.
        Bitmap video = playerLayout.getVideoView().getBitmap();
        if (snapshotView == null) {
            snapshotView = new ImageView(getContext());
            snapshotView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            snapshotView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) snapshotView.getLayoutParams();
        params.width = videoContainer.getMeasuredWidth();
        params.height = videoContainer.getMeasuredHeight();
        snapshotView.setLayoutParams(params);
        snapshotView.setImageBitmap(video);
        snapshotView.setBackgroundColor(Color.BLACK);
        // The snapshot is added at the top of the child order. onLayout places it at the origin
        // while it is attached.
        addView(snapshotView);
        float scale = 1;
        if (goFullscreen) {
            // Going fullscreen, the snapshot scales the container height up to the layout height,
            // for example 1920 / 603 ≈ 3.18.
            scale = (float) getMeasuredHeight() / videoContainer.getMeasuredHeight();
        } else {
            // Leaving fullscreen, the scale targets a 16:9 height of the layout width, and the
            // container is set back to its portrait size right away.
            scale = ((float) getMeasuredWidth() * 9 / 16) / videoContainer.getMeasuredHeight();
            RelativeLayout.LayoutParams vcParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
            vcParams.width = ScreenUtils.getScreenWidth();
            vcParams.height = ScreenUtils.getScreenWidth() / 16 * 9;
            videoContainer.setLayoutParams(vcParams);
            ViewGroup.LayoutParams innerLayoutParams = playerLayout.getLayoutParams();
            innerLayoutParams.width = vcParams.width;
            innerLayoutParams.height = vcParams.height;
            playerLayout.setLayoutParams(innerLayoutParams);
            playerLayout.adjustVideoSize();
        }
        scaleAnimator = ValueAnimator.ofFloat(1, scale);
        scaleAnimator.setDuration(150);
        scaleAnimator.addUpdateListener(this);
        scaleAnimator.addListener(this);
        // The animator is built but not started here. A StartAnimationTask is posted 100 ms later.
        postDelayed(new StartAnimationTask(this), 100);
    }

    public void setBlurBackground(int color) {
        // The ImageViews are cleared first so that neither one still holds a bitmap that is about
        // to be recycled.
        blurLayer.setImageBitmap(null);
        commentBlurLayer.setImageBitmap(null);
        // The default bitmaps are shared and cached, so they are never recycled. Only per-color
        // bitmaps are.
        if (blurBitmap != null && blurBitmap != defaultBlurBitmap) {
            blurBitmap.recycle();
        }
        if (commentBlurBitmap != null && commentBlurBitmap != defaultCommentBlurBitmap) {
            commentBlurBitmap.recycle();
        }
        // A color of -1 selects the cached default pair, created once at the blur layer's measured
        // size at that time. Any other color builds a new pair on every call.
        if (color == -1) {
            if (defaultBlurBitmap == null) {
                defaultBlurBitmap = SpotlightBitmaps.createAlphaSpotlightBitmap(blurLayer.getMeasuredWidth(), blurLayer.getMeasuredHeight(), 0xffffffff, 0xff000000, 0xffffffff, 0.8f);
            }
            if (defaultCommentBlurBitmap == null) {
                defaultCommentBlurBitmap = SpotlightBitmaps.createAlphaSpotlightBitmap(blurLayer.getMeasuredWidth(), blurLayer.getMeasuredHeight(), 0xffffffff, 0xff000000, 0xff000000, 0.8f);
            }
            blurBitmap = defaultBlurBitmap;
            commentBlurBitmap = defaultCommentBlurBitmap;
        } else {
            // Both bitmaps take the blur layer's measured size, the comment one included.
            blurBitmap = SpotlightBitmaps.createAlphaSpotlightBitmap(blurLayer.getMeasuredWidth(), blurLayer.getMeasuredHeight(), color, 0xff000000, 0xffffffff, 0.8f);
            commentBlurBitmap = SpotlightBitmaps.createAlphaSpotlightBitmap(blurLayer.getMeasuredWidth(), blurLayer.getMeasuredHeight(), color, 0xff000000, 0xff000000, 0.8f);
        }
        blurLayer.setImageBitmap(blurBitmap);
        commentBlurLayer.setImageBitmap(commentBlurBitmap);
    }

    /**
     * Releases a sideways drag of the mini bar. Example on a 1080 px screen: a translation of -600
     * passes 540 and animates to -1080, dismissing the bar. A translation of 300 animates back to
     * 0.
     */
    private void snapMiniBar() {
        int start = (int) minibar.getTranslationX();
        int end;
        // At zero translation nothing is animated.
        if (start != 0) {
            if (Math.abs(start) >= ScreenUtils.getScreenWidth() / 2 || miniBarDismissable) {
                end = (int) (Math.signum(start) * ScreenUtils.getScreenWidth());
            } else {
                end = 0;
            }
            animateMiniBarTo(start, end);
            if (end != 0) {
                // The closed flag, the collapse callback and the report all happen only when a
                // listener is set. The fling animation runs either way.
                if (listener != null) {
                    miniBarClosed = true;
                    listener.onPanelCollapsed();
                    reportParams.clear();
                    ReportUtils.reportClick("201", "108", "108209");
                }
            }
        }
    }

    private void animateMiniBarTo(int start, int end) {
        miniBarSnapAnimator = ValueAnimator.ofInt(start, end);
        miniBarSnapAnimator.setInterpolator(new AccelerateInterpolator());
        miniBarSnapAnimator.setDuration(200);
        miniBarSnapAnimator.addUpdateListener(this);
        miniBarSnapAnimator.addListener(this);
        miniBarSnapAnimator.start();
    }

    /**
     * Adds this view's screen position to the local touch point, then tests it against the
     * target's screen rectangle with half-open bounds. Example: a layout at screen (0, 75) and a
     * touch at (100, 200) are tested as (100, 275).
     */
    private boolean isPointInView(View view, int x, int y) {
        boolean isInView = false;
        int[] absolutePos = new int[2];
        view.getLocationOnScreen(absolutePos);
        int[] relativePos = new int[2];
        this.getLocationOnScreen(relativePos);
        x = relativePos[0] + x;
        y = relativePos[1] + y;
        if (x >= absolutePos[0] && x < absolutePos[0] + view.getWidth() && y >= absolutePos[1] && y < absolutePos[1] + view.getHeight()) {
            isInView = true;
        }
        return isInView;
    }

    public void setFullscreenLayering(boolean fullscreen) {
        // Call order decides stacking: the child brought to the front last, miniPlayContainer,
        // draws on top.
        if (!fullscreen) {
            bringChildToFront(videoContainer);
            bringChildToFront(nextTipsView);
            bringChildToFront(miniPlayContainer);
        } else {
            bringChildToFront(animationLayout);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are positioned here by hand rather than by RelativeLayout's rules.
        // videoPlayerBottom is where the list area begins.
        int videoPlayerBottom = topOffset + videoContainer.getMeasuredHeight();
        if (snapshotView != null && indexOfChild(snapshotView) != -1) {
            snapshotView.layout(0, 0, snapshotView.getMeasuredWidth(), snapshotView.getMeasuredHeight());
        }
        // slideRange is recomputed whenever both heights are known. The first time, slideProgress
        // is also reset to 0.
        if (getMeasuredHeight() > 0 && videoContainer.getLayoutParams().height > 0) {
            if (slideRange == -1) {
                slideProgress = 0f;
            }
            slideRange = getMeasuredHeight() - videoContainer.getLayoutParams().height;
        }
        // At the bottom position the container is pinned to the layout's bottom edge, without
        // waiting for the helper's offset.
        if (slideProgress == 1) {
            videoContainer.layout(0, bottom - videoContainer.getMeasuredHeight(), right, bottom);
        } else {
            videoContainer.layout(0, topOffset, right, topOffset + videoContainer.getMeasuredHeight());
        }
        if (mvSetHeader.getVisibility() == View.VISIBLE) {
            mvSetHeader.layout(0, topOffset + videoContainer.getMeasuredHeight(), right, topOffset + videoContainer.getMeasuredHeight() + mvSetHeader.getMeasuredHeight());
            // When the MV set header is shown, it sits under the video and pushes the list area
            // down by its height.
            videoPlayerBottom += mvSetHeader.getMeasuredHeight();
        }
        // The list and the blur layer share one rectangle, so the blur image lies exactly behind
        // the list.
        contentList.layout(0, videoPlayerBottom, right, topOffset + bottom);
        blurLayer.layout(0, videoPlayerBottom, right, topOffset + bottom);
        if (orientationLockView.getVisibility() == View.VISIBLE) {
            int lockWidth = orientationLockView.getMeasuredWidth();
            int lockHeight = orientationLockView.getMeasuredHeight();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // In portrait the lock view is centred. In landscape it is centred horizontally
                // with its bottom 53 dp above the layout's bottom.
                orientationLockView.layout((right - lockWidth) >> 1, (bottom - lockHeight) >> 1,
                        ((right - lockWidth) >> 1) + lockWidth, ((bottom - lockHeight) >> 1) + lockHeight);
            } else {
                float rate = getResources().getDisplayMetrics().density;
                orientationLockView.layout((right - lockWidth) >> 1, (int) (bottom - 53 * rate - lockHeight),
                        ((right - lockWidth) >> 1) + lockWidth, (int) (bottom - 53 * rate));
            }
        }
        // EXPANDED fills the space under the video, and ANIMATING follows the margins the animator
        // sets. GONE is not laid out here and keeps its last bounds while invisible.
        if (commentPanelState == COMMENT_PANEL_EXPANDED) {
            commentPanel.layout(0, topOffset + videoContainer.getMeasuredHeight(), right, topOffset + bottom);
        } else if (commentPanelState == COMMENT_PANEL_ANIMATING) {
            RelativeLayout.LayoutParams commentPanelParams = (LayoutParams) commentPanel.getLayoutParams();
            commentPanel.layout(0, commentPanelParams.topMargin, right, commentPanelParams.topMargin + commentPanel.getMeasuredHeight());
        }
        // bottom - top is this view's own height, so the bottom bar always sits at the bottom
        // edge.
        bottomBar.layout(0, bottom - top - bottomBar.getMeasuredHeight(), right, bottom - top);
        if (mvSetList.getVisibility() == View.VISIBLE) {
            if (mvSetState == MV_SET_LIST_VISIBLE) {
                mvSetList.layout(0, videoPlayerBottom, right, topOffset + bottom);
            } else if (mvSetState == MV_SET_LIST_ANIMATING) {
                // While animating, the list keeps its measured height, which animateMvSetList
                // changes on every frame.
                mvSetList.layout(0, videoPlayerBottom, right, videoPlayerBottom + mvSetList.getMeasuredHeight());
            }
        }
        // The mini bar and the play container follow the video: along the layout's bottom at
        // position 1, otherwise along the video's bottom edge.
        if (slideProgress == 1) {
            minibar.layout(0, bottom - minibar.getMeasuredHeight(), right, bottom);
            miniPlayContainer.layout(0, bottom - miniPlayContainer.getMeasuredHeight(), miniPlayContainer.getMeasuredWidth(), bottom);
        } else {
            minibar.layout(0, topOffset + videoContainer.getMeasuredHeight() - minibar.getMeasuredHeight(), right, topOffset + videoContainer.getMeasuredHeight());
            miniPlayContainer.layout(0, topOffset + videoContainer.getMeasuredHeight() - miniPlayContainer.getMeasuredHeight(),
                    miniPlayContainer.getMeasuredWidth(), topOffset + videoContainer.getMeasuredHeight());
        }
        animationLayout.layout(0, topOffset, right, topOffset + bottom);
        // Captured only once, so later size changes do not alter the height used by the
        // non-animated comment path.
        if (fullHeight == -1) {
            fullHeight = getMeasuredHeight();
        }
        if (nextTipsView.getVisibility() == View.VISIBLE) {
            int width = nextTipsView.getMeasuredWidth();
            int height = nextTipsView.getMeasuredHeight();
            float rate = getResources().getDisplayMetrics().density;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // The tips line is centred horizontally, 8 dp below topOffset in portrait and 13
                // dp below it otherwise.
                nextTipsView.layout((right - width) >> 1, (int) (topOffset + 8 * rate),
                        ((right - width) >> 1) + width, (int) (topOffset + 8 * rate + height));
            } else {
                nextTipsView.layout((right - width) >> 1, (int) (topOffset + 13 * rate),
                        ((right - width) >> 1) + width, (int) (topOffset + 13 * rate + height));
            }
        }
    }

    public void setNextTips(SpannableString tips) {
        nextTipsView.setText(tips);
    }

    public void showNextTips() {
        nextTipsView.setVisibility(View.VISIBLE);
        // A HideTabTask is posted to run 3 seconds after the tips appear.
        postDelayed(new HideTabTask(this), 3000);
    }

    public void hideNextTips() {
        nextTipsView.setVisibility(View.INVISIBLE);
    }

    public void setListener(PanelSlideListener listener) {
        this.listener = listener;
    }

}

/*
 * Draws four small bars that rise and fall at random speeds while playing. start() schedules an
 * AnimationTask every 50 ms on a Timer thread, and that task calls moveBars, which shifts each
 * bar's top under a lock on bars and posts an invalidate. onDraw reads the same rects under that
 * lock and paints them centered in viewWidth by viewHeight. stop() cancels the timer, so a later
 * start() makes a new one.
 */
package com.tencent.mv.widget.playAnimationView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mv.common.util.ScreenUtils;

import java.util.Random;
import java.util.Timer;

public class PlayAnimationView extends View {

    private static final int BAR_WIDTH = (int) ( 2 * ScreenUtils.getDensity());
    private static final int BAR_GAP = (int) ( 2 * ScreenUtils.getDensity());

    private static final int BAR_MAX_HEIGHT = (int) (12 * ScreenUtils.getDensity());
    private static final int BAR_MOVE_STEP = (int) (1 * ScreenUtils.getDensity());

    private Paint paint;
    private Rect[] bars;
    private int[] barMaxTops;
    private int[] barSpeeds;
    private Random random;
    private Timer timer;

    /**
     * Area the bars are centered in, set by setSize and read by onDraw.
     */
    int viewWidth;
    int viewHeight;
    boolean playing = false;
    private boolean initialized = false;

    public PlayAnimationView(Context context) {
        super(context);
        initBars();
    }

    public PlayAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBars();
    }

    public PlayAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBars();
    }

    @SuppressLint("DrawAllocation")
	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (playing) {
            // draw bars
            int startX = (viewWidth - ((BAR_WIDTH + BAR_GAP) * 4 - BAR_GAP)) / 2;
            int startY = (viewHeight - BAR_MAX_HEIGHT) / 2;
            int save = canvas.save();
            canvas.translate(startX, startY);
            Rect[] rects = bars;
            // Locks against moveBars on the timer thread, so a half-updated set of bars is never
            // drawn.
            synchronized (bars) {
                for(Rect rect : rects) {
                    canvas.drawRect(rect, paint);
                }
            }
            canvas.restoreToCount(save);
        }
    }

    public void start() {
        playing = true;
        // Only the first start creates a timer, so repeated calls don't stack tasks.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new AnimationTask(this), 0, 50);
        }
    }

    public void setSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    @SuppressLint("NewApi")
	private void initBars() {
        if (!initialized) {
            paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);

            final int step = BAR_WIDTH + BAR_GAP;

            bars = new Rect[4];
            barMaxTops = new int[4];
            barSpeeds = new int[4];

            random = new Random();
            for(int i = 0; i < 4; i ++)  {
                bars[i] = new Rect();
                bars[i].left = i * step;
                bars[i].right = i * step + BAR_WIDTH;
                // Each bar's top starts somewhere in the lower half, and its upper limit is also
                // picked in the lower half. The bottom stays at BAR_MAX_HEIGHT.
                bars[i].top = BAR_MAX_HEIGHT / 2 + random.nextInt(BAR_MAX_HEIGHT / 2);
                bars[i].bottom = BAR_MAX_HEIGHT;
                barMaxTops[i] = BAR_MAX_HEIGHT / 2 + random.nextInt(BAR_MAX_HEIGHT / 2);
                // set speed
                barSpeeds[i] = random.nextInt(2) == 1 ?  random.nextInt(BAR_MOVE_STEP) + 1 : -(random.nextInt(BAR_MOVE_STEP) + 1);
            }

            getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
            initialized = true;
        }
    }

    public void stop() {
        playing = false;
        initialized = false;
        // A cancelled Timer cannot be reused, so it is dropped and start() builds a new one.
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    final void moveBars() {
        // update the position.
        synchronized (bars) {
        for(int i = 0; i < 4; i ++) {
            bars[i].top += barSpeeds[i];
            if (bars[i].top < 0) {
                bars[i].top = 0;
                barSpeeds[i] = - barSpeeds[i];
            }
            // The top bounces between 0 and barMaxTops[i], flipping direction at each. A top that
            // starts below its limit is clamped on the first tick: top 20 with limit 15 and speed
            // 2 becomes 15 with speed -2.
            if (bars[i].top > barMaxTops[i]) {
                bars[i].top = barMaxTops[i];
                barSpeeds[i] = - barSpeeds[i];
            }
        }
        }

        // Uses postInvalidate because this runs on the timer thread, not the UI thread.
        postInvalidate();
    }

}

/*
 * Abstract base for pull-to-refresh header drawables. setProgress forwards to the abstract
 * updateProgress with the force flag false, so subclasses supply all progress drawing. The class
 * holds a color array, a running flag that Animatable.isRunning reports, and one main-looper
 * Handler that post, postDelayed and removeCallbacks share.
 */
package com.tencent.mv.widget.ptr.header;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public abstract class HeaderDrawable extends Drawable implements Animatable {

    /**
     * Stored as passed with no copy, so if a caller passes an existing array and later changes it,
     * the change shows through getColors.
     */
    private int[] colors;

    private Handler handler;

    /**
     * Only setRunning changes this flag; this class does not touch it from start or stop.
     */
    private boolean running;

    private final Context context;

    public HeaderDrawable(Context context) {
        this.context = context;
        // reference to the dalvik hack class
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public int[] getColors() {
        return this.colors;
    }

    /**
     * set progress percent
     *
     * @param percent percent of ptr made
     */
    public void setProgress(float percent) {
        updateProgress(percent, false);
    }

    /**
     * update headerView progress
     *
     * @param percent percent of ptr made
     */
    abstract public void updateProgress(float percent, boolean isForceAtRefreshView);

    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT tells the framework the drawable may contain partly transparent pixels, so
        // content behind it is still drawn.
        return PixelFormat.TRANSLUCENT;
    }

    protected Context getContext() {
        return context;
    }

    protected void post(Runnable r) {
        postDelayed(r, 0);
    }

    /**
     * Creates the handler on first use, bound to the main looper, so runnables run on the UI
     * thread whichever thread posts them. The delay is in milliseconds; post passes 0, which
     * queues the runnable behind messages already pending.
     */
    public void postDelayed(Runnable r, int delayMilliss) {
        if (this.handler == null) {
            synchronized (HeaderDrawable.class) {
                this.handler = new Handler(Looper.getMainLooper());
            }
        }
        this.handler.postDelayed(r, delayMilliss);
    }

    /**
     * Before the first post no handler exists, and no callbacks can be pending, so this does
     * nothing.
     */
    protected void removeCallbacks(Runnable runnable) {
        if (this.handler != null) {
            this.handler.removeCallbacks(runnable);
        }
    }

    /**
     * Scales by the display density and truncates: at density 2.75, 3 dp is 8.25 and returns 8.
     */
    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext()
                .getResources().getDisplayMetrics());
    }
}

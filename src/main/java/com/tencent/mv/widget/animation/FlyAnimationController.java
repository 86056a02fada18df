/*
 * Runs a burst of identical sprites along one path over a container view. The constructor creates
 * the pending elements and records the container's window position. buildPath or setPath replaces
 * the path with a MeasuredPathCursor, and setSpeed must follow it because it reads the new split
 * distance. start() adds an AnimationView and drives onUpdate from a linear ValueAnimator whose
 * value tracks elapsed milliseconds. Each tick releases pending elements into the active list at
 * the spawn rate, advances them and drops finished ones. finish() removes the view, returns the
 * active elements to the pending list and notifies the listener.
 */
package com.tencent.mv.widget.animation;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.widget.animation.motion.MeasuredPathCursor;
import com.tencent.mv.widget.animation.motion.PathCursor;

import java.util.ArrayList;
import java.util.Timer;

public class FlyAnimationController
{
    private static final String TAG = FlyAnimationController.class.getSimpleName();
    private long endTime;
    private ValueAnimator animator;
    private ArrayList<AnimationElement> activeElements = new ArrayList<>();
    private ViewGroup container;
    private int[] containerLocation;
    private int elementCount;
    /**
     * Stays 0 until setSpeed computes it, and is passed to each element as its acceleration.
     */
    private float gravity;
    private AnimationEndListener listener;
    private PathCursor path;
    private ArrayList<AnimationElement> pendingElements;
    private float speed = 20.0F;
    private long startTime = 0L;
    /**
     * Elements per millisecond; the default 0.005 is five per second.
     */
    private float spawnRate = 0.005F;
    private Timer timer;
    private AnimationView view;

    public FlyAnimationController(int count, BitmapDrawable drawable, ViewGroup container, PathCursor path)
    {
        this.container = container;
        this.elementCount = FormatUtils.bucketSize(count);
        this.pendingElements = new ArrayList<>();
        this.path = path;
        this.containerLocation = new int[2];
        // Read once at construction, so a container that moves afterwards leaves this location
        // stale.
        this.container.getLocationInWindow(this.containerLocation);
        for (int i = 0; i < count; i++)
        {
            AnimationElement element = new AnimationElement(drawable.getBitmap());
            element.setLocation(this.containerLocation);
            this.pendingElements.add(element);
        }
    }

    public void buildPath(View startView, View middleView, View endView, int[] startPoint, int[] middlePoint, int[] endPoint, boolean inWindow)
    {
        // An explicit point is used only when the matching view is null; otherwise the view's
        // centre in window coordinates replaces it.
        int[] start = startPoint;
        int[] middle = middlePoint;
        int[] end = endPoint;
        if (startView != null)
        {
            start = new int[2];
            startView.getLocationInWindow(start);
            start[0] += startView.getMeasuredWidth() / 2;
            start[1] += startView.getMeasuredHeight() / 2;
        }
        if (middleView != null)
        {
            middle = new int[2];
            middleView.getLocationInWindow(middle);
            middle[0] += middleView.getMeasuredWidth() / 2;
            middle[1] += middleView.getMeasuredHeight() / 2;
        }
        if (endView != null)
        {
            end = new int[2];
            endView.getLocationInWindow(end);
            end[0] += endView.getMeasuredWidth() / 2;
            end[1] += endView.getMeasuredHeight() / 2;
        }
        Path fullPath = new Path();
        fullPath.moveTo(start[0], start[1]);
        // The control point takes the start x and a y near the middle point, so the curve bends
        // before arriving at the middle.
        if (inWindow)
            fullPath.quadTo(start[0], middle[1] - 80, middle[0], middle[1]);
        else
            fullPath.quadTo(start[0], middle[1] - this.containerLocation[1], middle[0] - this.containerLocation[0], middle[1] - this.containerLocation[1]);
        fullPath.lineTo(end[0], end[1]);
        // The middle-to-end segment is measured separately, and its length is handed to the cursor
        // as the end-segment length.
        Path endSegment = new Path();
        if (inWindow)
            endSegment.moveTo(middle[0], middle[1]);
        else
            endSegment.moveTo(middle[0] - this.containerLocation[0], middle[1] - this.containerLocation[1]);
        endSegment.lineTo(end[0], end[1]);
        PathMeasure pathMeasure = new PathMeasure(endSegment, false);
        this.path = new MeasuredPathCursor(fullPath);
        ((MeasuredPathCursor)this.path).setEndSegmentLength(pathMeasure.getLength());
    }

    public void cancel()
    {
        if ((this.animator != null) && (this.animator.isRunning()))
        {
            this.animator.cancel();
            finish();
        }
        if (this.timer != null)
        {
            this.timer.cancel();
            this.timer.purge();
            finish();
        }
    }

    final void finish()
    {
        this.container.removeView(this.view);
        this.view = null;
        this.container.postInvalidate();
        // Copies the elements still active back into the pending list.
        this.pendingElements.addAll(this.activeElements);
        if (this.listener != null)
            this.listener.onFinish();
    }

    void onUpdate(long time)
    {
        QZoneLog.info(TAG, "onUPdate:" + time);
        // Spawned count is elementCount minus the pending size; spawning continues while it is at
        // most spawnRate·time. At rate 0.005 and time 400 the loop stops at 3 spawned, so
        // floor(rate·t)+1 have started. Nothing spawns at or after endTime.
        while ((time < this.endTime) && (!this.pendingElements.isEmpty()) && (this.elementCount - this.pendingElements.size() <= this.spawnRate * (float)time))
        {
            AnimationElement element = this.pendingElements.remove(0);
            element.start(time, this.path, this.speed, this.gravity);
            this.activeElements.add(element);
        }
        synchronized (this.activeElements)
        {
            for (int i = 0; i < this.activeElements.size(); i++)
                if (!this.activeElements.get(i).update(time))
                {
                    this.activeElements.remove(i);
                    // Stepping the index back after a removal keeps the next element from being
                    // skipped.
                    i--;
                }
        }
        this.view.postInvalidate();
    }

    public void setListener(AnimationEndListener listener)
    {
        this.listener = listener;
    }

    public void setPath(View startView, View endView, boolean inWindow)
    {
        // The container's centre becomes the middle point of the curve.
        buildPath(startView, this.container, endView, null, null, null, inWindow);
    }

    public void setSpawnRate(float perSecond)
    {
        // Converts per second to per millisecond, so 5 becomes 0.005.
        this.spawnRate = (perSecond / 1000.0F);
    }

    public void setSpeed(float speed)
    {
        this.speed = speed;
        // Equals -2·speed/accelDuration, the deceleration that brings an element from 2·speed to
        // rest exactly at the split point. With speed 0.5 and split 200, accelDuration is 400 and
        // gravity is -0.0025. The path must already be a MeasuredPathCursor.
        this.gravity = (2.0F * -this.speed / (((MeasuredPathCursor)this.path).getSplitDistance() / this.speed));
    }

    public void start()
    {
        this.view = new AnimationView(this.container.getContext());
        this.container.addView(this.view);
        this.view.setElements(this.activeElements);
        // Travel time plus 300 of hold, plus 300 of fade, plus the time needed to release the last
        // element. With length 500, speed 0.5, 5 elements and rate 0.005 this is 1000 + 600 + 800
        // = 2400 ms.
        this.endTime = (long)(this.path.getLength() / this.speed + 300.0F + 300.0F + (this.elementCount - 1) / this.spawnRate);
        startAnimator(new LinearInterpolator(), this.endTime);
    }

    private void startAnimator(Interpolator interpolator, long duration)
    {
        // With the linear interpolator, the animated value runs from 0 to duration over duration
        // ms, so onUpdate receives the elapsed ms as its time.
        this.animator = ValueAnimator.ofInt(new int[] { 0, (int)duration });
        this.animator.setDuration(duration);
        this.animator.addUpdateListener(new FlyUpdateListener(this));
        this.animator.addListener(new FlyEndListener(this));
        this.animator.setInterpolator(interpolator);
        this.animator.start();
    }
}

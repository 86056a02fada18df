/*
 * Animates the frame's pull offset toward a target by driving an android Scroller and re-posting
 * itself on the frame. scrollTo records the start and target positions, starts the scroller from Y
 * 0 with the distance as dy, and posts itself. Each run feeds that step's delta to
 * PtrFrameLayout.updatePosition until the scroller ends, then calls frame.onScrollFinished.
 * stopIfRunning aborts and calls frame.onScrollStopped, while forceStop aborts without telling the
 * frame. running is set true only by scrollTo and cleared by reset.
 */
package com.tencent.mv.widget.ptr;

import android.widget.Scroller;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

///////////////////////////////////////////////////////////////////////////////////////////
// Scroller
///////////////////////////////////////////////////////////////////////////////////////////

class ScrollChecker implements Runnable {

    /**
     * Scroller Y from the previous step, counted from 0, so the deltas add up to the whole
     * distance.
     */
    private int lastPos;
    private int startPos;
    private int targetPos;
    private Scroller scroller;
    boolean running;
    @SuppressWarnings({"FieldCanBeLocal"})
    final PtrFrameLayout frame;

    public ScrollChecker(PtrFrameLayout frame)
    {
        this.frame = frame;
        this.running = false;
        this.scroller = new Scroller(frame.getContext());
        // class reference that keeps this class out of dex pre-verification
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        // Done when computeScrollOffset reports no more animation or the scroller is already
        // finished.
        boolean finish = !scroller.computeScrollOffset() || scroller.isFinished();
        int currY = scroller.getCurrY();
        // Example: start 100, target 0 gives distance -100; steps reaching currY -30 then -70 give
        // deltas -30 and -40.
        int deltaY = currY - lastPos;
        if (PtrFrameLayout.DEBUG && (deltaY != 0))
        {
            QZoneLog.verbose(frame.TAG, "scroll: " + finish + ", start: " + startPos
                    + ", to: " + targetPos + ", currentPos:" + frame.ptrIndicator.getCurrentPos()
                    + ", current :" + currY + ", last: " + lastPos + ", delta: " + deltaY);
        }
        if (!finish)
        {
            lastPos = currY;
            PtrFrameLayout.updatePosition(frame, deltaY);
            // Re-posting schedules the next step; the loop ends only through finish or a stop.
            frame.post(this);
            return;
        }
        finish();
    }

    private void finish()
    {
        if (PtrFrameLayout.DEBUG)
        {
            QZoneLog.verbose(frame.TAG, "finish, currentPos:" + frame.ptrIndicator.getCurrentPos());
        }
        reset();
        frame.onScrollFinished();
    }

    private void reset()
    {
        running = false;
        lastPos = 0;
        // Removing pending posts of this runnable keeps a queued step from moving the frame after
        // a stop.
        frame.removeCallbacks(this);
    }

    final void forceStop()
    {
        reset();
        if (!scroller.isFinished())
        {
            scroller.forceFinished(true);
        }
    }

    public void stopIfRunning()
    {
        if (running)
        {
            if (!scroller.isFinished())
            {
                scroller.forceFinished(true);
            }
            frame.onScrollStopped();
            reset();
        }
    }

    public void scrollTo(int to, int duration)
    {
        // Already at the target: nothing is scheduled, running is left as it was, and
        // onScrollFinished is not called.
        if (frame.ptrIndicator.isAtPosition(to))
        {
            // no ops
            return;
        }

        startPos = frame.ptrIndicator.getCurrentPos();
        targetPos = to;
        int distance = to - startPos;
        if (PtrFrameLayout.DEBUG)
        {
            QZoneLog.debug(frame.TAG, "tryToScrollTo: start: " + startPos
                    + ", distance:" + distance + ", to:%" + to);
        }

        // Cancels any queued step and any animation in flight, so an old and a new scroll never
        // both apply deltas.
        frame.removeCallbacks(this);

        // The new animation starts at Y 0, so the delta baseline has to start there too.
        lastPos = 0;

        if (!scroller.isFinished())
        {
            scroller.forceFinished(true);
        }

        scroller.startScroll(0, 0, 0, distance, duration);
        frame.post(this);
        running = true;
    }
}

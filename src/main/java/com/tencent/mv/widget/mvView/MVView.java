/*
 * View that drives a set of layers from the UI thread: a TickThread keeps posting invalidate, and
 * onDraw advances two clocks and draws each layer. totalTime counts all elapsed time while
 * ticking. playTime counts only while playing is true, and setPlayTime can overwrite it. resume
 * starts ticking and pause stops it; stop also resets totalTime and sends a clear command to every
 * layer. layers is locked for both adding and drawing, so the list does not change mid-frame.
 */
package com.tencent.mv.widget.mvView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class MVView extends View
{

	private static String TAG = "MVView";
	private TickThread tickThread = null;
	int totalTime = 0;
	private Paint paint;
	private long lastFrameTime = 0;
	private volatile int playTime = 0;
	private final Object lock = new Object();
	private volatile Boolean playing = false;

	private final ArrayList<LayerBase> layers = new ArrayList<LayerBase>();

	TimeListener timeListener = null;
	private boolean showFps = false;
	int interval = 20;

	/**
	 * 0 while running and 1 after stop, so repeated stop calls return early.
	 */
	private Integer state = 0;

	@SuppressLint("NewApi")
	public MVView(Context context)
	{
		super(context);
		initPaint();
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	public MVView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaint();
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	public MVView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initPaint();
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	private void initPaint()
	{
		paint = new Paint();
		paint.setTextSize(36);
		paint.setARGB(255, 255, 255, 255);
		paint.setTextAlign(Paint.Align.LEFT);
	}

	public void addLayer(LayerBase layer)
	{
		synchronized (layers)
		{
			layers.add(layer);
		}
	}

	public void setTimeListener(TimeListener l)
	{
		this.timeListener = l;
	}

	public void resume()
	{
		Log.i(TAG, "resume");

        // resume from pause will reset state to run
        synchronized (state)
        {
            state = 0;
        }

		synchronized (layers)
		{
			lastFrameTime = 0;
		}
		if (tickThread == null)
		{
			// A thread dropped by pause is replaced here because a finished thread cannot be
			// started again.
			tickThread = new TickThread(this, this);
		}
		if (!tickThread.isAlive())
			try
			{
				tickThread.start();
			} catch (IllegalThreadStateException e)
			{

			}
	}

	public void pause()
	{
		Log.i(TAG, "pause");
        try {
            if (tickThread != null)
            {
                synchronized (tickThread) {
                    // recheck
                    if (tickThread != null)
                    {
                        // Only sets the stop flag; the thread is not joined, so it may finish its
                        // current tick before exiting.
                        tickThread.requestStop();
                        tickThread = null;
                    }
                }
            }
        } catch (Exception e) {
            QZoneLog.error(TAG, "pause Exception", e);
        }
	}

	public void stop()
	{
		Log.i(TAG, "stop");
		// already stopped
		synchronized (state)
		{
			if (state == 1)
			{
				return;
			}
			state = 1;
		}
		pause();
        postInvalidate();
		totalTime = 0;
        try {
            synchronized (layers) {
                for (LayerBase layer : layers) {
                    // Character 4 is TimedEvent.COMMAND_CLEAR, which clears each layer's sprites
                    // and marks the layer uninitialized.
                    layer.onCommand((char) 4);
                }
            }
        } catch (Exception e) {
            QZoneLog.error(TAG, "Stop Exception", e);
        }
	}

	public void setPlayTime(int time)
	{
		this.playTime = time;
	}

	/**
	 * The argument is inverted: passing true freezes playTime while totalTime keeps running.
	 */
	public void setPlaying(boolean is_pause)
	{
		playing = !is_pause;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		long t1 = SystemClock.elapsedRealtime();
        try {
            synchronized (layers) {
                long now = SystemClock.elapsedRealtime();
                // A zero lastFrameTime marks the first frame after resume, so that frame adds no
                // elapsed time.
                if (lastFrameTime == 0)
                {
                    lastFrameTime = now;
                }
                // With lastFrameTime 1000 and now 1020, totalTime grows by 20 ms, and playTime
                // also grows by 20 ms if playing.
                totalTime += now - lastFrameTime;
                if (playing)
                {
                    playTime += now - lastFrameTime;
                }
                lastFrameTime = now;
                for (LayerBase layer : layers) {
                    layer.draw(canvas, totalTime, playTime);
                }
            }
        } catch (Exception e) {
            QZoneLog.error(TAG, "onDraw exception", e);
        }

		if (showFps)
		{
			// Shows how many milliseconds this onDraw call took.
			canvas.drawText(SystemClock.elapsedRealtime() - t1 + "ms", 0, 36, paint);
		}
	}

	public void setInterval(int ms)
	{
		this.interval = ms;
	}
}

/*
 * SurfaceView that draws its layers on a separate RenderThread instead of in onDraw. The thread
 * runs only while the surface exists and the owner has called resume. resume and surfaceCreated
 * each start it once both conditions hold, and pause or surfaceDestroyed stops it, waits for it
 * and drops it. The time and layer fields are package-visible because the render thread reads and
 * advances them.
 */
package com.tencent.mv.widget.mvView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class MVSurface extends SurfaceView implements SurfaceHolder.Callback
{

	private static String TAG = "MVSurface";
	private boolean surfaceReady = false;
	private boolean resumed = false;
	SurfaceHolder holder;
	boolean transparent = false;
	private RenderThread renderThread = null;
	int renderTime = 0;
	long lastFrameTime = 0;
	volatile int playTime = 0;
	private final Object lock = new Object();
	volatile Boolean playing = false;

	final ArrayList<LayerBase> layers = new ArrayList<LayerBase>();

	TimeListener timeListener = null;

	@SuppressLint("NewApi")
	public MVSurface(Context context)
	{
		super(context);
		initHolder();
		this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	public MVSurface(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initHolder();
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	public MVSurface(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initHolder();
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	private void initHolder()
	{
		holder = this.getHolder();
		holder.addCallback(this);
		holder.setFormat(PixelFormat.RGB_565);
		surfaceReady = false;
	}

	public void resume()
	{
		Log.i(TAG, "resume");
		// A finished thread cannot be started again, so pause drops the thread and the next resume
		// creates a new one here.
		if (renderThread == null)
		{
			renderThread = new RenderThread(this);
		}
		if (surfaceReady)
		{
			if (!renderThread.isAlive())
				try
				{
					renderThread.start();
				} catch (IllegalThreadStateException e)
				{

				}
		}
		// surfaceCreated will call resume()
		resumed = true;
	}

	public void pause(boolean cleanScreen)
	{
		Log.i(TAG, "pause");
		if (renderThread != null)
		{
			renderThread.stopAndWait(cleanScreen);
			renderThread = null;
		}
		// Clearing lastFrameTime makes the first frame after resume add zero elapsed time instead
		// of the whole paused gap.
		lastFrameTime = 0;
		resumed = false;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		surfaceReady = true;
		if (resumed)
		{
			resume();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		Log.i(TAG, "surface change");

		if (surfaceReady)
		{
			if (renderThread != null)
			{
				renderThread.onSizeChanged(width, height);
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		surfaceReady = false;
		// Stops the thread without a clearing frame, because the surface can no longer be drawn.
		pause(false);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{

	}
}

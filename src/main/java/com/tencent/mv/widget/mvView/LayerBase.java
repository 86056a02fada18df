/*
 * Base for a drawable layer that holds sprites and a queue of timed show, hide, clear and end
 * events. draw applies any events that are due, then, while the layer is active and visible, calls
 * onStart once per initialization and draws each sprite. onCommand applies the same actions at
 * once. Nothing in this class sets active to true, so draw does nothing until a subclass does.
 */
package com.tencent.mv.widget.mvView;

import android.graphics.Canvas;

import com.tencent.mv.widget.mvView.b.Sprite;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

public class LayerBase
{
	protected static Random random = new Random(1868870571);
	protected boolean active = false;
	protected boolean initialized = false;
	protected int startTime = 0;
	protected int currentTime = 0;
	public boolean visible = false;
	protected ArrayList<Sprite> elements = new ArrayList<Sprite>();

	protected Queue<TimedEvent> events = new LinkedList<TimedEvent>();
	protected final Object lock = new Object();
	protected int width;
	protected int height;

	public LayerBase()
	{
		super();
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	/**
	 * Events are applied and removed up to the first one still in the future, so the queue must be
	 * in ascending time order. Flags are checked in turn, so SHOW|HIDE leaves the layer hidden.
	 * Flags 5 due at 1000, with playTime 1200, make the layer visible and clear its sprites.
	 */
	protected void processEvents(int playTime)
	{
		synchronized (lock)
		{
			while (events.size() > 0)
			{
				TimedEvent ev = events.peek();
				if (ev == null)
				{
					break;
				} else if (ev.time <= playTime)
				{
					if ((ev.flags & TimedEvent.COMMAND_BIT_SHOW) > 0)
					{
						visible = true;
					}
					if ((ev.flags & TimedEvent.COMMAND_BIT_HIDE) > 0)
					{
						visible = false;
					}
					if ((ev.flags & TimedEvent.COMMAND_BIT_CLEAR) > 0)
					{
						initialized = false;
						clearElements();
					}
					if ((ev.flags & TimedEvent.COMMAND_BIT_END) > 0)
					{
						active = false;
						initialized = false;
						visible = false;
					}
					events.poll();
				} else
				{
					break;
				}
			}
		}
	}

	public void onCommand(char cmd)
	{
		switch (cmd)
		{
		case TimedEvent.COMMAND_CLEAR:
			initialized = false;
			clearElements();
			break;
		case TimedEvent.COMMAND_END:
			active = false;
			initialized = false;
			visible = false;
			break;
		case TimedEvent.COMMAND_HIDE:
			visible = false;
			break;
		case TimedEvent.COMMAND_SHOW:
			visible = true;
			break;
		}
	}

	public void draw(Canvas canvas, int renderTime, int playTime)
	{

		if (active && canvas != null)
		{
			width = canvas.getWidth();
			height = canvas.getHeight();
			currentTime = renderTime;
			// Events are timed against renderTime, not playTime.
			processEvents(renderTime);
			if (visible)
			{
				if (active && !initialized)
				{
					synchronized (lock)
					{
						// startTime becomes the time of the first queued hide event, or 0 if there
						// is none.
						startTime = 0;
						for (TimedEvent ev : events)
						{
							if ((ev.flags & TimedEvent.COMMAND_BIT_HIDE) > 0)
							{
								startTime = ev.time;
								break;
							}
						}
					}
					onStart(renderTime);
					initialized = true;
				}
				try
				{
					drawElements(canvas, renderTime, playTime);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public void onStart(int playTime)
	{

	}

	public void clearElements()
	{
		elements.clear();
	}

	public void drawElements(Canvas canvas, int renderTime, int playTime)
	{
		for (Sprite element : elements)
		{
			element.draw(canvas, renderTime, playTime);

		}
	}
}

/*
 * Timer for MVView: until stopped, it reports the view's totalTime to the listener, posts an
 * invalidate so onDraw runs, and sleeps for the view's interval.
 */
package com.tencent.mv.widget.mvView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class TickThread extends Thread
{
	final MVView view;
	private MVView invalidateTarget;
	private volatile boolean stopped = false;

	public TickThread(MVView view, MVView invalidateTarget) {
		super();
		this.view = view;
		this.invalidateTarget = invalidateTarget;
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	@Override
	public void run()
	{
		while (!stopped)
		{
			if (view.timeListener != null)
			{
				view.timeListener.onTimeChanged(view.totalTime);
			}
			invalidateTarget.postInvalidate();
			try
			{
				sleep(view.interval);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void requestStop()
	{
		// Checked once per loop, so the thread exits after its current sleep.
		stopped = true;
	}

}

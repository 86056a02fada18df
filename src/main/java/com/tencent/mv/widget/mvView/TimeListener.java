/*
 * Receives elapsed render time from the tick and render threads.
 */
package com.tencent.mv.widget.mvView;

public interface TimeListener
{
	public void onTimeChanged(int time);
}

/*
 * Callback that receives the view whose checked state changed and the new state.
 */
package com.tencent.mv.view.widget.roundrectpathview;

public interface CheckedChangeListener
{
	public void onCheckedChanged(RoundRectCheckable view, boolean checked);
}

/*
 * A Checkable that can take a checked-change listener, build an animator for its outline, and set
 * its percent, stroke, fill colour and corner radius.
 */
package com.tencent.mv.view.widget.roundrectpathview;

import android.animation.Animator;
import android.widget.Checkable;

public interface RoundRectCheckable extends Checkable
{
	public void setOnCheckedChangeListener(CheckedChangeListener listener);

	public Animator createAnimator();

	public void setPercent(float percent);

	public void setStroke(int color, int width);

	public void setFillColor(int color);

	public void setRoundRectRadius(float radius);
}

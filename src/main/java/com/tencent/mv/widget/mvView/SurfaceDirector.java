/*
 * Base that holds an MVSurface for subclasses, with an onTimeUpdate hook that does nothing unless
 * overridden.
 */
package com.tencent.mv.widget.mvView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public abstract class SurfaceDirector
{
	protected MVSurface surface;

	public SurfaceDirector(MVSurface surface)
	{
		super();
		this.surface = surface;
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	public void onTimeUpdate(int playTime, boolean playing)
	{
	}

}

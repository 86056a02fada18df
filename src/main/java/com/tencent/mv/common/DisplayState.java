/*
 * Holds global image display state in static fields and exposes only isEnabled, which reads the
 * flag under the class lock.
 */
package com.tencent.mv.common;

import com.tencent.component.widget.AsyncImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 全局图片载入状态 控制
 * 
 * 
 */
public final class DisplayState
{
	private static volatile TinAppConfig.PhotoMode photoMode = TinAppConfig.PhotoMode.AUTO;
	private static boolean enabled = true;;
	private static volatile boolean autoRefresh = true;
	private static boolean paused = false;
	private static volatile boolean busy = false;
	/**
	 * Entries are weak references, so listed views can still be garbage collected.
	 */
	public static ArrayList<WeakReference<AsyncImageView>> imageViews = new ArrayList();

	public static synchronized boolean isEnabled()
	{
		return enabled;
	}

}

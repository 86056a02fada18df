/*
 * Holds process-wide static state: the Context, the HostInterface, the debug and gray flags, and
 * an optional StatsReporter. initialize, which BaseApplication.onCreate calls, first stores the
 * context and derives both flags from the application's ApplicationInfo, then stores the host
 * interface. The delegating Context methods all go through getContext, so each throws
 * BaseLibException until a non-null context has been set. getStatsReporter falls back to
 * StatsReporter.DEFAULT while no reporter is held.
 */
package com.tencent.base;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;

import com.tencent.base.util.ProcessUtils;
import com.tencent.wns.log.WnsLogger;
import com.tencent.wns.util.AppInfoUtils;

import java.io.File;

public final class AppGlobals {
	private static boolean initialized = false;

	/**
	 * Call this method in your application initialization
	 * 
	 * @param context
	 */
	public static final void initialize(Context context, HostInterface hostInterface) {
		initialized = true;
		// initContext computes debugMode and grayMode, so isDebug and isDebugOrGray report false
		// until this call finishes.
		initContext(context);
		setHostInterface(hostInterface);
	}

	/**
	 * Context管理
	 */
	private static Context context;

	public static final Context getContext() {
		if (context == null) {
			// Throwing here instead of returning null makes a missing initialize call fail at the
			// first use of the context.
			throw new BaseLibException("Global's Context is NULL, have your Application in manifest subclasses " +
					"BaseApplication or Call 'Global.init(this)' in your own Application ? ");
		}
		return context;
	}

	public static final void initContext(Context c) {
		context = c;
        try {
            // GET_META_DATA is requested so that info.metaData is filled in. A null info leaves
            // both flags at their earlier values.
            ApplicationInfo info = AppInfoUtils.getApplicationInfo(context, PackageManager.GET_META_DATA);
            if (info != null) {
                // debugMode is true when the FLAG_DEBUGGABLE bit is set in the application flags.
                debugMode = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                // The meta-data key is the package name plus ".isGray", so for package a.b the key
                // is a.b.isGray. A null bundle gives false, and Bundle.getBoolean also returns
                // false when the key is absent.
                grayMode = info.metaData == null? false: info.metaData.getBoolean(context.getPackageName() + ".isGray");
            }
            if (debugMode || grayMode) {
                WnsLogger.log(8, "Wns.Global.Runtime", "DEBUG or gray is ON , debug = " + debugMode + ", gray=" + grayMode, null);
            }
        } catch (Exception e) {
            // Any exception, whether from reading package info or from logging, resets both flags
            // to false. The failure is swallowed, not thrown out of initialize.
            debugMode = false;
            grayMode = false;
        }
	}

	/**
	 * HostInterface管理
	 */
	private static HostInterface hostInterface = null;

	public static final HostInterface getHostInterface() {
		if (hostInterface == null) {
			throw new BaseLibException("Global's hostInterface is NULL, have your Application in manifest subclasses " +
					"BaseApplication or Call 'Global.init(this)' in your own Application ? ");
		}
		return hostInterface;
	}

	public static final void setHostInterface(HostInterface hostInterface0) {
		hostInterface = hostInterface0;
	}

	/**
	 * Debug管理
	 */
	private static boolean debugMode = false;
	private static boolean grayMode = false;

	public static final boolean isDebug() {
		return debugMode;
	}

	public static final boolean isDebugOrGray() {
		return debugMode || grayMode;
	}

	// Util method
	/**
	 * 实用方法
	 */
	public static final String getProcessName() {
		// Unlike the helpers below, this passes the raw field instead of calling getContext, so it
		// does not throw BaseLibException when no context is set.
		return ProcessUtils.getProcessName(context);
	}

	// Context method
	/**
	 * Context方法
	 */
	public static final AssetManager getAssets() {
		// Each helper from here down calls getContext and forwards its arguments unchanged. Each
		// therefore throws BaseLibException before initContext has stored a non-null context.
		return getContext().getAssets();
	}

	public static final Resources getResources() {
		return getContext().getResources();
	}

	public static final PackageManager getPackageManager() {
		return getContext().getPackageManager();
	}

	public static final Looper getMainLooper() {
		return getContext().getMainLooper();
	}

	public static final Context getApplicationContext() {
		return getContext().getApplicationContext();
	}

	public static final String getPackageName() {
		return getContext().getPackageName();
	}

	public static final SharedPreferences getSharedPreferences(String name, int mode) {
		return getContext().getSharedPreferences(name, mode);
	}

	public static final File getFilesDir() {
		return getContext().getFilesDir();
	}

	public static final File getCacheDir() {
		return getContext().getCacheDir();
	}

	public static final void sendBroadcast(Intent intent) {
		getContext().sendBroadcast(intent);
	}

	public static final Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		return getContext().registerReceiver(receiver, filter);
	}

	public static final ComponentName startService(Intent service) {
		return getContext().startService(service);
	}

	public static final boolean stopService(Intent name) {
		return getContext().stopService(name);
	}

	public static final boolean bindService(Intent service, ServiceConnection conn, int flags) {
		return getContext().bindService(service, conn, flags);
	}

	public static final void unbindService(ServiceConnection conn) {
		getContext().unbindService(conn);
	}

	public static final Object getSystemService(String name) {
		return getContext().getSystemService(name);
	}

	private static StatsReporter statsReporter;

	public static StatsReporter getStatsReporter() {
		// A null field yields the shared no-op reporter, so callers never receive null.
		return null == statsReporter ? StatsReporter.DEFAULT : statsReporter;
	}
}

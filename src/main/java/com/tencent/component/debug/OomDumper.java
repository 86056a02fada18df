/*
 * Writes a heap dump into a report cache directory when a handled throwable counts as
 * out-of-memory and dumping is enabled. Instances come from getInstance through a lazy holder.
 * handleThrowable returns true for any such throwable, even when the dump itself fails, so callers
 * learn that it was an OOM rather than whether a file was written.
 */
package com.tencent.component.debug;

import android.content.Context;
import android.os.Debug;
import android.view.InflateException;

import com.tencent.component.utils.DateUtils;
import com.tencent.component.utils.FileUtils;
import com.tencent.component.utils.LazyValue;
import com.tencent.component.utils.LogUtils;
import com.tencent.component.utils.ToastUtils;

import java.io.File;

public final class OomDumper extends ReportCache {

	private static final long TIME_ONE_DAY = 24 * 60 * 60 * 1000L;
	private static final long DEFAULT_MAX_AGE = TIME_ONE_DAY;
	
	private static final String DIR_DEBUG_OOM = "oom";
	private static final String TAG = "OOMUtils";
	private boolean enabled;

	private static final LazyValue<OomDumper, Context> instances = new OomDumperFactory();

	OomDumper(Context ctx) {
		super(ctx, TAG, DIR_DEBUG_OOM);

		// Cache max age is one day, or three days (3 * 86,400,000 ms) when the app is debuggable.
		setMaxAge(!DebugUtils.checkDebuggable(ctx) ? DEFAULT_MAX_AGE : 3 * DEFAULT_MAX_AGE);
	}

	public boolean handleThrowable(Throwable t) {
		if (!enabled) {
			return false;
		} else {
			return dumpHprof(t);
		}
	}

	private boolean dumpHprof(Throwable t) {
		boolean result = false;
		if (t != null && isOutOfMemory(t)) {
			try {
				LogUtils.warn(TAG, "OOM occurs in " + getContext().getPackageName(), t);
				// The file name is the formatted current time, '#', the exception's simple class
				// name and ".hprof", for example "<time>#OutOfMemoryError.hprof".
				final File cacheFile = getCacheFile(DateUtils.formatCurrentTime() + '#' + t.getClass().getSimpleName() + ".hprof");
				// The dump runs only when a cache file was returned and FileUtils.createDir
				// reports success for its parent directory.
				if (cacheFile != null && FileUtils.createDir(cacheFile.getParentFile())) {
					Debug.dumpHprofData(cacheFile.getAbsolutePath());
				}
				if (DebugUtils.checkDebuggable(getContext()))
					ToastUtils.show(getContext(), "OOM occurs!!!");
			} catch (Throwable th) {
				LogUtils.warn(TAG, "fail to dump hprof", th);
			}
			result = true;
		}
		return result;
	}

	public static boolean isOutOfMemory(Throwable t) {
		// An InflateException counts as out-of-memory here, as well as a real OutOfMemoryError.
		return t != null && (t instanceof OutOfMemoryError || t instanceof InflateException);
	}

	public static OomDumper getInstance(Context ctx) {
		return instances.get(ctx);
	}
	
}

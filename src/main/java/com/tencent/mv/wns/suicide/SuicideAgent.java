/*
 * Restarts the background network service unless the app has come back to the foreground in the
 * meantime. suicide blocks the calling thread on sleeps: it stops the service, waits 500 ms, kills
 * it and waits RESTART_WAIT_MS. It then either calls cancel, or starts the service, waits 500 ms
 * more and passes the service pid to ProcessUtils.killOtherProcesses. The restart path therefore
 * sleeps 3000 ms in total.
 */
package com.tencent.mv.wns.suicide;

import android.app.ActivityManager;
import android.content.Context;

import com.tencent.component.utils.ProcessUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.wns.NetworkEngine;
import com.tencent.mv.wns.WnsClientHolder;

import java.util.List;

public class SuicideAgent {
	public static String TAG = "SuicideAgent";
	public static SuicideAgent instance = null;
	public static int counter = 0;
	public static int RESTART_WAIT_MS = 2000;
	public static int TIMEOUT_MS = 5000;

	private Context context;

	/**
	 * Lazily creates the single instance, capturing the application context on first use.
	 */
	public static SuicideAgent getInstance() {
		if (instance == null) {
			synchronized (SuicideAgent.class) {
				if (instance == null) {
					instance = new SuicideAgent();
				}
			}
		}
		return instance;
	}

	private SuicideAgent() {
		this.context = AppContext.getApplication();
	}

	public void suicide() {
		QZoneLog.info(TAG, "Suicide begin");
		String selfPkgName = AppContext.getApplication().getPackageName();
		try {
			WnsClientHolder.getInstance().getWnsClient().stopService(false, false);
			Thread.sleep(500L);
			WnsClientHolder.getInstance().getWnsClient().killService();

			Thread.sleep(RESTART_WAIT_MS);

			// Give up when the app came back to the foreground in the meantime
			List tasks = ((ActivityManager) this.context.getSystemService("activity")).getRunningTasks(2);
			// Only the first of up to two running tasks is checked. An empty list throws, and the
			// generic catch only logs it, so neither cancel nor restart happens.
			if (((ActivityManager.RunningTaskInfo) tasks.get(0)).topActivity.getPackageName().equals(selfPkgName)) {
				QZoneLog.info(TAG, "Suicide cancel,Top app:" + ((ActivityManager.RunningTaskInfo) tasks.get(0)).topActivity.getPackageName());

				cancel();
			} else {
				// Restart path: the service is started again, and a 500 ms wait comes before its
				// pid is read.
				WnsClientHolder.getInstance().getWnsClient().startService();
				Thread.sleep(500L);
				int pid = WnsClientHolder.getInstance().getWnsClient().getServicePid();
				ProcessUtils.killOtherProcesses(this.context, pid);
			}
		} catch (InterruptedException e) {
			QZoneLog.error("SuicideAgent", e.getMessage());
		} catch (Exception e) {
			QZoneLog.error("SuicideAgent", e.getMessage());
		}
	}

	/**
	 * Used when the app is back in front: it leaves power-saving mode through NetworkEngine
	 * instead of restarting anything.
	 */
	public void cancel() {
		NetworkEngine.getInstance().exitPowerSaving();
	}
}

/*
 * Batches report events and uploads them. handle() wraps each ReportDataEntry in a pooled
 * ReportEntry and posts it to a Handler on the main looper. There handleMessage appends it to
 * pending, and scheduleFlush arranges a flush message. A flush drops entries tried three times,
 * fills device details into each entry's report data and sends the batch through ReportSender;
 * success clears the list and failure schedules another flush. A "login" event redraws the sampler
 * from the configured rate.
 */
package com.tencent.mv.staticstic.click;

import GARNERIX.CommpassData;
import GARNERIX.ReportData;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.ObjectPool;
import com.tencent.component.utils.dispatch.DispatchEvent;
import com.tencent.component.utils.dispatch.DispatchHandler;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.AppDebug;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.staticstic.event.ReportDataEntry;
import com.tencent.mv.staticstic.report.ReportSender;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * 点击事件上报
 * @description 待上报条目满10条或距上次调度超过30秒时合并上报
 *     <ol>
 *         <li>每个条目最多尝试上报3次</li>
 *     </ol>
 */
public class ClickReporter implements Handler.Callback, Observer, DispatchHandler {

	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	/**
	 * Shared pool created with size 8; obtainEntry borrows wrappers from it and recycleEntry
	 * returns them.
	 */
	private static final ObjectPool<ReportEntry> entryPool = new ReportEntryPool(
			8);

	private final Handler handler;
	/**
	 * Entries waiting for upload; only code reached from handleMessage reads or changes it, so all
	 * list work happens on the main looper thread.
	 */
	private final List<ReportEntry> pending;
	/**
	 * Random on/off decision, drawn at construction and redrawn on each login event.
	 */
	private final ReportSampler sampler;

	/**
	 * Time in milliseconds when scheduleFlush last posted a flush message; 0 means none has been
	 * posted yet.
	 */
	private long lastFlushTime;

	public ClickReporter() {
		// Because the Handler uses the main looper with this object as callback, handleMessage
		// runs on the main thread whichever thread calls handle().
		handler = new Handler(AppContext.getMainLooper(), this);

		pending = new ArrayList<ReportEntry>(2);
		sampler = new ReportSampler();
		sampler.resample(sampleRate());

		registerLoginObserver();
	}

	private void registerLoginObserver() {
		// Subscribes to source "login", event id 1, delivered to onEventBackgroundThread, where
		// the sampler is redrawn.
		EventCenter.instance.addObserver(this, "login",
				ThreadMode.BackgroundThread,
				new int[] { 1 });
	}

	@Override
	public void handle(DispatchEvent data) {
		// The cast relies on StatisticReporter registering this handler only for the
		// ReportDataEntry class.
		ReportDataEntry event = (ReportDataEntry) data;
		Message msg = Message.obtain();
		msg.what = MSG_REPORT;
		msg.obj = obtainEntry(event);
		// Only the pooled wrapper is built on the calling thread; it joins pending later, when the
		// handler processes MSG_REPORT.
		handler.sendMessage(msg);
	}

	private static final int MSG_REPORT = 0;
	private static final int MSG_FLUSH_PENDDING = MSG_REPORT + 1;

	/**
	 * Flush window of 30 seconds, in milliseconds.
	 */
	private static final long DELAY_TIME = 30000;

	/**
	 * Posts a flush in any of four cases: none was ever posted, 30 s have passed since the last
	 * one, 10 or more entries wait, or no flush is queued. The very first post waits 30 s, and
	 * reaching 30 s or 10 entries flushes at once. Otherwise the wait is the rest of the window:
	 * posting 12 s after the last one delays by 18 s. While a flush is queued and under 10 entries
	 * wait, a new entry posts nothing.
	 */
	private void scheduleFlush() {
		long currenttime = now();
		if (lastFlushTime == 0 || (currenttime - lastFlushTime >= DELAY_TIME)
				|| pending.size() >= 10
				|| !handler.hasMessages(MSG_FLUSH_PENDDING)) {

			boolean first = (lastFlushTime == 0);
			Message msg = Message.obtain();
			msg.what = MSG_FLUSH_PENDDING;
			if (first) {
				handler.sendMessageDelayed(msg, DELAY_TIME);
			} else if ((currenttime - lastFlushTime >= DELAY_TIME)
					|| pending.size() >= 10) {
				handler.sendMessage(msg);
			} else {
				handler.sendMessageDelayed(msg, DELAY_TIME
						- (currenttime - lastFlushTime));
			}
			// Set only when a flush is posted, so the 30 s window counts from the last scheduling,
			// not from the last successful send.
			lastFlushTime = currenttime;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_REPORT:
			ReportEntry entry = (ReportEntry) msg.obj;
			pending.add(entry);
			scheduleFlush();
			break;

		case MSG_FLUSH_PENDDING:
			// On a failed send the entries stay pending; the message being handled is no longer
			// queued, so scheduleFlush sees no queued flush and posts another.
			if (!flushPending(pending)) {
				scheduleFlush();
			}
			break;
		}

		// Returns true for every message, including unknown what values.
		return true;
	}

	private boolean flushPending(List<ReportEntry> entries) {
		// A null or empty list counts as success, so no further flush is scheduled.
		if (entries == null || entries.isEmpty()) {
			return true;
		}

		for (Iterator<ReportEntry> iter = entries.iterator(); iter.hasNext();) {
			ReportEntry entry = iter.next();
			// Entries already sent three times are dropped and returned to the pool before the
			// next send. The count only rises in sendReports while the network is available, so
			// each entry gets at most three attempts that reach ReportSender.
			if (entry.retryCount >= 3) {
				iter.remove();
				recycleEntry(entry);
			}
		}

		boolean success = sendReports(entries);
		if (success) {
			// Emptied only on success, so a failed batch is resent whole on the next flush.
			entries.clear();
		}

		return success;
	}

	/**
	 * Returns false without sending when the list is null or NetworkUtils reports no network.
	 * Otherwise it gathers each entry's reportData into one list and its extras into one
	 * CommpassData. It is true only if ReportSender.reportData returns without throwing.
	 */
	private boolean sendReports(List<ReportEntry> entrys) {
		boolean success = false;

		if (entrys != null && NetworkUtils.isNetworkAvailable(AppContext.getApplication())) {
			LegacyLogUtils.info("ClickEventWnsAgent", "start report  with size:"
					+ entrys.size());

			ArrayList<ReportData> datas = new ArrayList<ReportData>(entrys.size());
			CommpassData compassData = new CommpassData();
			compassData.compassDataList = new ArrayList<>();

			for (ReportEntry entry : entrys) {
				// Counted before sending, so a failed upload still uses up one of the three
				// attempts.
				entry.retryCount++;

				// Device fields are filled only for entries that carry reportData; an entry with
				// only extras adds nothing to datas.
				if (entry.event.reportData != null) {
					WifiManager wm = (WifiManager) AppContext.getApplication()
							.getSystemService(Context.WIFI_SERVICE);
					if (wm != null) {
						WifiInfo info = wm.getConnectionInfo();
						if (info != null) {
							entry.event.reportData.MAC = info.getMacAddress();
						}
					}

					TelephonyManager tm = (TelephonyManager) AppContext.getApplication()
							.getSystemService(Context.TELEPHONY_SERVICE);
					if (tm != null) {
						entry.event.reportData.IMSI = tm.getSubscriberId();

						// The carrier name comes from the subscriber id prefix: three prefix
						// groups map to fixed names, and any other non-empty id gives an empty
						// string. An empty or null id leaves ISP unchanged.
						if (!TextUtils.isEmpty(entry.event.reportData.IMSI)) {
							if (entry.event.reportData.IMSI.startsWith("46000")
									|| entry.event.reportData.IMSI
											.startsWith("46002")
									|| entry.event.reportData.IMSI
											.startsWith("46007")) {
								//移动
								entry.event.reportData.ISP = "中国移动";
							} else if (entry.event.reportData.IMSI
									.startsWith("46001")
									|| entry.event.reportData.IMSI
											.startsWith("46006")) {
								//联通
								entry.event.reportData.ISP = "中国联通";
							} else if (entry.event.reportData.IMSI
									.startsWith("46003")
									|| entry.event.reportData.IMSI
											.startsWith("46005")) {
								//电信
								entry.event.reportData.ISP = "中国电信";
							} else {
								entry.event.reportData.ISP = "";
							}
						}
					}

					entry.event.reportData.network = ReportUtils
							.getMobileNetworkSubtype();

					// 语言
					entry.event.reportData.language = AppContext
							.getApplication().getResources().getConfiguration().locale
							.getLanguage();
					// 分辨率
					DisplayMetrics metrics = AppContext.getResources()
							.getDisplayMetrics();
					// Width and height in pixels joined by "x"; for example, 1080 and 1920 give
					// "1080x1920".
					entry.event.reportData.resolution = metrics.widthPixels
							+ "x" + metrics.heightPixels;
					// 时区
					TimeZone tz = TimeZone.getDefault();
					entry.event.reportData.timeZone = tz.getID();
					/** 移动终端是否root，0：否，1：是 */
					entry.event.reportData.root = ReportUtils
							.isRooted() ? (byte) 1 : (byte) 0;
					/** 应用标识 */
					entry.event.reportData.bundleID = AppContext.getApplication()
							.getPackageName();

					// 读取SD卡存储空间大小
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						File sdCardDir = Environment
								.getExternalStorageDirectory();
						// Any exception from StatFs is swallowed, leaving SDCard unchanged, so a
						// storage read error does not stop the report.
						try {
							StatFs stat = new StatFs(sdCardDir.getPath());
							long blockSize = stat.getBlockSize();
							// blockSize is a long, so the int block count is multiplied in long
							// arithmetic. Results are in KB: 1000 free blocks of 4096 bytes give
							// 4000, stored as "available/total".
							long available = stat.getAvailableBlocks() * blockSize / 1024;
							long total = stat.getBlockCount() * blockSize / 1024;
							entry.event.reportData.SDCard = available + "/" + total;
						} catch (Exception e) {

						}
					} else {
						entry.event.reportData.SDCard = "";
					}

					datas.add(entry.event.reportData);
				}

				if (entry.event.extras != null) {
					// Key 1 is rewritten with AppContext.refCount on every attempt, so a retried
					// entry carries the value at send time.
					entry.event.extras.put(1, String.valueOf(AppContext.refCount));
					compassData.compassDataList.add(entry.event.extras);
					if (AppDebug.isDebugEnabled()) {
						LegacyLogUtils.info("ClickEventWnsAgent", "op1:" + entry.event.extras.get(2)
										+ ",op2:" + entry.event.extras.get(3)
										+ ",op3:" + entry.event.extras.get(4)
										+ ",mvid:" + entry.event.extras.get(20)
										+ ",int1:" + entry.event.extras.get(24)
										+ ",int2:" + entry.event.extras.get(25)
										+ ",int3:" + entry.event.extras.get(26)
										+ ",str1:" + entry.event.extras.get(27)
										+ ",str2:" + entry.event.extras.get(28)
										+ ",str3:" + entry.event.extras.get(29)
										+ ",path1:" + entry.event.extras.get(21)
										+ ",path2:" + entry.event.extras.get(22)
										+ ",path3:" + entry.event.extras.get(23));
					}
				}
			}

			try {
				// 上报数据
				ReportSender.reportData(datas, compassData);
				// Reached only if reportData returns normally; any Throwable, including errors,
				// leaves success false so the batch is retried.
				success = true;
				LegacyLogUtils.info("ClickEventWnsAgent", "report success.");
			} catch (Throwable t) {
				LegacyLogUtils.info("ClickEventWnsAgent",
						"error occurs when report", t);
			}
		}

		return success;
	}

	private static long now() {
		return System.currentTimeMillis();
	}

	/**
	 * Read from section ReportConfig, key ClickReportSampleRate, with 0.01 as the default.
	 */
	private static float sampleRate() {
		return AppContext.getConfigManager().getFloat("ReportConfig",
				"ClickReportSampleRate", 0.01f);
	}

	/**
	 * Each borrowed wrapper starts at zero attempts, whether it was newly created or reused from
	 * the pool.
	 */
	private static ReportEntry obtainEntry(ReportDataEntry event) {
		ReportEntry entry = entryPool.acquire();
		entry.event = event;
		entry.retryCount = 0;
		return entry;
	}

	/**
	 * The event reference is cleared before release, so a pooled wrapper does not keep a finished
	 * event reachable.
	 */
	private static void recycleEntry(ReportEntry entry) {
		entry.event = null;
		entry.retryCount = 0;
		entryPool.release(entry);
	}

	@Override
	public void onEventAsync(Event event) {
		LegacyLogUtils.info("ClickEventWnsAgent", "onEventAsync.");
	}

	@Override
	public void onEventBackgroundThread(Event event) {
		LegacyLogUtils.info("ClickEventWnsAgent", "onEventBackgroundThread.");
		// Each login redraws the sampling decision, so a changed configured rate takes effect from
		// the next login.
		sampler.resample(sampleRate());
	}

	@Override
	public void onEventMainThread(Event event) {
		LegacyLogUtils.info("ClickEventWnsAgent", "onEventMainThread.");
	}

	@Override
	public void onEventPostThread(Event event) {
		LegacyLogUtils.info("ClickEventWnsAgent", "onEventPostThread.");
	}
}

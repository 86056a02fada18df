package com.tencent.mv.detail;

import android.text.TextUtils;

import com.tencent.mobileqq.qzoneplayer.proxy.QzonePlayerHelper;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Runs later on the ThreadUtils thread and uses host state as it is at that point.
 */
class ForwardTask implements Runnable {
	final String vid;
	final long startTime;
	final long endTime;
	final String path;
	final StatsForwarder outer;

	ForwardTask(StatsForwarder owner, String vid, long startTime, long endTime, String path) {
		outer = owner;
		this.vid = vid;
		this.startTime = startTime;
		this.endTime = endTime;
		this.path = path;
		// dalvik verification hack
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	@Override
	public void run() {
		// With no cache key, the empty URL is handed to the player helper and nothing is reported.
		if (TextUtils.isEmpty(outer.host.cacheKey)) {
			QzonePlayerHelper.getInstance().handleEmptyUrl();
		} else if (!TextUtils.equals(
				outer.host.statistics.getUrlPath(outer.host.cacheKey),
				outer.host.statistics.getUrlPath(vid))) {
			// the cache key belongs to another vid; nothing to report
		} else {
			// A nonzero startTime counts as a download failure: the listener gets -1/-1004 and
			// statistics gets the details. A zero startTime only reports download speed.
			if (startTime != 0L) {
				if (outer.host.playbackListener != null) {
					outer.host.playbackListener
							.reportError(-1, -1004);
				}
				outer.host.statistics
						.reportDownloadError(vid, startTime, endTime, path);
			} else {
				outer.host.statistics.reportDownloadSpeed();
			}
		}
	}
}

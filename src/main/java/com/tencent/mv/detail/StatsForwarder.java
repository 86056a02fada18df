/*
 * Relays network and download events from the player to the host's statistics object. Every
 * callback but one passes straight through on the calling thread; reportDownloadError is instead
 * deferred through ForwardTask.
 */
package com.tencent.mv.detail;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

/** Forward the player callbacks to the {@link MvPlayerStatistics}. */
class StatsForwarder extends EmptyPlayerListener {

	final MvPlayerManager host;

	StatsForwarder(MvPlayerManager owner) {
		host = owner;
		// dalvik verification hack
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	@Override
	public void reportCacheMissed(String correctVid) {
		host.statistics.reportCacheMissed(correctVid);
	}

	@Override
	public void accumulateDownload(String url, long filesize, long duration) {
		host.statistics.accumulateDownload(url, filesize, duration);
	}

	@Override
	public void reportFirstResponse(String url, long timestamp) {
		host.statistics.reportFirstResponse(url, timestamp);
	}

	@Override
	public void reportRedirect(String url, String ua, String referrer, long startTime,
			long endTime, ArrayList<String> urls) {
		host.statistics.reportRedirect(url, ua, referrer, startTime, endTime, urls);
	}

	@Override
	public void updateDns(String url, String ip) {
		host.statistics.updateDns(url, ip);
	}

	@Override
	public void reportRequest(String url, long startTime, long endTime) {
		host.statistics.reportRequest(url, startTime, endTime);
	}

	@Override
	public void addResponse(String url, String time) {
		host.statistics.addResponse(url, time);
	}

	@Override
	public void reportDownloadError(final String vid, final long startTime, final long endTime,
			final String path) {
		// The arguments are captured in a ForwardTask posted through ThreadUtils. With no cache
		// key, it hands the empty URL to the player helper. With a key for another vid, it reports
		// nothing. Otherwise a nonzero startTime reports a download error and a zero startTime
		// reports download speed.
		ThreadUtils.post(new ForwardTask(this, vid, startTime, endTime, path));
	}
}

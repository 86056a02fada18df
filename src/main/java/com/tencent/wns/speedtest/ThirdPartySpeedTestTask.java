/*
 * Downloads each non-empty URL through doSpeedTestFromUrl and times it. It records each successful
 * download as a SpeedTestResult with the URL, its query-stripped base, the size and the elapsed
 * milliseconds. Then it passes all results to reportResults and empties the input list.
 */
package com.tencent.wns.speedtest;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.wns.log.Logger;

import java.util.ArrayList;

class ThirdPartySpeedTestTask implements Runnable {
	final ThirdPartySpeedTest speedTest;
	final ArrayList<String> ipList;

	ThirdPartySpeedTestTask(ThirdPartySpeedTest speedTest, ArrayList<String> ipList) {
		this.speedTest = speedTest;
		this.ipList = ipList;
	}

	@Override
	public void run() {
		Log.i(speedTest.logTag, "third party speed test begin size = " + ipList.size());
		ArrayList<SpeedTestResult> list = new ArrayList<SpeedTestResult>();
		for (String info : ipList) {
			try {
				// Null or empty entries are skipped and produce no result.
				if (TextUtils.isEmpty(info)) {
					continue;
				}
				String link = info;
				long time = System.currentTimeMillis();
				int size = speedTest.doSpeedTestFromUrl(info);
				SpeedTestResult curItem = new SpeedTestResult(speedTest);
				curItem.setUrl(link);
				curItem.setBaseUrl(speedTest.stripQuery(link));
				curItem.setSize(size);
				// The elapsed time covers the download plus building the result object.
				curItem.setTimeCost(System.currentTimeMillis() - time);
				Logger.info(speedTest.logTag, curItem.toString());
				list.add(curItem);
			} catch (Exception e) {
				// A failed URL adds no result, so the reported list can be shorter than the input.
				Logger.warn(speedTest.logTag, "speed test one service fail");
			}
		}

		speedTest.reportResults(list);
		ipList.clear();

	}
}

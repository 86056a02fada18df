/*
 * Runs SpeedTest.runTcpTest on each address in turn on the calling thread. It then passes the
 * whole list, with its results, to SessionManager under reportKey. An exception on one address is
 * logged and the loop continues.
 */
package com.tencent.wns.speedtest;

import android.util.Log;

import com.tencent.wns.jce.QMF_SERVICE.WnsReportTestIpInfo;
import com.tencent.wns.log.Logger;
import com.tencent.wns.session.SessionManager;

import java.util.ArrayList;

class SpeedTestTask implements Runnable {
	final SpeedTest speedTest;
	final ArrayList<WnsReportTestIpInfo> ipList;
	final long reportKey;

	SpeedTestTask(SpeedTest speedTest, ArrayList<WnsReportTestIpInfo> ipList, long reportKey) {
		this.speedTest = speedTest;
		this.ipList = ipList;
		this.reportKey = reportKey;
	}

	@Override
	public void run() {

		Log.i(speedTest.logTag, "speed test begin size = " + ipList.size());

		//进行测速并获得结果列表
		for (WnsReportTestIpInfo info : ipList) {
			try {
				speedTest.runTcpTest(info);
			} catch (Exception e) {
				Logger.warn(speedTest.logTag, "speed test fail");
			}
		}

		Log.i(speedTest.logTag, "speed test end and report speed test result ");

		//上报测速结果
		SessionManager.getInstance().reportSpeedTest(reportKey, ipList);
		// Empties the list it was given, so after run that caller-supplied list holds nothing.
		ipList.clear();
	}
}

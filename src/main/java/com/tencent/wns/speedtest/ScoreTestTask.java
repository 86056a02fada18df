/*
 * Tests each candidate in list order and picks the fastest success. It replaces the recent TCP
 * server for the current network only when the current one is more than 100 ms slower. In every
 * case except a missing network key, it reports a summary of all results.
 */
package com.tencent.wns.speedtest;

import com.tencent.base.util.IpUtils;
import com.tencent.wns.jce.QMF_SERVICE.WnsReportTestIpInfo;
import com.tencent.wns.log.Logger;
import com.tencent.wns.session.RecentlyServerData;
import com.tencent.wns.session.RecentlyServerManager;
import com.tencent.wns.session.ServerProfile;

import java.util.ArrayList;

class ScoreTestTask implements Runnable {
	final IpScoreTest speedTest;
	final ArrayList<WnsReportTestIpInfo> ipList;

	ScoreTestTask(IpScoreTest speedTest, ArrayList<WnsReportTestIpInfo> ipList) {
		this.speedTest = speedTest;
		this.ipList = ipList;
	}

	@Override
	public void run() {

		Logger.debug("ScoreTest", "ScoreTest begin size = " + ipList.size());

		//进行测速并获得结果列表
		String benginfo = "scrore test result : ";
		for (WnsReportTestIpInfo info : ipList) {
			try {
				// A fresh request is built for each address, and an exception on one address does
				// not stop the rest.
				speedTest.runTcpTest(info, speedTest.buildEchoRequest());
			} catch (Exception e) {
				Logger.debug("ScoreTest", "speed test fail");
			}
		}

		{
			//统计数据并上报

			String bestIP = speedTest.bestIp;
			short bestPort = speedTest.bestPort;
			// The current server is the fallback best. If no test succeeds faster than 50000 ms,
			// bestIP and bestPort remain unchanged.
			long bestUsedtime = speedTest.connectTimeout + speedTest.readTimeout;

			String moreinfo = "";
			int i = 0;
			long usedTime = 0;
			long socketUsedTime = 0;
			for (WnsReportTestIpInfo curItem : ipList) {
				i++;
				// Accept time is left out because downstream already covers it from the same start
				// time.
				usedTime = curItem.getLatencyInfo().getConect() + curItem.getLatencyInfo().getUpstream() + curItem.getLatencyInfo().getDownstram();
				moreinfo += "NO." + i + ": ip = " + IpUtils.intToIp(curItem.ip) + ",port = " + curItem.port + ",timecost = " + (usedTime)
						+ "ms;";
				// Failed entries still appear in the summary with their partial times but are
				// never chosen.
				if (curItem.getRetCmd() != 1) { // 1 表示测速成功
					continue;
				}
				if (usedTime < bestUsedtime) {
					bestUsedtime = usedTime;
					bestIP = IpUtils.intToIp(curItem.ip);
					bestPort = curItem.port;

				}
				// Stays 0 unless the current server's own test succeeded, and then the difference
				// is negative and nothing is saved. For example, current 300 ms against best 150
				// ms gives 150 > 100, so the new server is saved. Current 200 ms against best 150
				// ms gives 50, so the old one is kept.
				if (speedTest.bestIp.equals(IpUtils.intToIp(curItem.ip))) {
					socketUsedTime = usedTime;
				}
			}
			benginfo += moreinfo;
			boolean isSave = false;
			if (socketUsedTime - bestUsedtime > 100) {

				String savedNet = speedTest.getNetworkKey();
				if (savedNet == null) {
					Logger.error("ScoreTest", "save RecentlyServerProfile key == null!!!");
					// Returns without calling reportTestResult.
					return;
				}
				Logger.info("ScoreTest", "save RecentlyServerProfile key = " + savedNet);
				RecentlyServerManager recentlyServers = RecentlyServerManager.getInstance();
				RecentlyServerData recentlyServerData = recentlyServers.getServerData(savedNet);
				ServerProfile profile = null;
				if (recentlyServerData != null) {
					profile = recentlyServerData.getRecentlyTcpServerProfile();

					// Only an existing stored profile is updated, with server type set to 8;
					// otherwise isSave stays false.
					if (profile != null) {
						// update recently tcp server
						profile.setServerIP(bestIP);
						profile.setmServerPort(bestPort);
						profile.setServerType(8);
						recentlyServerData.setRecentlyTcpServerProfile(profile);

						recentlyServers.saveServerData(savedNet, recentlyServerData);
						isSave = true;
					}
				}
			}
			speedTest.reportTestResult(isSave, benginfo);
			Logger.debug("ScoreTest", "ScoreTest end and report " + benginfo);
		}

	}
}

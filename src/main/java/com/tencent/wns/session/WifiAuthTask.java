/*
 * Asks whether the current Wi-Fi network needs authentication, from its SSID, BSSID and the
 * manager's uin, and stores the answer in the manager's wifiAuthRequired flag. If it does and the
 * state is 0 or 1, the service callback gets event 580 with the network id. In any other state the
 * flag is cleared again.
 */
package com.tencent.wns.session;

import com.tencent.base.os.info.WifiHelper;
import com.tencent.wns.log.Logger;

class WifiAuthTask implements Runnable {
	
	final WifiAuthDetectCallback session;

	WifiAuthTask(WifiAuthDetectCallback session) {
		this.session = session;
		
	}
	
	@Override
	public void run() {
	
		
		final String bssid = WifiHelper.getBssid();
		final String ssid = WifiHelper.getSsid();
		
		final boolean authed = SessionNetworkHelper.needWifiAuth(2, String.valueOf(session.sessionManager.uin), ssid, bssid);
		
		session.sessionManager.wifiAuthRequired = authed;
		
		if (authed) {

			if (session.sessionManager.state == 0
					|| session.sessionManager.state == 1) {
				
				final int networkId = WifiHelper.getNetworkId();
	
				Logger.warn("SessionManager", "notify to auth wifi, ssid=" + ssid + ", bssid=" + bssid +",netId=" + networkId);
				if (session.sessionManager.serviceCallback != null) {
					session.sessionManager.serviceCallback.onServiceEvent(580, String.valueOf(networkId), null);
				}
			} else {

				session.sessionManager.wifiAuthRequired = false;
			}
		}
	}
}

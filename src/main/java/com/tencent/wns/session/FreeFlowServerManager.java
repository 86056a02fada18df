/*
 * Supplies server addresses parsed from a JSON string with an "ips" array of ip, port and apn
 * entries, split by operator code into a Wi-Fi list and a carrier list. getServers picks the list
 * for the current network, restarts a shared cursor at zero and returns up to two entries.
 * getNextServers then hands out one more entry per failure from that cursor, so getServers must
 * run first for the current network. The manager always reports itself not ready and saves
 * nothing.
 */
package com.tencent.wns.session;

import com.tencent.base.os.info.NetworkState;
import com.tencent.wns.log.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeFlowServerManager extends ServerManager {

	private ArrayList<ServerProfile> wifiServers = new ArrayList<ServerProfile>();
	private ArrayList<ServerProfile> carrierServers = new ArrayList<ServerProfile>();
	private ArrayList<ServerProfile> activeServers = null;

	/**
	 * Index of the next entry in activeServers; getServers resets it and both getters advance it.
	 */
	private int activeIndex = 0;

	public FreeFlowServerManager(String ipinfo) {

		if (ipinfo != null) {
			try {
				JSONObject jsonIPInfo = new JSONObject(ipinfo);

				JSONArray ipArray = jsonIPInfo.getJSONArray("ips");

				for (int i = 0; i < ipArray.length(); i++) {

					JSONObject ipObject = ipArray.getJSONObject(i);
					addServerProfile(ipObject.getString("ip"),
							ipObject.getInt("port"), ipObject.getInt("apn"));
				}
			} catch (JSONException e) {
				// A JSON error drops both lists, including entries added before the error, so
				// hasServers turns false and getServers returns an empty array; other exceptions
				// keep whatever was already added.
				wifiServers = null;
				carrierServers = null;
				Logger.info("FreeFlowServerManager", "free flow IP Format Error : ",
						e);
			}catch(Exception e2){
				Logger.info("FreeFlowServerManager", "free flow IP Format Error : ",
						e2);
			}
		}
	}

	private void addServerProfile(String ip, int port, int apn) {

		ArrayList<ServerProfile> saveServerArray = null;

		// Unicom, CMCC and CMCT codes go to the carrier list and the WIFI code to the Wi-Fi list;
		// any other apn is logged and skipped.
		if (apn == com.tencent.wns.config.Operator.Unicom.operatorCode()
				|| apn == com.tencent.wns.config.Operator.CMCC.operatorCode()
				|| apn == com.tencent.wns.config.Operator.CMCT.operatorCode()) {
			saveServerArray = carrierServers;
		} else if (apn == com.tencent.wns.config.Operator.WIFI.operatorCode()) {
			saveServerArray = wifiServers;
		} else {
			Logger.error("FreeFlowServerManager", "error ip info : ip:" + ip
					+ ", port:" + port + ", apn:" + apn);
		}

		// Each address is stored twice, with third argument 1 and then 2, so one JSON entry yields
		// two adjacent profiles.
		ServerProfile saveServerProfile = new ServerProfile(ip, port, 1,
				9);
		ServerProfile saveServerProfile2 = new ServerProfile(ip, port, 2,
				9);

		if (saveServerArray != null) {
			saveServerArray.add(saveServerProfile);
			saveServerArray.add(saveServerProfile2);
		}

	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public ServerProfile[] getServers(boolean testSession) {
		
		activeIndex = 0;
		
		activeServers = null;

		if (NetworkState.isWifi()) {

			activeServers = wifiServers;
		} else {
			activeServers = carrierServers;
		}

		ServerProfile[] serverProfiles = null;

		if (activeServers == null) {

			serverProfiles = new ServerProfile[0];
		} else {

			// The cursor was just reset, so count is the list size capped at 2; for a list of 5,
			// entries 0 and 1 are returned and the cursor is left at 2.
			int count = activeServers.size() - activeIndex;

			if (count > 2) {
				count = 2;
			}

			serverProfiles = new ServerProfile[count];

			for (int i = 0; i < count; i++) {

				serverProfiles[i] = activeServers.get(activeIndex);

				activeIndex++;
			}
		}

		return serverProfiles;

	}

	@Override
	public ServerProfile[] getNextServers(ServerProfile failServer,
			int failReason) {

		ServerProfile[] serverProfiles = null;

		if (failServer == null) {
			Logger.error("FreeFlowServerManager", "getNext serverProfile == null!!!");
		} else {
			Logger.info("FreeFlowServerManager", "getNext failserver info:" + failServer
					+ ",failReason = " + failReason);
			if (!NetworkState.isNetworkAvailable()) {
				Logger.error("FreeFlowServerManager", "getNext Network is not available!!!");
			} else {
				// Returns null, not an empty array, when the failed server is null, the network is
				// down or the list is used up.
				if (activeServers != null && activeIndex < activeServers.size()) {
					
					serverProfiles = new ServerProfile[] { activeServers.get(activeIndex)};
					
					activeIndex++;
				} else {
					Logger.error("FreeFlowServerManager", "all server has been return.");
				}
			}
		}

		return serverProfiles;

	}

	@Override
	public boolean hasServers() {

		ArrayList<ServerProfile> freeFlowServerArray = null;

		if (NetworkState.isWifi()) {
			freeFlowServerArray = wifiServers;
		} else {
			freeFlowServerArray = carrierServers;
		}

		return freeFlowServerArray != null && freeFlowServerArray.size() > 0;
	}

	@Override
	public boolean saveServer(ServerProfile server) {

		Logger.debug("FreeFlowServerManager", "save");

		return false;
	}
}

/*
 * Reacts to Android connectivity broadcasts for the session manager. When a connected network of a
 * new type appears, it marks the network as changed, resets host resolution, reloads servers and
 * notifies the manager. When the type is unchanged, it may re-resolve hosts while idle in power
 * saving. Losing connectivity, or any exception, forgets the last type and clears the reported
 * connection info.
 */
package com.tencent.wns.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.base.AppGlobals;
import com.tencent.base.os.info.NetworkState;
import com.tencent.base.os.info.WifiHelper;
import com.tencent.wns.report.ConnectionManager;
import com.tencent.wns.log.Logger;
import com.tencent.wns.network.HostResolver;
import com.tencent.wns.service.WnsGlobal.RuntimeState;

class NetworkChangeReceiver extends BroadcastReceiver {

	final SessionManager manager;
	
	/**
	 * -1 means no connected network is known, so the next connected broadcast always counts as a
	 * type change.
	 */
	private int lastNetworkType = -1;
	
	NetworkChangeReceiver(SessionManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		boolean connectionChanged = (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()));

		try {
			if (connectionChanged) {
				if (manager.connectivityManager == null)
					manager.connectivityManager = (ConnectivityManager) AppGlobals.getSystemService(Context.CONNECTIVITY_SERVICE);
				
				NetworkInfo info = manager.connectivityManager.getActiveNetworkInfo();
                
				Logger.info("SessionManager", "NetworkChangeReceiver " + info);
				
				if(NetworkState.isNetworkAvailable() && NetworkState.isWifi()){
					
						Logger.info("SessionManager", "WIFI info : " + WifiHelper.getWifiInfo());
				}
				
				if (info != null && info.isConnected()) {

					if (lastNetworkType != info.getType()) {

						// 网络类型变更
						SessionNetworkHelper.setNetworkChanged(true);
						manager.pendingReconnect = false;
						HostResolver.getInstance().reset();

						manager.reloadServers(manager.uin);
						
						lastNetworkType = info.getType();
						
						manager.onNetworkChanged();
						
						// A zero time lets the next level-1 TcpDetectTask run without waiting,
						// while higher levels stay disabled until one has run.
						manager.lastTcpDetectTime = 0;
						
					}else {
						
						// Applies only in state 0, in power saving, with no Wi-Fi auth pending;
						// reResolveCount, incremented only here, caps this path at three
						// re-resolutions.
						if(manager.state == 0 &&
								manager.runtimeState == RuntimeState.PowerSaving && 
								manager.reResolveCount < 3 && !manager.wifiAuthRequired) 
						{
								//网路类型相同，不确定网络地址是否变化，此时重新解析域名
								manager.pendingReconnect = false;
								HostResolver.getInstance().reset();
	
								manager.reloadServers(manager.uin);
								
								manager.reResolveCount++;
						}
					}
				} else {
					lastNetworkType = -1;
					
					ConnectionManager.getInstance().setMasterSessionInfo(null);
					ConnectionManager.getInstance().setNetworkInfo(null);
				}
			}
		} catch (Exception e) {
			
			lastNetworkType = -1;
			

			ConnectionManager.getInstance().setMasterSessionInfo(null);
			
			Logger.info("SessionManager", "Get networkInfo fail", e);
		}
	}
}

/*
 * Turns system broadcasts into a numeric scene and starts EmptyService with it under
 * "param_scene". EmptyService.handleStartIntent reads that extra as the start scene and passes it
 * on to WnsMain.
 */
package com.tencent.wns.export;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.tencent.wns.log.Logger;

public class AutoStartReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // -2 is the scene used for a null intent, an empty action, or any action not listed below.
        int senceId =- 2;
        
        if (intent != null) {
            String action = intent.getAction();
			Logger.info("AutoStartReceiver", "recv broadcast " + action);
			
	        if (!TextUtils.isEmpty(action)) {
	        	// Boot maps to 4, connectivity to 5, package added, removed and replaced to 6, 7
	        	// and 8, Wi-Fi state to 9, and user present to 10.
	        	if (action.equals(Intent.ACTION_BOOT_COMPLETED))
	                senceId = 4;
	            else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION))
	            	senceId = 5;
	            else if (action.equals(Intent.ACTION_PACKAGE_ADDED))
	            	senceId = 6;
	            else if (action.equals(Intent.ACTION_PACKAGE_REMOVED))
	            	senceId = 7;
	            else if (action.equals(Intent.ACTION_PACKAGE_REPLACED))
	            	senceId = 8;
	            else if (action.equals(Intent.ACTION_USER_PRESENT))
	            	senceId = 10;
	            else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION))
	            	senceId = 9;
            }
        }
        
        startEmptyService(context, senceId);
    }
    
    private void startEmptyService(Context context, int sceneId) {
        Intent empuIntent = new Intent();
        // The service is addressed by class name inside the caller's own package, so the intent is
        // explicit.
        empuIntent.setClassName(context.getPackageName(), "com.tencent.wns.export.EmptyService");
        empuIntent.putExtra("param_scene", sceneId);
        context.startService(empuIntent); 
    }
}

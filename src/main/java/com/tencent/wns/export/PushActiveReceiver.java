/*
 * Relays push-arrival local broadcasts to EmptyService.handler as message 1, with the push count
 * in arg1 and the uin in obj. EmptyService.onCreate registers it when detection is enabled.
 */
package com.tencent.wns.export;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.data.BroadcastActions;
import com.tencent.wns.log.Logger;

final class PushActiveReceiver extends BroadcastReceiver {
        
	@Override
	public void onReceive(Context context, Intent intent) {
		
        // Detection config is re-read on each broadcast, so turning it off after registration
        // stops any forwarding.
        if (ConfigManager.getInstance().getLong("PushActiveUseDetect", 0L) == 1 && 
				intent != null && BroadcastActions.ACTION_PUSH_ARRIVED.equalsIgnoreCase(intent.getAction())) {
            
			// Missing extras default to uin 0 and count 0, and a count of 0 leads to no arrival
			// reports.
			long uin = intent.getLongExtra("param_uin", 0L);
            int count = intent.getIntExtra("param_push_count", 0);
            Logger.info("EmptyService", "recv localbroadcast push uin = " + uin + ",pushCount=" + count);
            EmptyService.handler.obtainMessage(1, count, 0, uin).sendToTarget();
        }
    }
}

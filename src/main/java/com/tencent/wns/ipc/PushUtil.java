/*
 * Filters incoming push messages against two per-account watermarks and acknowledges them to the
 * service. handlePushIntent first drops pushes whose push time is not above the last push time
 * kept in ConfigStore under a key built from the uin. It then drops those whose add time is not
 * above the AddTimeStore value, and hands the rest to the listener. When the listener accepts, or
 * nothing is left, both watermarks are advanced and the highest push time is acked. Watermarks
 * only move forward, so once advanced, a repeated push at or below the mark is dropped.
 */
package com.tencent.wns.ipc;

import android.content.Intent;

import com.tencent.wns.client.WnsLog;
import com.tencent.wns.data.ConfigStore;
import com.tencent.wns.data.PushMessage;
import com.tencent.wns.data.store.AddTimeStore;
import com.tencent.wns.log.WnsLogger;

import java.util.ArrayList;
import java.util.List;

public class PushUtil {
	
	/**
	 * Returns -1 for an empty array; push times 5, 9, 7 give 9.
	 */
	public static long getMaxPushTime(PushMessage[] pushes) {
		long maxPushTime = -1;
		for(PushMessage push : pushes) {
			if(maxPushTime < push.getPushTime()) {
				maxPushTime = push.getPushTime();
			}
		}
		return maxPushTime;
	}

	/**
	 * Same scan over add times, giving -1 when every push was filtered out.
	 */
	public static long getMaxAddTime(PushMessage[] pushes) {
		long maxAddTime = -1;
		for(PushMessage push : pushes) {
			if(maxAddTime < push.getAddTime()) {
				maxAddTime = push.getAddTime();
			}
		}
		return maxAddTime;
	}
	
	/**
	 * Keeps only pushes strictly newer than the stored mark, in their original order; with a
	 * stored 100, times 90, 100 and 120 keep only 120.
	 */
	public static PushMessage[] filterByCacheTime(PushMessage[] pushes,long uin) {
		long lastPushTime = loadLastPushTime(uin);
		List<PushMessage> correctPushes = new ArrayList<PushMessage>();
		for(int i = 0; i < pushes.length; i++) {
			if(pushes[i].getPushTime() > lastPushTime) {
				correctPushes.add(pushes[i]);
			} else {
				WnsLog.log("PushUtil", "filterByCacheTime push.time ="  + pushes[i].getPushTime() + ",lastTime=" + lastPushTime);
			}
		}
		return correctPushes.toArray(new PushMessage[0]);
	}
	
	/**
	 * Same strict filter on add time; each dropped push also reports a "push.filter.addtime" event
	 * through the listener, so the listener must not be null once anything is dropped.
	 */
	public static PushMessage[] filterByAddTime(PushMessage[] pushes,long uin, PushListener listener) {
		long lastAddTime = AddTimeStore.getInstance().getLastAddTime(uin);
		List<PushMessage> correctPushes = new ArrayList<PushMessage>();
		for(int i = 0; i < pushes.length; i++) {
			if(pushes[i].getAddTime() > lastAddTime) {
				correctPushes.add(pushes[i]);
			} else {
				WnsLog.log("PushUtil", "filterByAddTime push.time ="  + pushes[i].getAddTime() + ",lastTime=" + lastAddTime);
				listener.report("push.filter.addtime", "ret", "0");
			}
		}
		return correctPushes.toArray(new PushMessage[0]);
	}
	
	/**
	 * Moves the stored mark forward only; an equal or older value is ignored.
	 */
	public static void advanceLastPushTime(long lastPushTime,long uin) {
		long oldTime = loadLastPushTime(uin);
		if(oldTime < lastPushTime) {
			saveLastPushTime(uin,lastPushTime);
		}
	}
	
	public static void advanceLastAddTime(long lastAddTime,long uin) {
		long oldAddTime = AddTimeStore.getInstance().getLastAddTime(uin);
		if(oldAddTime < lastAddTime) {
			AddTimeStore.getInstance().setLastAddTime(uin,lastAddTime);
		}
	}
	
	public static void handlePushIntent(PushListener popListener,Intent intent) {
		boolean sendAck = true;
		if(intent != null && PushListener.PUSH_MESSAGE_ACTION.equals(intent.getAction())) {
			try {
				int messageType = intent.getIntExtra("push.type", 0);
				if(messageType == 1) {
					long uin = intent.getLongExtra("uin", 0);
					PushMessage[] pushes = PushMessage.fromIntent(intent);
					
					// Taken before filtering, so the ack also covers pushes dropped as already
					// seen.
					long maxPushTime = getMaxPushTime(pushes);
					int oldLen = pushes.length;
					pushes = filterByCacheTime(pushes, uin);
					WnsLogger.log(4, "PushUtil", "cache filterByCacheTime push count=" + (oldLen - pushes.length),null);
					
					oldLen = pushes.length;
					pushes = filterByAddTime(pushes, uin, popListener);
					WnsLogger.log(4, "PushUtil", "filterByAddTime push count=" + (oldLen - pushes.length),null);
					
					sendAck = popListener.onPushReceived(pushes);
					// A batch emptied by the filters is still acked and advances the marks, even
					// if the listener returned false.
					if(sendAck || pushes.length == 0) {
						advanceLastPushTime(maxPushTime, uin);
						// Computed after filtering, so it reflects only the pushes the listener
						// saw.
						advanceLastAddTime(getMaxAddTime(pushes), uin);
						WnsLogger.log(4, "PushUtil", "acking push time = " + maxPushTime + ",uin=" + uin,null);
						popListener.getClient().ackPush(maxPushTime,uin);
					} else {
						WnsLogger.log(4, "PushUtil", "didn't send ack to wns, ack=" + sendAck + ",pushes.len=" + pushes.length,null);
					}
				} else if(messageType == 3) {
					boolean expired = intent.getBooleanExtra("push.expired", false);
					String data = intent.getStringExtra("push.data");
					popListener.onDataReceived(data, expired);
				} else if (messageType == 2) {
					popListener.onConnectionPush();
				}
			} catch(Throwable e) {
				WnsLogger.log(16, "PushUtil", "",e);
			}
		} else {
			WnsLogger.log(4, "PushUtil", "recv unknown intent = " + intent,null);
		}
	}
	
	/**
	 * A missing entry reads as 0, so for a new uin any push time above 0 passes the first filter.
	 */
	private static long loadLastPushTime(long uin) {
		return ConfigStore.getLong("last_push_time" + uin, 0);
	}
	
	private static void saveLastPushTime(long uin,long pushTime) {
		ConfigStore.putLong("last_push_time" + uin, pushTime).commit();
	}
}

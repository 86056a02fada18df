/*
 * Drives the push-activation check on the main looper with three messages. Message 0 comes from
 * EmptyService on a push start, 1 from PushActiveReceiver when a push arrives, and 2 is a timeout
 * this handler schedules itself. Message 0 checks the current servant and either notifies QQ at
 * once with an error or result code, or, when detection is enabled, schedules a timeout that
 * replaces any pending one. During a wait QQ is notified once, by message 1 if a push arrives
 * first, otherwise by message 2. Every notify is shifted by 10000 when the start carried non-empty
 * push data.
 */
package com.tencent.wns.export;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.base.AppGlobals;
import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.data.BroadcastActions;
import com.tencent.wns.log.Logger;
import com.tencent.wns.service.AbstractBizServant;
import com.tencent.wns.service.ServantRegistry;

import java.util.List;

final class PushActHandler extends Handler {
    // Shift flag of the start whose timeout is pending; read when the push arrives.
    private static boolean pendingShift;

    PushActHandler(Looper looper) {
        super(looper);
    }
    
    @SuppressWarnings("unchecked")
	@Override
    public void handleMessage(Message msg) {
    	
        switch (msg.what) {
            case 0: { //delay for waitting push finish
                Pair<Long, String> stringExtra = (Pair<Long, String>) msg.obj;
                // true means notify QQ right away. Only the detection branch sets it false to wait
                // instead.
                boolean exception = true;
                long uin = stringExtra.first;
                boolean checkTimeout =  !TextUtils.isEmpty(stringExtra.second);
                AbstractBizServant servant = ServantRegistry.instance.getCurrentServant();
                int errCode;
                // The codes are 3008 for no servant, 3001 for another uin, 3003 for guest mode,
                // 3004 for push disabled, 0 or 3007 for delivery result, 3006 for unparsable data,
                // 3009 when neither show nor detect is on, and 3005 for waiting.
                if (servant != null) { //is online?
                	
                	if (servant.getUin() != uin) {   //is login user?
                		errCode = 3001;
                		exception = true;
                	} else if (servant.isGuestMode()) { 
                		errCode = 3003;
                		exception = true;
                	} else if (!servant.isPushEnabled()) { //using push service?
                		errCode = 3004;
                		exception = true;
                	} else {
                		// The network-detect broadcast is sent only when the user matches and push
                		// is enabled, before the push data is looked at.
                		if (msg.arg2 > 0) {
                			Logger.info("EmptyService", "notify detect net");
                    		msg.arg2 = 0;
                    		Intent intent = new Intent(BroadcastActions.ACTION_DETECT_NETWORK);
                    		LocalBroadcastManager.getInstance(AppGlobals.getContext()).sendBroadcast(intent);
                    	}
                		List<Pair<byte[], Long>> pushActDatas;
                		// An empty string passes this null check. parsePushActData then returns an
                		// empty list, which gives 3006 without a shift.
                		if(stringExtra.second != null && ConfigManager.getInstance().getLong("PushActiveShow", 0L) == 1){
                			exception = true;
	                    	pushActDatas = EmptyService.parsePushActData(stringExtra.second);
	                    	if (pushActDatas != null && !pushActDatas.isEmpty()) {
	                    		Logger.info("EmptyService", "showing " + pushActDatas.size() + " act pushes");
	                    		EmptyService.reportPushActive("wns.push.act.data.count", uin, pushActDatas.size());
	                        
	                    		// The deliver result alone picks between 0 and 3007.
	                    		if (servant.deliverPushes(pushActDatas, (byte) 2)) {
	                    			errCode = 0; 
	                    		} else {
	                    			errCode = 3007;
	                    		}
	                    	} else { //format error
	                    		Logger.info("EmptyService", "ivalid push json string＝" + stringExtra.second); 
	                    		msg.obj = new Pair<Long, String>(stringExtra.first, null);
	                    		errCode = 3006;
	                    	}
                		} else if(EmptyService.isPushActiveDetectEnabled()) {
                			exception = false;  //use detect,wait push,no detect,no wait
                			errCode = 3005;
                			Logger.info("EmptyService", "Settings.PUSH_ACT_SHOW closed,or null push json=" + stringExtra.second + 
								",use net detect open , waiting for push");
                		} else {
                			Logger.info("EmptyService", "reject this push act, json = " + stringExtra.second);
                			errCode = 3009;
                			exception = true;
                		} 
                	}
                } else {
                	Logger.info("EmptyService", "not login");
                	errCode = 3008;
                	exception = true;
                }
                
                if (!exception) {
                	Logger.info("EmptyService", "delay " + (EmptyService.pushCheckDelay * EmptyService.pushCheckTimes) + "s to wait push,uin=" + uin);
                    
                	// Replacing the pending timeout means an earlier wait ends with no notify of
                	// its own. Only the latest push start gets a result.
                	if (EmptyService.handler.hasMessages(2)) {
                		Logger.info("EmptyService", "remove a pending timeout msg");
                        EmptyService.handler.removeMessages(2);
                    }
                    // The uin travels as a boxed Long in obj and the shift in arg1, which is what
                    // the timeout case reads. pendingShift keeps the same flag for an arrival.
                    Message timeout = EmptyService.handler.obtainMessage(2, uin);
                    timeout.arg1 = checkTimeout ? 1 : 0;
                    pendingShift = checkTimeout;
                    // With the defaults the wait is 1500 × 6 = 9000 ms.
                    EmptyService.handler.sendMessageDelayed(timeout, EmptyService.pushCheckDelay * EmptyService.pushCheckTimes);
                } else {
                    EmptyService.notifyQqWithShift(uin, errCode, checkTimeout);
                }	
                
                break;
            }

            // An arrival counts only while a timeout is pending. Removing the timeout first
            // prevents a second notify for the same wait. The code is 0 when the uin matches the
            // last push start, otherwise 3001, shifted by 10000 as the pending timeout would be.
            case 1: {  //push arrived

                if (EmptyService.handler.hasMessages(2)) {
                    EmptyService.handler.removeMessages(2);
                    // obj is the boxed uin from PushActiveReceiver, parsed back through its string
                    // form.
                    long uin = Long.valueOf(msg.obj.toString());	
                    EmptyService.notifyQqWithShift(uin, uin == EmptyService.lastPushUin ? 0 : 3001, pendingShift);
                    // arg1 holds the push count from the broadcast, so one report is made per
                    // arrived push.
                    EmptyService.reportPushActive("wns.push.act.count", uin, msg.arg1);
	            } else {
	            	Logger.info("EmptyService", "has no pending push act");
	            }
	            
	            break;
            }

            case 2: {  //push timeout
            	long uin = Long.parseLong(msg.obj.toString());
            	Logger.info("EmptyService", "wait for push timeout uin=" + uin);
                // A timeout always reports 3005, which becomes 13005 when the start carried push
                // data.
                EmptyService.notifyQqWithShift(uin, 3005, msg.arg1 == 1);
            	
            	break;
            }

            default: {
                super.handleMessage(msg);
                Logger.info("EmptyService", "unknown msg " + msg);
                break;
            }
        }
    }
}

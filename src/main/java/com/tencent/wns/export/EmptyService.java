/*
 * Implements a foreground daemon service that keeps the WNS process running and relays push starts
 * to QQ. Each start may run the daemon superclass depending on StartDaemon2, starts WnsMain once
 * per instance with the scene as start_source, and samples a start-source report. A push start
 * (scene 2) posts message 0 to the main-looper PushActHandler. That handler either notifies QQ at
 * once or waits for PushActiveReceiver's arrival message. The static handler, lastPushUin, delay
 * settings and helper methods are shared with those two classes. Lifecycle callbacks catch every
 * Throwable and only log it.
 */
package com.tencent.wns.export;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.base.AppGlobals;
import com.tencent.wns.report.ConnectionManager;
import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.data.BroadcastActions;
import com.tencent.wns.log.Logger;
import com.wns.daemon.core.DaemonManager;
import com.wns.daemon.service.ForegroundDaemonService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmptyService extends ForegroundDaemonService {
	
    /**
     * This is set on each push start with a uin of at least 10000. PushActHandler compares arrival
     * uins against it to choose between code 0 and 3001.
     */
    static long lastPushUin;
    
    private static final List<Integer> pushActTypes = Arrays.asList(1, 2);
    
    @SuppressWarnings("deprecation")
	static final long pushCheckDelay = com.tencent.wns.config.ConfigManager.getInstance().getLong("PushActiveCheckDelay", 1500L);
    
    @SuppressWarnings("deprecation")
	static final int pushCheckTimes = (int) com.tencent.wns.config.ConfigManager.getInstance().getLong("PushActiveCheckTimes", 6L);
    
    /**
     * Bound to the main looper, so push-start, arrival and timeout messages are handled one at a
     * time on the main thread.
     */
    static final Handler handler = new PushActHandler(Looper.getMainLooper());
       
    /**
     * One static receiver is shared by all instances. It is registered in onCreate only when
     * detection is enabled and unregistered in onDestroy.
     */
    private static final BroadcastReceiver localReceiver = new PushActiveReceiver();
    
    /**
     * This flag is per instance, so a new service instance starts WnsMain again on its first
     * handled start.
     */
    private boolean started = false;
    
    private Random random = new Random(System.currentTimeMillis());
    
    /**
     * Returns an immutable empty list for empty input or any exception. That includes a missing
     * pushtype or addTime, or an element that is not an object. Because of this, one bad element
     * discards entries already parsed. Each element with pushtype 1 or 2 becomes a UTF-8 UniPacket
     * holding all its keys, including pushtype and addTime, paired with addTime.
     */
    static List<Pair<byte[], Long>> parsePushActData(String json) {
    	
    	Logger.info("EmptyService", "parsePushActData=" + json);
    	
        List<Pair<byte[], Long>> datas = Collections.emptyList();
        if (TextUtils.isEmpty(json)) {
            return datas;
        }
    
        try {
            JSONArray array = new JSONArray(json);
            datas = new ArrayList<Pair<byte[], Long>>();
    
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject jo = array.getJSONObject(i);
                if (jo != null) {
                    int pushType = jo.getInt("pushtype");
                    if (pushActTypes.contains(pushType)) {
                        long addTime = jo.getLong("addTime");
                        
                        @SuppressWarnings("unchecked")
						Iterator<String> its = jo.keys();
                        if (its != null && its.hasNext()) {
                            com.qq.jce.wup.UniPacket uniPacket = new com.qq.jce.wup.UniPacket();
                            uniPacket.setEncodeName("utf-8");
                            while (its.hasNext()) {
                                String key = its.next();
                                uniPacket.put(key, jo.get(key));
                            }
                            datas.add(new Pair<byte[], Long>(uniPacket.encode(), addTime));
                        }
                    } else {
                        Logger.info("EmptyService", "unknown push act type " + pushType);
                    }
                }
            }
        } catch (Throwable e) {
        	Logger.info("EmptyService", "", e);
        	datas = Collections.emptyList();
        }
        return datas;
    }  
    
    /**
     * Makes one report call per item, so a count of 0 or less reports nothing.
     */
    static void reportPushActive(String action, long uin, int count) {
    	Logger.info("EmptyService", "report push active " + action + ", count=" + count + ",uin=" + uin);
    	for (int i = 0; i < count; i++) {
    		ConnectionManager.getInstance().report(action, uin, 0, 0);
    	}
	}
    
    /**
     * The result is first recorded as "wns.push.broad", then sent as a broadcast restricted to the
     * QQ package, carrying param_uin and param_ret.
     */
    static void notifyQq(long uin, int errCode) {
        Logger.info("EmptyService", "send broadcast to notify qq uin = " + uin + ", ret=" + errCode);
        ConnectionManager.getInstance().report("wns.push.broad", uin, errCode, 0);
        
        Intent intent = new Intent();
        intent.setAction("com.tencent.mobileqq.qzone.ACTION_CALL_QZONE_WNS");
        intent.setPackage("com.tencent.mobileqq"); 
        intent.putExtra("param_uin", uin);
        intent.putExtra("param_ret", errCode);
		
        AppGlobals.sendBroadcast(intent);
		
        Logger.info("EmptyService", "send broadcast to notify qq uin = " + uin + ", ret=" + errCode + ",end");
    }

    static void notifyQqWithShift(long uin, int errCode, boolean shift) {
        Logger.info("EmptyService", "send broadcast to notify qq uin = " + uin + ", ret=" + errCode +
                ", shiftRet=" + shift);
        // The shift marks starts that carried push data. For example, 3005 with shift becomes
        // 13005 and 0 becomes 10000.
        int realErrorCode = errCode;
        if (shift) {
        	realErrorCode += 10000;
        }
        notifyQq(uin, realErrorCode);
    }
        

    @Override
    public int getCheckInterval() {
        return 15;
    }
    
    @Override
    public int getMaxRestartCount() {
        return 50;
    }

    @Override
    public int getNotificationId() {
        return 0;
    }

    @Override
    protected String getNotificationTitle() {
        return "QQ空间";
    }

    @Override
    protected String getNotificationText() {
        return "QQ空间已启动";
    }

    @Override
    protected int getNotificationIcon() {
    	return AppGlobals.getHostInterface().getIconResId();
    }

    @Override
    public String getDaemonName() {
        return "daemon";
    }
    
    /**
     * When the daemon is off, stopForeground(true) removes any foreground notification. Starts
     * that isInternalStart flags skip handleStartIntent, so they neither start WnsMain nor report
     * a scene. START_STICKY_COMPATIBILITY is returned even after a caught failure.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
        	if (isDaemonEnabled()) {
        		Logger.info("EmptyService", "starting daemon");
        		super.onStartCommand(intent, flags, startId);
        	} else {
        		Logger.info("EmptyService", "stopping foreground");
        		stopForeground(true);
        	}

            if (!isInternalStart(intent))
                handleStartIntent(intent);
            else
                Logger.info("EmptyService", "internal start");
        } catch(Throwable tr) {
        	Logger.info("EmptyService", "", tr);
        }

        return START_STICKY_COMPATIBILITY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
    }

    @Override
    public void onCreate() {
        try {
        	// Detection config is checked only at creation, so enabling it later has no effect
        	// until the service is recreated.
        	if (isPushActiveDetectEnabled()) {
        		LocalBroadcastManager.getInstance(AppGlobals.getContext()).registerReceiver(localReceiver, new IntentFilter(BroadcastActions.ACTION_PUSH_ARRIVED));
        	}
        	if (isDaemonEnabled()) {
        		// The logger is installed before super.onCreate so that the daemon's own startup
        		// logging already goes to Logger.
        		DaemonManager.setLogger(new DaemonLogger(this));
        		super.onCreate();
        	}
        } catch(Throwable tr) {
        	Logger.info("EmptyService", "", tr);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            LocalBroadcastManager.getInstance(AppGlobals.getContext()).unregisterReceiver(localReceiver);
        } catch(Throwable tr) {
        	Logger.info("EmptyService", "", tr);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
        	super.onConfigurationChanged(newConfig);
        } catch(Throwable tr) {
        	Logger.info("EmptyService", "", tr);
        }
    }

    @Override
    public void onLowMemory() {
        try {
        	super.onLowMemory();
        } catch(Throwable tr) {
        	Logger.info("EmptyService", "", tr);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        try {
        	super.onTrimMemory(level);
        } catch(Throwable tr) {
        	Logger.info("EmptyService", "", tr);
        }
    }

    @Override
    public void onRebind(Intent intent) {
        try {
        	super.onRebind(intent);
        } catch(Throwable tr) {
        	Logger.info("EmptyService", "", tr);
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        try {
        	super.onStart(intent, startId);            
        } catch(Throwable tr) {
          	Logger.info("EmptyService", "", tr);          
        }
    }

    
    /**
     * The scene comes from "param_scene" first, then "start_source", and otherwise defaults to 1.
     * A null intent gives -1. A boot broadcast from AutoStartReceiver therefore yields scene 4.
     */
    private void handleStartIntent(Intent intent) {
        int sourceType = -1;
        boolean oldStarted = started;
        try {
        	int scene = 1;
        	if (intent != null) {
				Bundle extras = intent.getExtras();
				if (extras != null) {
					if (extras.containsKey("param_scene")) {
						Logger.info("EmptyService", "scene from param_scene");
						scene = intent.getIntExtra("param_scene", 1);
					} else if (extras.containsKey("start_source")) {
						Logger.info("EmptyService", "scene from start_source");
						scene = intent.getIntExtra("start_source", 1);
					} else {
						Logger.info("EmptyService", "scene from no key");
					}
				} else {
					Logger.info("EmptyService", "intent has no extra");
				}
			} else {
				scene = -1;
			}
			
			sourceType = scene;
			
			Logger.info("EmptyService", "start scene = " + scene + ", started＝" + started);
			
			// scene 2: started by a push, carries the pushed uin and data
			if (scene == 2) {
				// Uins below 10000, including the -1 default for a missing extra, are ignored and
				// nothing is posted.
				long pushUin = intent.getLongExtra("param_uin", -1);
				Logger.info("EmptyService", "qq push start uin=" + pushUin);
				if (pushUin >= 10000) {
					lastPushUin = pushUin;
                    // param_push_data may be null. When it is non-empty, PushActHandler reports
                    // its result shifted by 10000.
                    Message msg = handler.obtainMessage(0, new Pair<Long, String>(pushUin, intent.getStringExtra("param_push_data")));
                    
                    msg.arg1 = pushCheckTimes + 1;
                    // arg2 = 1 makes PushActHandler send one network-detect local broadcast before
                    // it evaluates the push.
                    msg.arg2 = 1;
                    handler.sendMessage(msg);
				}
			}
			
			// started is set only after startService returns, so a throw here leaves it false and
			// the next start tries again.
			if (!started) {
				Logger.info("EmptyService", "starting wns");
                Intent wnsIntent = new Intent();
    			wnsIntent.setComponent(new ComponentName(AppGlobals.getContext(), "com.tencent.wns.service.WnsMain"));
                wnsIntent.putExtra("start_source", scene);
                AppGlobals.startService(wnsIntent);
                started = true;
            }
        } catch (Throwable e) {
        	Logger.info("EmptyService", " ", e);
        }

        // This runs outside the try, so the start is reported even if handling failed. oldStarted
        // is captured before this call could set started.
        reportStartSource(sourceType, oldStarted);
    }
    
    /**
     * Random.nextInt() can be negative, but % still yields 0 about once in randNum calls; the
     * default is 20. A start with scene 5 while WnsMain is already running reports 10005.
     */
    private void reportStartSource(int sourceType, boolean proStarted) {
    	
		int randNum = (int)com.tencent.wns.config.ConfigManager.getInstance().getLong("AccReportSamples", 20L);
		if (random.nextInt() % randNum == 0) {
			ConnectionManager.getInstance().report("wns.start.source.all", 0, proStarted ? 10000 + sourceType : sourceType, 0);
		}
	}
    
    /**
     * Read on every call, so a settings change applies from the next start. Only the value 1
     * enables the daemon.
     */
    public static boolean isDaemonEnabled() {
        return com.tencent.wns.config.ConfigManager.getInstance().getSettings().getLong("StartDaemon2", 0L) == 1;
    }
    
    public static boolean isPushActiveDetectEnabled(){
    	return com.tencent.wns.config.ConfigManager.getInstance().getLong("PushActiveUseDetect", 0L) == 1;
    }
    
}

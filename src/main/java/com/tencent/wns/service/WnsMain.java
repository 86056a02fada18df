/*
 * Android service whose binder is a ServantRegistry built on the application context. From
 * onCreate to onDestroy it keeps a receiver for the active-heartbeat broadcast registered and the
 * heartbeat timer running. onStartCommand passes the intent's start_source extra (0 when absent)
 * to the registry and returns the intent's own onStartCommandReturn value, so whoever starts the
 * service chooses the restart policy.
 */
package com.tencent.wns.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.tencent.wns.data.BroadcastActions;
import com.tencent.wns.log.Logger;

/**
 * The WNS service the client starts and binds by class name; its binder is the ServantRegistry.
 */
public class WnsMain extends Service {
    volatile long lastHeartbeatTime;
    volatile long lastActiveHeartbeatTime;

    private ServantRegistry registry;
    private ActiveHeartbeatReceiver activeReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        registry = new ServantRegistry(getApplicationContext());
        activeReceiver = new ActiveHeartbeatReceiver(this);
        registerReceiver(activeReceiver, new IntentFilter(BroadcastActions.ACTION_ACTIVE));
        // The periodic heartbeat runs while the service does (onDestroy stops it).
        HeartbeatTimer.reset();
        Logger.i("WnsMain", "service created");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Android passes a null intent when it restarts a sticky service; no start source is
        // recorded and the service stays sticky.
        if (intent == null) {
            return START_STICKY;
        }
        registry.setStartSource(intent.getIntExtra("start_source", 0));
        return intent.getIntExtra("onStartCommandReturn", START_STICKY);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return registry;
    }

    @Override
    public void onDestroy() {
        // Undoes the receiver registration and the timer start made in onCreate, before the
        // framework teardown.
        unregisterReceiver(activeReceiver);
        HeartbeatTimer.stop();
        super.onDestroy();
    }
}

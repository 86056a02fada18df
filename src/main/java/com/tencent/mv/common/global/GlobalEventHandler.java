/*
 * Process-wide observer that reacts to network-engine and push-setting events posted through
 * EventCenter, once start has registered its subscriptions. Network event 11 arrives on the UI
 * thread and, unless the app is in the background, logs out the current user and reinitializes
 * SignProxy. Holder events 0 and 1 adjust the push service, and network event 18 from the
 * NetworkEngine singleton can wake the outbox. Push calls fall back to the fixed id 999 whenever
 * no user is logged in.
 */
package com.tencent.mv.common.global;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.component.utils.handler.TimedHandler;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.ClassNameHolder;
import com.tencent.mv.common.NetworkEngineNames;
import com.tencent.mv.common.push.PushManager;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.outbox.Outbox;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.wns.NetworkEngine;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GlobalEventHandler implements Observer
{
    private TimedHandler mainHandler;
    private Runnable pendingRunnable = null;
    /**
     * Created eagerly in the static initializer, so getInstance never returns null.
     */
    private static GlobalEventHandler instance;
    
    static 
    {
        GlobalEventHandler.instance = new GlobalEventHandler();
    }
    
    private GlobalEventHandler() {
        this.mainHandler = new TimedHandler(Looper.getMainLooper());
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
    
    public static GlobalEventHandler getInstance() {
        return GlobalEventHandler.instance;
    }
    
    public void start() {
        this.registerObservers();
    }
    
    private void registerObservers() {
        // UI observers get network events 11, 17, 19 and 14, but onEventMainThread acts only on
        // 11; the code handling event 18 sits in onEventPostThread.
        EventCenter.instance.addUIObserver(this, NetworkEngineNames.networkEngineClassName, 11, 17, 19, 14);
        EventCenter.instance.addObserver(this, NetworkEngineNames.networkEngineClassName, new int[] { 18 });
        // Holder events 0 and 1 use the posting thread mode, so push changes run on whichever
        // thread posted them.
        EventCenter.instance.addObserver(this, ClassNameHolder.holderClassName, ThreadMode.PostThread, new int[] { 0 });
        EventCenter.instance.addObserver(this, ClassNameHolder.holderClassName, ThreadMode.PostThread, new int[] { 1 });
    }
    
    @Override
    public void onEventBackgroundThread(final Event event) {
    }
    
    @Override
    public void onEventMainThread(final Event event) {
        if (NetworkEngineNames.networkEngineClassName.equals(event.source.getName())) {
            switch (event.what) {
                case 11: {
                    // A logout request while backgrounded is skipped and only logged.
                    if (isAppInBackground(AppContext.getApplication())) {
                        QZoneLog.debug("GlobalHandler", "app in background");
                        break;
                    }
                    // Logs out the current uid with fast logout, automatic re-login and token
                    // remembering all off. LoginCallback later posts login event 6 carrying this
                    // uid.
                    final LoginBasic.LogoutArgs logoutArgs = new LoginBasic.LogoutArgs();
                    logoutArgs.id = AppContext.getLoginHelper().getCurrentUid();
                    // Captured before the request so the callback reports the account that was
                    // actually logged out.
                    final String loginId = logoutArgs.id;
                    logoutArgs.getExtras().putBoolean("fast_logout", false);
                    logoutArgs.getExtras().putBoolean("auto_re_login", false);
                    logoutArgs.getExtras().putBoolean("remember_token", false);
                    AppContext.getAccountManager().requestLogout(logoutArgs, new LoginCallback(this, loginId), null);
                    // Runs right after the logout is requested, without waiting for it to finish.
                    SignProxy.getInstance().initialize(AppContext.getApplication());
                    break;
                }
            }
        }
    }
    
    @Override
    public void onEventAsync(final Event event) {
    }
    
    @Override
    public void onEventPostThread(final Event event) {
        if (ClassNameHolder.holderClassName.equals(event.source.getName())) {
            switch (event.what) {
                case 0: {
                    this.refreshPushSettings();
                    break;
                }
                case 1: {
                    this.closePush((String)event.params);
                    break;
                }
            }
        }
        else if (NetworkEngineNames.networkEngineClassName.equals(event.source.getName()) && event.source.getSender() == NetworkEngine.getInstance()) {
            switch (event.what) {
                case 18: {
                    // params must be an Object[] whose first element is a Boolean; true wakes the
                    // outbox and false does nothing.
                    final Object[] params = (Object[])event.params;
                    if ((boolean)params[0]) {
                        Outbox.getInstance().wakeUp();
                        break;
                    }
                    break;
                }
            }
        }
    }
    
    /**
     * Reads two flags, both defaulting to true, from the user's preferences, using keys suffixed
     * with the uid; for example, uid 123 gives pushservice_ntfc_setting123. If the notification
     * flag is on, push starts in mode 1 when app push is also on and in mode 0 when it is not;
     * otherwise push is stopped for that uid. Logged-out users take the same path with 999 as the
     * uid.
     */
    private void refreshPushSettings() {
        if (AppContext.getLoginHelper().isLoggedIn()) {
            final SharedPreferences pushSettings = AppContext.getPreferencesManager().getUserPreferences(AppContext.getLoginHelper().getCurrentUid());
            final boolean pushSetting = pushSettings.getBoolean("pushservice_ntfc_setting" + AppContext.getLoginHelper().getCurrentUid(), true);
            final boolean appPushSetting = pushSettings.getBoolean("app_push_service_setting" + AppContext.getLoginHelper().getCurrentUid(), true);
            QZoneLog.debug("GlobalHandler", "set push:" + pushSetting + ".on startPushService.apppush:" + appPushSetting);
            if (pushSetting) {
                PushManager.getInstance().start(appPushSetting ? 1 : 0);
            }
            else {
                PushManager.getInstance().stop(AppContext.getLoginHelper().getCurrentUid());
            }
        }
        else {
            SharedPreferences pushSettings = AppContext.getPreferencesManager().getUserPreferences(String.valueOf(999L));
            final boolean pushSetting = pushSettings.getBoolean("pushservice_ntfc_setting" + String.valueOf(999L), true);
            final boolean appPushSetting = pushSettings.getBoolean("app_push_service_setting" + String.valueOf(999L), true);
            QZoneLog.debug("GlobalHandler", "set push:" + pushSetting + ".on startPushService.apppush:" + appPushSetting);
            if (pushSetting) {
                PushManager.getInstance().start(appPushSetting ? 1 : 0);
            }
            else {
                PushManager.getInstance().stop(String.valueOf(999L));
            }
        }
    }
    
    /**
     * When logged in, stops push for the uid carried by the event; otherwise that argument is
     * ignored and push is stopped for 999.
     */
    private void closePush(final String uid) {
        if (AppContext.getLoginHelper().isLoggedIn()) {
            QZoneLog.debug("GlobalHandler", "close push uid:" + uid);
            PushManager.getInstance().stop(uid);
        }
        else {
            QZoneLog.debug("GlobalHandler", "close push uid:" + String.valueOf(999L));
            PushManager.getInstance().stop(String.valueOf(999L));
        }
    }
    
    /**
     * Only the first running process whose name equals the package name decides: background
     * importance returns true and anything else returns false. If no process matches, false is
     * returned.
     */
    public static boolean isAppInBackground(final Context context) {
        for (final ActivityManager.RunningAppProcessInfo runningAppProcessInfo : ((ActivityManager)context.getSystemService("activity")).getRunningAppProcesses()) {
            if (!runningAppProcessInfo.processName.equals(context.getPackageName())) {
                continue;
            }
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                QZoneLog.info("GlobalHandler", "Background App:" + runningAppProcessInfo.processName);
                return true;
            }
            QZoneLog.info("GlobalHandler", "Foreground App:" + runningAppProcessInfo.processName);
            return false;
        }
        return false;
    }
}

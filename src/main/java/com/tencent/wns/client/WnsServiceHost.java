/*
 * Manages the binding to the background service process and runs client requests against it.
 * bindService starts the service and then binds it. onServiceConnected pings the service, hands
 * over the client info and event messenger, replays the debug server, background mode and stored
 * extra params, and wakes threads waiting on bindLock. Requests are wrapped in ServiceRequest
 * objects; scheduleTimeout posts each one's timeout to the timeout-monitor thread and keeps the
 * request in pendingRequests until cancelTimeout or failAllRequests removes it. Service events
 * reach Observable observers through notifyEvent.
 */
package com.tencent.wns.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.tencent.base.AppGlobals;
import com.tencent.base.debug.CostTracer;
import com.tencent.base.os.WorkerThread;
import com.tencent.base.util.ProcessUtils;
import com.tencent.base.util.Utils;
import com.tencent.wns.account.AccountManager;
import com.tencent.wns.config.ConfigSettings;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.Client;
import com.tencent.wns.data.ConfigStore;
import com.tencent.wns.ipc.BundleResponseContext;
import com.tencent.wns.ipc.BundleResultCallback;
import com.tencent.wns.ipc.IWnsService;
import com.tencent.wns.ipc.MessageCallback;
import com.tencent.wns.ipc.MessagePacket;
import com.tencent.wns.ipc.PayloadResponseContext;
import com.tencent.wns.ipc.PayloadResultCallback;
import com.tencent.wns.ipc.ReportCallback;
import com.tencent.wns.ipc.ReportPacket;
import com.tencent.wns.ipc.SimpleResultCallback;
import com.tencent.wns.ipc.TicketResponseContext;
import com.tencent.wns.ipc.TicketResultCallback;
import com.tencent.wns.ipc.UploadCallback;
import com.tencent.wns.ipc.UploadRequest;
import com.tencent.wns.ipc.WnsServiceStub;
import com.tencent.wns.report.ConnectionManager;
import com.tencent.wns.report.ReportParams;
import com.tencent.wns.service.HeartbeatTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Random;
import java.util.Set;

public class WnsServiceHost extends Observable implements ServiceConnection {

    /** Service进程在Android上的PID */
    private volatile int servicePid = Integer.MIN_VALUE;
    
    /**
     * Set after a successful bindService and cleared by onServiceConnected or
     * stopAndUnbindService; while it is set, bindService returns true without binding again.
     */
    private volatile boolean connecting = false;
    /**
     * onServiceConnected calls notifyAll on this lock; waitForService waits on it for up to 20 s
     * per try.
     */
    private volatile Object  bindLock = new Object();
    
    /** Client是不是希望继续使用background服务，在stopService时会被置成false */
    private volatile boolean serviceWanted = true;
    
    /**
     * Its messenger is given to the service through setClientInfo, so service events arrive on
     * this thread and are handled by NotifierCallback.
     */
    private WorkerThread eventNotifier;

    /**
     * Holds each request's timeout callback, using the request itself as the token, and receives
     * RestartServiceTask after a disconnect.
     */
    WorkerThread timeoutMonitor;
    
    /**
     * postInvoke runs the state, pair and device-info tasks here, off the caller's thread.
     */
    private WorkerThread serviceInvoker;
    
    private Handler.Callback notifierCallback = new NotifierCallback(this);

    private Handler.Callback invokerCallback = new HostMessageCallback(this);

    private Handler.Callback timeoutCallback = new TimeoutMonitorCallback(this);
    
    /**
     * Incremented on each onServiceDisconnected call.
     */
    volatile int disconnectCount = 0;   
    
    /**
     * Requests waiting for a result; every access is synchronized on the set itself.
     */
    private HashSet<ServiceRequest> pendingRequests;
    
    private int startCommandReturn ;
    
    /**
     * Together with privateType, sent to each newly connected service by onServiceConnected;
     * setDebugServer replaces both values.
     */
    private String debugServer = null;
    
    private String privateType = "wns.debug.ip";
    
    /**
     * null means the mode was never set, so onServiceConnected sends no idle.timespan value.
     */
    protected Boolean backgroundMode = null;

    ConfigSettings config = new ConfigSettings();

    /**
     * waitForService uses this value for its first countdown and only then reloads both bounds
     * from ConfigStore, so a new config value takes effect on the next wait.
     */
    private long bindWaitMin = 20 * DateUtils.SECOND_IN_MILLIS;

    private long bindWaitMax = 60 * DateUtils.SECOND_IN_MILLIS;

    /**
     * Static, so it is shared by all hosts; it holds the time of the last sampled bind-failure
     * report and limits those reports to one per 2 h.
     */
    private static long lastBindFailReport = 0;
    
    private Client client;

    /**
     * Used to post ClearAppDataTask on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    // 消息过滤条件——不想返回给客户端的过滤掉
    private ArrayList<String> filterList = null; 
    
    /**
     * Every setExtraParam value is kept here and replayed by syncExtraParams after each successful
     * connect; a later put replaces the earlier value for the same key.
     */
    private Map<String, String> extraParams = new HashMap<String, String>();

    /**
     * null while unbound; isServiceBound tests only this field.
     */
    private volatile IWnsService service;
    
    protected WnsServiceHost() {     
    }
    
    public WnsServiceHost(Client client) {

        long start = System.currentTimeMillis();

        // When the process name is known and this is not the main process, an error with runtime
        // details is logged, but construction continues.
        if ( ! TextUtils.isEmpty(ProcessUtils.getProcessName(AppGlobals.getContext())) &&
                !ProcessUtils.isMainProcess(AppGlobals.getContext())) {
            WnsLog.error(_CLIENT_LOG_TAG, _EMPTY, Utils.runtime_detail_info("call this from main proc!," +
                    "curr proc name is " + ProcessUtils.getProcessName(AppGlobals.getContext())));
        }

        setClient(client);

        eventNotifier = new WorkerThread("Tencent_Wns.Event.Notifier", true, 10 /* Event */,
                notifierCallback);
        
        serviceInvoker = new WorkerThread("Tencent_Wns.Service.Invoker", true, 0, invokerCallback);
        
        timeoutMonitor = new WorkerThread("Tencent_Wns.Timeout.Monitor", true, 0, timeoutCallback);
        
        pendingRequests = new HashSet<ServiceRequest>();
        
        // observer is a field with an initializer, which runs before this constructor body, so it
        // is already non-null here.
        addObserver(observer);
        CostTracer.trace("WnsServiceHost init cost="+(System.currentTimeMillis()-start));
    }
    
    /**
     * Returns true only for _MSG_PROCESS_PUSH_FROM_MSF (12), whose arg1 goes to
     * ConnectionManager.handlePush; any other code returns false so the caller can handle it.
     */
    protected boolean handleMessage(Message message) {

        boolean handled = false;

        switch (message.what) {
        case _MSG_PROCESS_PUSH_FROM_MSF:
            ConnectionManager.getInstance().handlePush(message.arg1);
            handled = true;
            break;
        default:
            break;
        }

        return handled;
    }

    /** 启动Service */
    private void initService() {

        try {
            Intent svc = new Intent();
            svc.putExtra("start_source", 0);
            svc.putExtra("onStartCommandReturn", startCommandReturn);
            // The component is set explicitly from the app context, so the intent names only this
            // service class in the app's own package.
            svc.setComponent(new ComponentName(AppGlobals.getContext(), _WNS_SERVICE));
            ComponentName cn = AppGlobals.startService(svc);
            WnsLog.info(_CLIENT_LOG_TAG, "Service Prepared as <" + cn + "> with flag = " + svc.getFlags());

        } catch (Exception e) {
            // A failed start is only logged; bindService still goes on to bind with
            // BIND_AUTO_CREATE.
            WnsLog.error(_CLIENT_LOG_TAG, "initService failed", e);
        }

    }

    /**
     * 启动服务，connect逻辑
     * 
     */
    public boolean startService4() {
        return startServiceInternal(false, null);
    }
    

    public boolean startService3(ServiceStartListener l) {
        return startServiceInternal(true, l);
    }

    public boolean startService() {
        return startService4();
    }

    public boolean startService(ServiceStartListener l) {
        return startService3(l);
    }

    /**
     * Binds for the given reason and discards the result.
     */
    void startService(Reason reason) {
        bindService(reason);
    }

    /** Drops the dead binding and binds again; the caller then waits for the service. */
    void reconnectService(Reason reason) {
        stopServiceFor(reason);
        bindService(reason);
    }

    /** Passes a service event to the observers (WnsObserver). */
    void notifyEvent(Message msg) {
        setChanged();
        notifyObservers(msg);
    }
    
    private boolean startServiceInternal(boolean fromQQ, ServiceStartListener l) {
        long currentTime = System.currentTimeMillis();
        boolean ret = false;
        try {
            ret = bindService(Reason.UserCall);
        } catch (Exception e) {
            WnsLog.error(_CLIENT_LOG_TAG, _START_REASON_RESTART + " exception  :", e);
        }
        // The listener hears Success whenever bindService returned true, which includes the early
        // return while a bind is still outstanding; a thrown exception reaches the listener as
        // SystemError.
        if(l != null) {
            l.onServiceStarted(ret ? ServiceStartResult.Success : ServiceStartResult.SystemError);
        }
        CostTracer.trace("startService  cost="+(System.currentTimeMillis()-currentTime));
        return ret;
    }

    /**
     * stopService
     * 
     * @param logout
     *            是否同时执行登出
     */
    public void stopService(boolean logout, final boolean kill) {
        WnsLog.debug(_CLIENT_LOG_TAG, "Stop Service By User [ Logout = " + logout + ", Kill = " + kill + " ]");
        if (logout) {

            // Logout context with uin -1, no account, and isUin and clearUin both true. It goes
            // straight to the service as request type 6 with a null callback, with no
            // ServiceRequest and no timeout.
            PayloadResponseContext ctx = new PayloadResponseContext(-1L, null, true, true);
            if (isServiceAlive()) {
                try {
                    service.sendRequest(6, ctx.toBundle(), null);
                } catch (RemoteException e) {
                }
            }
            
        }
        
        // Cleared before unbinding so a later onServiceDisconnected does not post
        // RestartServiceTask; the next bindService sets it back to true.
        serviceWanted = false;
        stopServiceFor(Reason.UserCall);
        
        if (kill) {
            // killService uses servicePid, which keeps its last value after the unbind.
            killService();
        }
    }


    private boolean bindService(Reason type) {

        // Synchronized on this, like onServiceConnected, onServiceDisconnected and stopServiceFor,
        // so the connecting flag and the service field change under one lock there.
        synchronized (this) {
            WnsLog.warn(_CLIENT_LOG_TAG, "Service START for " + type);
            
            if (connecting) {
                WnsLog.warn(_CLIENT_LOG_TAG, "I'm Connecting now, Take it Easy, Man?");
                // Returns true while a bind is outstanding, so callers count it as success without
                // a second bind.
                return true;
            }
            
            // 标记service被请求开启
            serviceWanted = true;
            
            /* 先启动Service，再bind */
            initService();

            Intent i = new Intent();
            ComponentName serviceComponent = new ComponentName(AppGlobals.getContext(), _WNS_SERVICE);
            i.setComponent(serviceComponent);

            // Binding is tried twice, 100 ms apart. After a second failure the binding is torn
            // down, ServiceConnectFallback is posted on the main looper after 200 ms, and false is
            // returned.
            boolean success = AppGlobals.bindService(i, this, Context.BIND_AUTO_CREATE);
            if (!success) {
                WnsLog.info(_CLIENT_LOG_TAG, "bindService() first time failed!!");
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    
                }
                success = AppGlobals.bindService(i, this, Context.BIND_AUTO_CREATE);
                if (!success){
                    WnsLog.info(_CLIENT_LOG_TAG, "bindService() second time failed too!!");
                    stopServiceFor(Reason.SystemFatal);
                    new Handler(AppGlobals.getMainLooper()).postDelayed(new ServiceConnectFallback(this), 200L);
                    return false;
                }
            }
            WnsLog.info(_CLIENT_LOG_TAG, "bindService() success!!");
            if (success) {
                // Marks the bind as outstanding until onServiceConnected or stopAndUnbindService
                // clears it.
                connecting = true;
            }
            
            return success;
        }
    }

    public void killService() {
        WnsLog.error(_CLIENT_LOG_TAG, "Service[" + servicePid + "] will be Terminated");
        // The heartbeat timer stops first; the pid killed is the one last returned by
        // setClientInfo, which is Integer.MIN_VALUE before any connect.
        HeartbeatTimer.stop();
        android.os.Process.killProcess(servicePid);
    }
    
    public int getServicePid(){
        // Returns -1 while unbound, even though servicePid keeps its last value.
        if(service != null)
            return servicePid;
        return -1;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {

        synchronized (this) {
            try {
                WnsLog.error(_CLIENT_LOG_TAG, "onServiceConnected, service=" + binder);

                // Clearing the flag lets a later bindService bind again.
                if (connecting){
                    connecting = false;
                }

                service = WnsServiceStub.asInterface(binder);

                // On a null interface or a failed ping the binding is torn down, which sets
                // service to null, so the setClientInfo call below is skipped and servicePid keeps
                // its earlier value.
                if (service != null ? !service.ping() : true) {
                    WnsLog.warn(_CLIENT_LOG_TAG, "ping failed");
                    stopServiceFor(Reason.ClientError);
                }

                // Client info for setClientInfo: the Client parcelable, the event-notifier
                // messenger and this process's name.
                Bundle data = new Bundle();
                data.putParcelable("ipc.client.info", getClient());
                data.putParcelable("ipc.client.notifier", eventNotifier.getMessenger());
                data.putString("ipc.client.proc_name", ProcessUtils.getProcessName(AppGlobals.getContext()));

                if (isServiceBound())
                    servicePid = service.setClientInfo(data);
                
                // setClientInfo returns the service pid; the initial Integer.MIN_VALUE is treated
                // as failure and the binding is torn down.
                if (servicePid == Integer.MIN_VALUE) {
                    WnsLog.warn(_CLIENT_LOG_TAG, "setClientInfo failed");
                    stopServiceFor(Reason.ClientError);
                } else {
                    // Replays the stored settings to the new service: the debug server, background
                    // mode if it was ever set, and then every extra param.
                    if (isServiceAlive()) {
                        WnsLog.info(_CLIENT_LOG_TAG, "Set private type => " + privateType + ", Server => " + debugServer);
                        service.setDebugServer(privateType, debugServer);
                    }
                    
                    if (backgroundMode != null) {
                        WnsLog.info(_CLIENT_LOG_TAG, "Set background => " + backgroundMode);
                        setExtraParams("idle.timespan", String.valueOf(backgroundMode));
                    }
                    syncExtraParams();
                }

            }

            catch (Exception ee) {
                // Any exception, including a RemoteException from ping or setClientInfo, tears the
                // binding down.
                WnsLog.warn(_CLIENT_LOG_TAG, _EMPTY, ee);
                stopServiceFor(Reason.ClientError);
            }
            
            if (service != null) {
                WnsLog.error(_CLIENT_LOG_TAG, "onServiceConnected got a binder");
            }

            // Threads waiting in waitForService wake even when the connect failed; they then loop
            // and test service again.
            synchronized (bindLock) {
                bindLock.notifyAll();
            }
        }
    }


    private void stopServiceFor(Reason type) {

        synchronized (this) {

            try {
                WnsLog.warn(_CLIENT_LOG_TAG, "Service STOP for " + type);
                
                // Errors are logged and swallowed, so callers that hold the lock carry on.
                stopAndUnbindService();
                
            } catch (Exception e) {
                WnsLog.error(_CLIENT_LOG_TAG, _EMPTY, e);
            }
            
        }

    }
    
    private void stopAndUnbindService() {
        WnsLog.warn(_CLIENT_LOG_TAG, "stopAndUnbindService now");

        // This flag is cleared first so that the next bindService binds again instead of
        // returning early.
        connecting = false;

        // Each of the three steps has its own catch, so a failed unbind still stops both services
        // and clears service.
        try{
            AppGlobals.unbindService(this);
        }catch(Exception ex){
            WnsLog.error(_CLIENT_LOG_TAG, _EMPTY, ex);
        }

        try{
            Intent service = new Intent();
            service.setComponent(new ComponentName(AppGlobals.getContext(), _WNS_SERVICE));
            AppGlobals.stopService(service);
        }catch(Exception ex){
            WnsLog.error(_CLIENT_LOG_TAG, _EMPTY, ex);
        }

        try{
            Intent service = new Intent();
            service.setComponent(new ComponentName(AppGlobals.getContext(), _EMPTY_SERVICE));
            AppGlobals.stopService(service);
        }catch(Exception ex){
            WnsLog.error(_CLIENT_LOG_TAG, _EMPTY, ex);
        }

        // Cleared last; isServiceBound then returns false until the next onServiceConnected.
        service = null;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

        synchronized (this) {
            ++disconnectCount;
            // Tears the stale binding down and clears connecting, so the restart can bind afresh.
            stopServiceFor(Reason.Disconnect);
            
            // RestartServiceTask goes to the front of the timeout-monitor queue, ahead of queued
            // timeouts, but only when stopService has not cleared serviceWanted.
            if (serviceWanted)
                timeoutMonitor.getHandler().postAtFrontOfQueue(new RestartServiceTask(this));
        }
    }

    /**
     * Service正常bind上的时候返回true，否则返回false
     * <p>
     * 这个接口不负责重新bind，只是已有的bind状态是否依然有效
     * 
     * @return bound
     * 
     * @see #isServiceAlive()
     */
    public boolean isServiceBound() {
        return service != null;
    }

    /**
     * Service正常bind上的时候返回true，否则返回false。
     * <p>
     * 在Service进程启动失败或是意外死掉的情况下，bind还没有来得及“刷新”，这个接口可以用来探测 
     * 
     * @see #isServiceBound()
     */
    public boolean isServiceAlive() {

        boolean alive = false;

        try {
            // ping is a remote call; a dead binder throws, which is caught and reported as not
            // alive instead of being propagated.
            if (isServiceBound() && service.ping()) {
                alive = true;
            }
        } catch (Exception e) {
            WnsLog.error(_CLIENT_LOG_TAG, "Remote Service is Dead");
        }

        return alive;
    }

    public IWnsService waitForService() {

        // Returns at once when already bound; otherwise it blocks the calling thread for up to
        // several minutes.
        if (service == null) {
            long waitMs = bindWaitMin;
            long start = System.currentTimeMillis();

            this.bindWaitMin = ConfigStore.getLong("BindWaitTimeMin", 20 * DateUtils.SECOND_IN_MILLIS);
            this.bindWaitMax = ConfigStore.getLong("BindWaitTimeMax", 60 * DateUtils.SECOND_IN_MILLIS);

            boolean bretryStart = false;
            int exceptionCode = 0;
            // 当前等待时长内剩余的时间，耗尽后才unbind重试或清理数据
            long remainMs = waitMs;
            // Worked example with the defaults (min 20 s, max 60 s): the first countdown is 20 s,
            // then the service is unbound and the countdown becomes 40 s, then it is unbound again
            // and becomes 60 s. When a 60 s countdown runs out, ClearAppDataTask is posted and the
            // loop stops, after about six waits of up to 20 s each. The countdown only advances
            // after a bindService call that returned true. Failed binds just sleep 1 s. The loop
            // ends after 100 iterations either way.
            for (int i = 0; service == null && i < 100;) {
                try {
                    if (bretryStart) {

                        // Each pass after a successful bind counts 20 s, the length of the
                        // bindLock wait, against the current countdown.
                        remainMs -= (20 * DateUtils.SECOND_IN_MILLIS);

                        if (remainMs <= 0) {
                            // Clearing data is chosen only once the countdown has reached
                            // bindWaitMax and max is at least min. If ConfigStore gives a max
                            // below the min, this branch never runs, and only the 100-iteration
                            // limit ends the loop.
                            if (waitMs >= bindWaitMax  && bindWaitMax >= bindWaitMin) {
                                WnsLog.warn(_CLIENT_LOG_TAG, "post delay to clean app user data");
                                // 604 on API 19 and later, 605 below; the code is only reported.
                                if (Build.VERSION.SDK_INT >= 19) {
                                    exceptionCode = 604;
                                } else {
                                    exceptionCode = 605;
                                }
                                mainHandler.postDelayed(new ClearAppDataTask(this), 10 * DateUtils.SECOND_IN_MILLIS);
                                break;
                            } else {
                                WnsLog.warn(_CLIENT_LOG_TAG, "stop and unbind service ,wait time = " + waitMs);
                                stopAndUnbindService();
                                waitMs =  waitMs +  (20 * DateUtils.SECOND_IN_MILLIS);
                                remainMs = waitMs;
                            }
                        }
                    }
                    // bindService returns true without binding again while connecting is set.
                    // Later iterations therefore only wait again, until stopAndUnbindService
                    // clears the flag.
                    bretryStart = bindService(Reason.Restart);
                    if (bretryStart) {
                        synchronized (bindLock) {
                            try {
                                bindLock.wait(20 * DateUtils.SECOND_IN_MILLIS);
                            } catch (InterruptedException e) {

                            }
                        }
                        ++i;
                    } else {
                        SystemClock.sleep(1 * DateUtils.SECOND_IN_MILLIS);
                        ++i;
                    }
                } catch (Exception e) {
                    // A thrown exception counts as an iteration and sleeps 5 s; bretryStart keeps
                    // its previous value.
                    WnsLog.error(_CLIENT_LOG_TAG, _START_REASON_RESTART + " exception  ", e);
                    SystemClock.sleep(5 * DateUtils.SECOND_IN_MILLIS);
                    ++i;
                }
            }

            // The report below is built and sent on every call that started unbound, even when the
            // wait ended with a bound service.
            long bindCostSec = (System.currentTimeMillis() - start)/1000;
            Map<Long, String> info = getServerInfo();

            // Default of 10 s, used when there is no server info; the sampled report then sends 0
            // in its place.
            long lServerTime = 10 * DateUtils.SECOND_IN_MILLIS;
            if(info != null){
                // When the map has several entries, the key of the last one iterated wins.
                for (Map.Entry<Long, String> entry : info.entrySet()) {
                    lServerTime = entry.getKey();
                }
            }

            ReportParams rp = ConnectionManager.getInstance().createReportParams();

            rp.set(9, lServerTime);
            rp.set(10, "wns.bind.fail");
            rp.set(12, bindCostSec);
            rp.set(11, exceptionCode);

            int nCheckSdk = Build.VERSION.SDK_INT;
            if (service == null) {
                // Only while still unbound, at most once per 7,200,000 ms (2 h), and then with a
                // chance of 1 in 100000 (nextInt returning 0), a dash-joined line is sent to the
                // host interface.
                Random ran = new Random(System.currentTimeMillis());
                if (System.currentTimeMillis() - lastBindFailReport >= 7200*1000)
                {
                    if (ran.nextInt(100000) == 0) {
                        lastBindFailReport = System.currentTimeMillis();
                        AppGlobals.getHostInterface().report(
                                getClient().getAppId() +"-"  + nCheckSdk + "-" + "wns.bind.fail" + "-" + (lServerTime == 10 * DateUtils.SECOND_IN_MILLIS?0:lServerTime) + "-" + exceptionCode + "-" + bindCostSec, "");
                    }
                }
            }
            ConnectionManager.getInstance().report(rp);

            WnsLog.info(_CLIENT_LOG_TAG, "wns.bind.fail report to mm , errCode = "+exceptionCode+",timecost="+bindCostSec+" s");

        }

        return service;
    }

    protected void postInvoke(Runnable r) {

        // Tasks run in post order on the invoker thread.
        serviceInvoker.getHandler().post(r);

    }

    void scheduleTimeout(ServiceRequest request) {

        // A timeout of 0 or 1 ms posts nothing, but the request is still added to pendingRequests.
        // Because the request is both the Runnable and the token, cancelTimeout can remove just
        // its callback. For example, a 15000 ms timeout fires at the current uptime plus 15000.
        if (request.getTimeoutMs() > 1) {
            timeoutMonitor.getHandler().postAtTime(request, request,
                            SystemClock.uptimeMillis() + request.getTimeoutMs());
        }

        synchronized (pendingRequests) {
            pendingRequests.add(request);
        }
    }
    
    void cancelTimeout(ServiceRequest request) {

        synchronized (pendingRequests) {
            // For a request that was never scheduled or was already removed, both removals do
            // nothing.
            timeoutMonitor.getHandler().removeCallbacks(request, request);
            pendingRequests.remove(request);
        }
    }
    
    void failAllRequests(int error) {
        
        Set<ServiceRequest> requests;
        
        synchronized (pendingRequests) {
            
            // Copied and cleared under the lock, then run outside it, so the runs do not hold the
            // pendingRequests lock.
            requests = new HashSet<ServiceRequest>(pendingRequests);
            pendingRequests.clear();
        
        }
        
        if (requests != null) {
            for (ServiceRequest request : requests) {
                timeoutMonitor.getHandler().removeCallbacks(request, request);
                // Each request runs at once on the calling thread with messageCode set to the
                // given error; sendLogout passes 583.
                request.messageCode = error;
                request.run();
            }
        }
        
    }
    
    private void failTimedOutRequests(int error) {
        
        Set<ServiceRequest> requests;
        
        synchronized (pendingRequests) {
            
            requests = new HashSet<ServiceRequest>();
            
            Iterator<ServiceRequest> iterator = pendingRequests
                    .iterator();
            
            while (iterator.hasNext()) {
                ServiceRequest request = iterator.next();
                if (request.isPending()) {
                    requests.add(request);
                    iterator.remove();
                }
            }
        }
        
        if (requests != null) {
            for (ServiceRequest request : requests) {
                timeoutMonitor.getHandler().removeCallbacks(request, request);
                request.messageCode = error;
                request.run();
            }
        }
    }

    public void ackPush(final long firstSeq,final long ackMsgCode){

        // Nothing is queued or retried: while unbound the ack is only logged as failed.
        if(isServiceBound()){
            try{
                service.ackPush(firstSeq, ackMsgCode);
            }catch(RemoteException e){
                WnsLog.error(_CLIENT_LOG_TAG, _EMPTY, e);
            }
        }else{
            WnsLog.info(_CLIENT_LOG_TAG, "service not available, client ack push failed");
        }
    }
    
    public void sendRequest(final BundleResponseContext context,
            final SimpleResultCallback callback) {
        
        if (this.filterList != null) {
            context.setFilterList(this.filterList);
        }

        // Every overload uses a fixed type code: 1 bundle, 2 upload, 3 anonymous upload, 4 ticket,
        // 5 and 9 message, 6 logout, 8 report.
        new ServiceRequest(this, 1, context, callback)
                .start();
    }
    
    public void sendRequest(final UploadRequest request, final UploadCallback callback) {
        new ServiceRequest(this, 2, request, callback).start();
    }

    /** Sent for the anonymous account (uin 999), without login. */
    public void sendAnonymousRequest(final UploadRequest request, final UploadCallback callback) {
        new ServiceRequest(this, 3, request, callback).start();
    }

    public void sendRequest(final BundleResponseContext context,
            final BundleResultCallback callback) {
        
        new ServiceRequest(this, 1, context, callback)
                .start();
    }
    
    public void sendRequest(final TicketResponseContext context,
            final TicketResultCallback callback) {
        
        new ServiceRequest(this, 4, context, callback)
                .start();
    }

    public void sendRequest(final MessagePacket packet,
            final MessageCallback callback) {
        
        // The timeout is the packet's own timeout plus 90,000 ms, for example 30,000 becomes
        // 120,000 ms.
        new ServiceRequest(this, 5, packet, callback,
                packet.getTimeout() + 90 * 1000)
                .start();
    }

    public void sendRequest2(final MessagePacket packet,
            final MessageCallback callback) {
        new ServiceRequest(this, 9, packet, callback,
                packet.getTimeout() + 90 * 1000)
                .start();
    }

    public void sendRequest(final ReportPacket packet,
            final ReportCallback callback) {
        new ServiceRequest(this, 8, packet, callback)
                .start();
    }

    public void sendLogout(final PayloadResponseContext context,
            final PayloadResultCallback callback) {

        WnsLog.warn(_CLIENT_LOG_TAG, "Clear All Pendin' Request For LOGOUT");

        // Every pending request is failed with code 583, each run on this thread, before the
        // logout request is started.
        failAllRequests(583);

        // A long timeout gives 20,000 ms, otherwise 15,000 ms.
        long timeout = context.isLongTimeout() ? 2 * 10 * 1000 : 3 * 5 * 1000;

        new ServiceRequest(this, 6, context, callback,
                timeout)
                .start();
    }

    public Map<Long, String> getServerInfo() {

        if (isServiceBound()) {
            try {
                // A RemoteException returns null without logging; a ClassCastException is logged
                // and also returns null.
                return service.getServerInfo();
            } catch (RemoteException e) {
            } catch (ClassCastException e) {
                WnsLog.error(_CLIENT_LOG_TAG, "Cannot use the Map", e);
            }
        }

        return null;
    }

    public A2Ticket getA2Ticket(String uin) {

        A2Ticket a2 = null;

        if (isServiceBound()) {

            try {
                a2 = service.getA2Ticket(uin);
                // A ticket from the service, null included, is passed to
                // AccountManager.saveA2Ticket before it is returned; a RemoteException falls
                // through to the cached copy.
                AccountManager.saveA2Ticket(uin, a2);
                WnsLog.info(_CLIENT_LOG_TAG, "getA2 from wns " + (null == a2));
                return a2;
            } catch (RemoteException e) {
            }
        }

        WnsLog.info(_CLIENT_LOG_TAG, "getA2 from db cache");
        a2 = AccountManager.getA2Ticket(uin);
        return a2;
    }

    public B2Ticket getB2Ticket(long uid, int loginType) {
        // loginType -1 is rejected before any lookup. The service path ignores loginType, which
        // only the cache lookup uses, and unlike getA2Ticket the service result is not saved.
        if (loginType == -1) {
            throw new IllegalArgumentException(
                    "please use proper loginType , see Const.LoginType for more info");
        }

        B2Ticket b2 = null;

        if (isServiceBound()) {
            try {
                b2 = service.getB2Ticket(uid);
                WnsLog.info(_CLIENT_LOG_TAG, "getB2 from wns " + (null == b2));
                return b2;
            } catch (RemoteException e) {
            }
        }
        WnsLog.info(_CLIENT_LOG_TAG, "getB2 from db cache ");
        b2 = AccountManager.getB2Ticket(uid, loginType);
        return b2;
    }

    public B2Ticket getB2Ticket(String oid, int loginType) {
        B2Ticket b2 = null;

        try {
            // oid must parse as a decimal long: "123" looks up uid 123, while "abc" logs an error
            // and returns null. The IllegalArgumentException for loginType -1 still propagates.
            long uid = Long.parseLong(oid);
            b2 = getB2Ticket(uid, loginType);
        } catch (NumberFormatException e) {
            WnsLog.error(_CLIENT_LOG_TAG, "getB2Ticket with invalid uid", e);
        }

        return b2;
    }

    public void setUserState(long uid, boolean isForeground, int state) {
        // Queued on the invoker thread; the caller does not wait for the service.
        postInvoke(new NotifyStateTask(this, uid, isForeground, state));
    }

    public void setExtraParams(String key, String value) {
        long currentTime = System.currentTimeMillis();
        // Unlike setExtraParam, the pair is not stored, so it is not replayed after a reconnect;
        // the traced cost covers only posting the task.
        postInvoke(new NotifyPairTask(this, key, value));
        CostTracer.trace("setExtraParams cost="+(System.currentTimeMillis()-currentTime));
    }

    public void setExtraParam(String key, String value) {
        // Stored before posting so syncExtraParams can resend it to the next connected service.
        extraParams.put(key, value);
        postInvoke(new DeviceInfoTask(this, key, value));
    }
    
    private void syncExtraParams() {
        // setExtraParam puts each key back while extraParams is being iterated; replacing an
        // existing key's value is not a structural change, so the iteration continues.
        for (Map.Entry<String, String> entry : extraParams.entrySet()) {
            setExtraParam(entry.getKey(),entry.getValue());
        }
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setDebugServer(String type, String server) {
        // Only stores the pair; the value takes effect on the next onServiceConnected, or through
        // setExtraParams when a caller sends it.
        privateType = type;
        debugServer = server;
    }

    /**
     * Added by the public constructor through addObserver, so it receives the messages passed to
     * notifyEvent.
     */
    WnsObserver observer = new BindWaitConfigObserver(this);

    public static final int _MSG_PROCESS_PUSH_FROM_MSF = 12;

    public static final String _EMPTY = "";

    /**
     * stopAndUnbindService stops both this service and _EMPTY_SERVICE, but only this one is
     * started and bound here.
     */
    private static final String _WNS_SERVICE = "com.tencent.wns.service.WnsMain";

    private static final String _EMPTY_SERVICE = "com.tencent.wns.export.EmptyService";

    private static final String _CLIENT_LOG_TAG = "WnsClient";

    private static final String _START_REASON_RESTART = "startService(Reason.Restart)";

    /**
     * Why the client (re)starts or stops its service binding.
     */
    public enum Reason {
        UserCall, SystemFatal, ClientError, Disconnect, Restart, RemoteDead
    }

    /**
     * Passed to ServiceStartListener by startService3; SystemError covers both a false bindService
     * result and a thrown exception.
     */
    public enum ServiceStartResult {
        Success, SystemError
    }
}

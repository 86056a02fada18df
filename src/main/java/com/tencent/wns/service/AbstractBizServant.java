/*
 * Keeps one account's login and push settings and does that account's work on a private worker
 * thread whose handler receives posted tasks and the messages 1024, 1025 and 1026. Ticket-expiry
 * error codes queue recovery tasks and post message 1024 to the front of the worker queue. Push
 * registration results set pushRegState, which decides whether heartbeats go out, and failed
 * registrations are retried. Incoming pushes are merged with a database cache before they go to
 * the main process. Static factories rebuild the concrete subclass from a type code or a
 * semicolon-separated record, and the lifetime methods add up and report how long the service ran.
 */
package com.tencent.wns.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Pair;

import com.tencent.base.AppGlobals;
import com.tencent.base.os.ThreadPool;
import com.tencent.base.os.WorkerThread;
import com.tencent.wns.account.AccountDB;
import com.tencent.wns.auth.AuthManager;
import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.data.BroadcastActions;
import com.tencent.wns.data.ConfigStore;
import com.tencent.wns.data.Const;
import com.tencent.wns.data.PushMessage;
import com.tencent.wns.data.protocol.ProtocolCallback;
import com.tencent.wns.data.protocol.ProtocolPacket;
import com.tencent.wns.data.protocol.PushRegisterPacket;
import com.tencent.wns.export.EmptyService;
import com.tencent.wns.heartbeat.HeartbeatManager;
import com.tencent.wns.ipc.IServiceCallback;
import com.tencent.wns.ipc.PayloadResponseContext;
import com.tencent.wns.ipc.TransferArgs;
import com.tencent.wns.jce.PUSHAPI.STMsg;
import com.tencent.wns.jce.QMF_PROTOCAL.RetryInfo;
import com.tencent.wns.log.Logger;
import com.tencent.wns.report.ConnectionManager;
import com.tencent.wns.report.GlobalEventHub;
import com.tencent.wns.report.ReportParams;
import com.tencent.wns.session.SessionManager;
import com.tencent.wns.token.TokenInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 业务代理的抽象类
 */
public abstract class AbstractBizServant {

    /**
     * 业务服务，代理注册/反注册
     */
    protected ServantRegistry wnsService;

    /**
     * 账号
     */
    protected String account;

    /**
     * 推送注册重试的延时，-1表示不再重试
     */
    private static final long[] RETRY_DELAYS = new long[] { 0, 30 * 1000L, 60 * 1000L, -1 };
    /**
     * The retry that is currently scheduled, kept so that scheduling a new one removes the old one
     * from the handler first.
     */
    private Runnable retryRunnable;
    /**
     * Index into RETRY_DELAYS, raised on every scheduled retry and clamped to the last index.
     * Counts 0, 1 and 2 give delays of 0, 30 s and 60 s, and 3 gives -1, which stops retrying.
     */
    volatile int retryCount = 0;


    /**
     * setUin replaces this with "Biz." followed by the uin.
     */
    protected String logTag = "Biz.X";

    volatile RenewalToken renewalToken = RenewalToken.NotDone;

    /**
     * 是否为游客模式
     */
    protected boolean guestMode = false;

    /**
     * 是否启用推送
     */
    protected volatile boolean pushEnable = false;

    /**
     * 推送标志
     */
    protected volatile int pushFlag = 0;

    /**
     * 小米ID
     */
    protected volatile String xiaomiId = "";

    /**
     * 华为ID
     */
    protected volatile String huaweiId = "";

    /**
     * 账号UIN
     */
    protected long uin = 0;

    /**
     * 是否开启了账号保护
     */
    protected volatile boolean accountProtection = false;

    /**
     * Set to false just before b2Login and to true by onB2LoginResult, so ensureB2Login can tell
     * whether the callback has already arrived.
     */
    protected volatile boolean b2LoginDone = false;
    /**
     * Only Success lets sendHeartbeat send a heartbeat. onPushRegResult is the only shown method
     * that sets it to Success or Failed.
     */
    protected volatile PushRegState pushRegState = PushRegState.NotDone;

    /**
     * When this is true as a registration result arrives, onPushRegResult ignores the result,
     * clears the flag and registers again.
     */
    volatile boolean pushArgsChanged = false;

    /**
     * Monitor on which ensureB2Login waits and onB2LoginResult calls notifyAll.
     */
    protected final Object lock = new Object();
    /**
     * Reset tasks queued by handleError for ticket errors. It is guarded by synchronizing on the
     * list itself.
     */
    protected final List<Runnable> pendingRunnables = new ArrayList<Runnable>();

    /**
     * While this is true, handleError only queues the task and does not post message 1024 again.
     */
    protected volatile boolean ticketCheckPending = false;
    /**
     * Scene reused by retryRegisterPush and by the re-registration in onPushRegResult.
     */
    volatile short pushScene = 0;

    /**
     * PushRegisterTasks posted by registerPush. They are kept in a synchronized set so
     * cancelPendingTasks can remove them from the handler before they run.
     */
    Set<Runnable> pendingTasks = Collections.synchronizedSet(new HashSet<Runnable>());

    /**
     * Wall-clock time of the last periodic delivery. It starts at 0, so the first
     * sendPeriodicHeartbeat call always fires.
     */
    private long lastHeartbeatTime = 0;

    protected Handler.Callback handlerCallback = new ServantMessageHandler(this);

    /**
     * Set by error 1915. Most public entry points return early or do nothing once it is true.
     */
    protected volatile boolean stopped = false;
    /**
     * Elapsed-realtime baseline for saveLifetime, reset after each save so that no span is counted
     * twice.
     */
    private long lifetimeStart = SystemClock.elapsedRealtime();

    /**
     * Worker whose handler receives every task and message this class posts. logout quits it.
     */
    protected WorkerThread handler = new WorkerThread("Wns.Account.Invoker", false, 0, handlerCallback);
    /**
     * Static, so it is shared by every servant in the process. The first successful registration
     * sends heartbeat type 1 and later ones send type 2.
     */
    public static volatile boolean hasPushRegistered = false; //检测本进程操作账号中是否有注册过推送；


    /**
     * Sets every field before initialize runs, so initialize sees the final guest, push and
     * protection values.
     */
    private AbstractBizServant(ServantRegistry service, String account, boolean guestMode,
                               boolean pushEnable, int pushFlag, boolean accountProtection) {
        // Passing true to setGuestMode here only logs, because onGuestModeChanged re-registers
        // only when guest mode is turned off.
        setService(service);
        setAccount(account);
        setGuestMode(guestMode);
        this.pushEnable = pushEnable;
        this.pushFlag = pushFlag;
        this.accountProtection = accountProtection;
        this.initialize();
    }

    /**
     * 启用账号保护模式，通过冗余字段通过字符串参数对象
     */
    public AbstractBizServant(ServantRegistry service, String[] fields) {
        // Fields that fail to parse keep their defaults, and accountProtection is then forced to
        // true, so initialize registers push with scene 3 unless the record is a guest record.
        setService(service);
        restoreFromFields(fields);
        accountProtection = true;
        Logger.e(logTag, "Account Protection : " + Arrays.toString(fields));
        this.initialize();
    }

    /**
     * 初始化
     */
    public AbstractBizServant(ServantRegistry service, String account, boolean guestMode,
                              boolean pushEnabled, int pushFlag) {
        // Delegates with account protection off.
        this(service, account, guestMode, pushEnabled, pushFlag, false);
    }


    /**
     * 启用游客模式，此模式下的用户不走完整登录，主要是更新各种Config
     */
    public AbstractBizServant(ServantRegistry service, String account, boolean guestMode) {
        // Builds a guest servant with push disabled, flag 0 and no account protection.
        this(service, account, true, false, 0, false);
    }


    /**
     * 初始化
     */
    public void initialize() {
        // Unless a subclass defers it, the client-only code -1234567 goes through the ticket-error
        // branch of handleError, which queues a TicketRefreshTask and posts message 1024 to the
        // front of the queue.
        if (!isDeferred()) {
            handleError(-1234567, new TicketRefreshTask(this));
        }

        if (isGuestMode()) {
            initGuestConfigs();
        } else if (accountProtection) {
            registerPush(false, (short) 3);
        }

        // Because lastHeartbeatTime starts at 0, this first call delivers any cached pushes right
        // away.
        sendPeriodicHeartbeat();

        AppGlobals.getStatsReporter().setUin(uin);
    }

    /**
     * 异步发送业务响应
     *
     * @param requestTaskRequest 请求对象
     * @param callback 异步回调
     */
    public void dispatchResponse(TransferArgs requestTaskRequest, IServiceCallback callback) {
        // The response is built later on the worker thread, not on the calling thread.
        handler.getHandler().post(new ServantRequestTask(this, requestTaskRequest, callback));
    }

    /**
     * 初始化Config等信息
     */
    public void initGuestConfigs() {
        Logger.i(logTag, "Guest Account need Configs");
        if (!stopped) {
            ServantOpenTask task = new ServantOpenTask(this);
            handler.getHandler().post(task); //游客模式下，不存在登录操作，直接open
        }
    }

    /**
     * 尝试注册推送
     *
     * @param forceReg 是否强制注册，true=不管是否有注册过，都尝试重新注册
     * @param scene 注册情况的场景
     */
    public void registerPush(boolean forceReg, short scene) {
        Logger.i(logTag, "BEGIN RegPush of " + getUin() + " with (" + pushEnable + ", " + pushFlag + ", " + scene +
                ")" + ((forceReg) ? "FORCE" : "") + ",pushState=" + pushRegState);
        // A guest, or a subclass whose isPushAllowed returns false, gets a success log and no
        // registration.
        if (!stopped) {
            if (isGuestMode()) {
                Logger.i(logTag, "END RegPush Success, For it's Guest Mode. Nothing Happened");
            } else if (!isPushAllowed()) {
                Logger.i(logTag, "END RegPush Success, For it's Anonymous. Nothing Happened");
            } else {
                PushRegisterTask task = new PushRegisterTask(this, forceReg, scene);
                // Added to pendingTasks before it is posted, so cancelPendingTasks can still find
                // the task while it is queued.
                pendingTasks.add(task);
                handler.getHandler().post(task);
            }
        }
    }

    void scheduleRegPushRetry(short event) {
        Logger.i(logTag, "exec RegPush of " + getUin() + " with (pushEnable=" + pushEnable +
                ", pushflag=" + pushFlag + ", scene=" + event +",xiaomiId="+xiaomiId+", huaweiId="+huaweiId+")");
        // Clamping keeps the index at the -1 entry, so calls after retries run out keep returning
        // here without scheduling anything.
        if (retryCount >= RETRY_DELAYS.length) retryCount = RETRY_DELAYS.length - 1;
        long delay = RETRY_DELAYS[retryCount];
        Logger.w(logTag, "PUSH REG TIME => " + retryCount + " & DELAY = " + delay);
        retryCount++;

        if (delay < 0) {
            Logger.w(logTag, "END RegPush Failed, For No retry Time");
            return;
        }

        if (retryRunnable != null)
            handler.getHandler().removeCallbacks(retryRunnable);

        retryRunnable = new PushRegisterStartTask(this, event);
        handler.getHandler().postDelayed(retryRunnable, delay);
    }

    /**
     * Uses the stored pushScene, not a scene from the caller.
     */
    private void retryRegisterPush(boolean forceReg) {
        registerPush(forceReg, pushScene);
    }

    /**
     * 发送心跳
     *
     * @param type 心跳类型
     */
    public boolean sendHeartbeat(byte type) {

        boolean ret = false;
        if (!stopped) {
            if (isGuestMode()) {
                Logger.v(logTag, "Guest Mode has No Heartbeat");
            } else {
                // Message 1025 is posted for every non-guest call, even when push is not
                // registered and no heartbeat is sent.
                handler.getHandler().obtainMessage(1025).sendToTarget();

                if (pushRegState == PushRegState.Success) {
                    ret = true;
                    // Returns true only on this path, when push registration has succeeded.
                    HeartbeatManager.getInstance().sendHeartbeat(type, handler.getHandler(), this);
                } else {
                    Logger.e(logTag, "No Push Registered, No HeartBeat");
                }
            }}
        return ret;
    }




    /**
     * 退出<uin>的账户会话
     * @param clearSession 是否通知服务器
     */
    public void logout(boolean clearSession) {
        // The worker is quit before the business type is checked, so a missing business type
        // throws after the worker has already stopped.
        handler.quit();
        //wns退出
        Const.BusinessType businessType = WnsGlobal.getInstance().getBusinessType();
        Logger.i(logTag, "Logout of " + getUin() + ", tellServer = " + clearSession + ", businessType=" + businessType);
        if (businessType == null) {
            throw new RuntimeException("must set businessType");
        }
        switch (businessType) {
            case IM:
                SessionManager.getInstance().logout(getUin(), clearSession, true);
                break;
            case SIMPLE:
                SessionManager.getInstance().logout(getUin(), clearSession, true);
                break;
            default:
                Logger.e(logTag, "unknown business type");
                break;
        }
    }

    /**
     * 设置<uin>离线
     */
    public void setOffline() {
        SessionManager.getInstance().setOnline(getUin(), false);
        Logger.i(logTag, "Let " + getUin() + " => Offline");
    }

    /**
     * 确保B2登录流程执行了，如果B2缓存失效了会重新登录并设置
     */
    public void ensureB2Login() {
        if (stopped) return;

        // Nothing happens for uins below 10000.
        if (uin >= 10000) {
            if (!SessionManager.getInstance().isSessionOpened()) {
                Logger.i(logTag, "BEGIN OpenSession For It's not opened");
                SessionManager.getInstance().openSession(getUin());
            }

            // 检查B2是否有效
            if (!AccountDB.hasValidB2Ticket(getAccount(), getUin())) {
                Logger.w(logTag, "FOUND B2 Ticket of <" + uin + "> Expired / NotExsit");
                Logger.w(logTag, "BEGIN B2Login for <" + uin + "> ...");

                // Cleared before the call so that a callback arriving inside b2Login sets it back
                // to true and the wait below is skipped.
                b2LoginDone = false;
                SessionManager.getInstance().b2Login(getUin());
                if (!b2LoginDone) {
                    synchronized (lock) {
                        try {
                            // Checked again while holding the lock so that a notifyAll sent
                            // between the first check and the wait is not missed. The caller
                            // blocks for at most 60 s, and an interrupt ends the wait quietly.
                            if (!b2LoginDone) lock.wait(60 * 1000L);
                        } catch (InterruptedException ignored) {
                        }
                    }
                } else {
                    Logger.w(logTag, "B2Login Lock Detected, Callback got before Call");
                }
            }
        }
    }

    public void requestRenewal(RenewalToken renewalToken) {
        handler.getHandler().post(new RenewalTokenTask(this, renewalToken));
    }

    public boolean sendRequest(long pid, byte[] data, String expireTime, boolean useImgNetTimeout,
                               boolean useExclusiveOrPiggyback, int timeoutMillis, int piggyback,
                               RetryInfo retryInfo, byte connType,
                               ProtocolCallback protocolCallback) {
        long start = System.currentTimeMillis();


        // RetryCallback receives the original arguments and the start time along with the caller's
        // callback.
        return SessionManager.getInstance().sendData(pid, data, expireTime, useImgNetTimeout,
                useExclusiveOrPiggyback, timeoutMillis, piggyback, retryInfo, connType, new RetryCallback(this,
                        protocolCallback, piggyback, start, data, expireTime, useImgNetTimeout, useExclusiveOrPiggyback, timeoutMillis, retryInfo, connType));

    }

    public void renewAccessToken(long lUin, boolean forceRenew) {
        String clientKey=null;
        String uin = String.valueOf(lUin);
        // Only login type 1 is considered. Other login types never post a renewal.
        if(1== AuthManager.getInstance().getLoginType(uin)){
            clientKey= AuthManager.getInstance().getClientKey(lUin);
            TokenInfo ticketInfo=AuthManager.getInstance().getToken(clientKey);
            long passTime=System.currentTimeMillis();
            Logger.e(logTag,"expireTime = "+(ticketInfo==null?"null":ticketInfo.expireTime));
            // Renews when forced, when no token is stored, or when the token expires within 10
            // minutes. For example, with now at 1,000,000 ms and expireTime at 1,500,000,
            // 1,600,000 is larger, so it renews.
            if(forceRenew || ticketInfo==null || passTime+10*60*1000>ticketInfo.expireTime){
                Logger.d(logTag, "need to renewal access token . force = "+forceRenew);
                handler.getHandler().post(new RenewalTokenRequestTask(this,lUin,clientKey));
            }
        }
    }

    /**
     * 处理错误码
     *
     * @param err 业务返回错误码
     * @param stResetTask 错误处理完毕后可以执行的任务
     * @return 是否处理了该错误码
     */
    public boolean handleError(int err, Runnable stResetTask) {
        // Returns true for codes it handles and false for any other code, including 0.
        boolean ret = true;
        switch (err) {
            case -1234567: //客户端给的特殊值
            case 1903:
            case 1906:
            case 1910: {
                Logger.e(logTag, "Ticket Expired Check of " + getUin() + " => err = " + err);
                // Every ticket error queues its task, but only one message 1024 is sent per
                // pending check. While ticketCheckPending is true, the break leaves the switch and
                // the task waits in the list.
                synchronized (pendingRunnables) {
                    pendingRunnables.add(stResetTask);
                    if (ticketCheckPending) break;

                    if (!handler.getHandler()
                            .hasMessages(1024)) {
                        Message msg = Message.obtain();
                        msg.what = 1024;
                        msg.arg1 = err;
                        // Sent to the front of the queue, with the error code in arg1, so the
                        // ticket check runs before other queued work.
                        handler.getHandler().sendMessageAtFrontOfQueue(msg);
                    }

                }
                break;
            }
            case 1915: { //QUA被禁止，停止账号服务
                Logger.e(logTag, "Error QUA FORBIDDEN, Account Service Stop");
                synchronized (this) {
                    // From here on, most methods that check stopped do nothing.
                    stopped = true;
                }
                // Passing null removes every pending task and message on the worker, including
                // push retries.
                handler.getHandler().removeCallbacksAndMessages(null);

                try {
                    getService().notifyLoginState(new PayloadResponseContext(getUin(), getAccount(), false, false), null);
                } catch (RemoteException ignored) {
                }
                break;
            }
            default: {
                ret = false;
            }
        }

        return ret;
    }

    public void handleErrorAndHeartbeat(int errCode, byte scene) {
        if (!stopped) {
            // The ServantByteTask carries the scene and runs as the reset task if the code is a
            // ticket error.
            handleError(errCode, new ServantByteTask(this, scene));
            sendPeriodicHeartbeat();
        }
    }


    public void onServerStatus(int serverType, int serverState) {
        if (!stopped) {
            // Only server state 3 from a server type other than 4 starts a forced re-registration.
            // It uses scene 3 after a success, or the stored scene otherwise.
            if (serverState == 3 && serverType != 4) {
                if (pushRegState == PushRegState.Success) {
                    registerPush(true, (short) 3);
                } else {
                    retryRegisterPush(true);
                }
            }
        }
    }

    public void sendLoginHeartbeat() {
        Logger.i(logTag, "heartbeat to update login state");
        sendHeartbeat((byte) 7);
    }

    public void notifyForeground() {
        Logger.i(logTag, "heartbeat to notify entering foreground");
        sendHeartbeat((byte) 5);
    }

    public void notifyBackground() {
        Logger.i(logTag, "heartbeat to notify entering background");
        sendHeartbeat((byte) 6);
    }

    /**
     * Sets the flag and wakes ensureB2Login before the error is handled. Returns true when stopped
     * or when handleError handles err.
     */
    public boolean onB2LoginResult(int err) {
        boolean ret = true;
        if (!stopped) {
            Logger.i(logTag, "END B2Login of " + getUin() + ", ret = " + err);
            b2LoginDone = true;

            synchronized (lock) {
                lock.notifyAll();
            }

            ret = handleError(err, new ServantStartTask(this));
        }
        return ret;
    }

    /**
     * 推送注册结果处理
     *
     * @param err       错误码
     * @param resp 推送响应
     */
    public void onPushRegResult(int err, ProtocolPacket resp) {
        if (!stopped) {
            boolean isLoginChaged = false;
            synchronized (this) {
                //检测在pushreg发出后，登录缓存是否发生变化
                PushRegisterPacket pushResp = (PushRegisterPacket) resp;
                // The comparison runs under the same monitor as setPushArgs. A reply whose uin,
                // push flags or vendor ids no longer match the current values counts as a changed
                // login.
                if (pushResp.getUin() == getUin()
                        && pushResp.pushEnable == isPushEnabled()
                        && pushResp.pushFlag == getPushFlag()
                        && xiaomiId.equals(pushResp.xiaomiId)
                        && huaweiId.equals(pushResp.huaweiId)) {
                    // A Success from another reply is kept, so a late failure reply does not undo it.
                    if (pushRegState != PushRegState.Success) pushRegState = PushRegState.NotDone; //重置
                } else {  //当前请求返回的数据和最新登陆数据不匹配
                    isLoginChaged = true;
                }
            }

            // The result counts only when neither the login data nor the push arguments changed
            // since the request was sent.
            if (!isLoginChaged && !pushArgsChanged) {
                if (err == 0) {
                    pushRegState = PushRegState.Success;

                    Logger.w(logTag, "END RegPush Success, So Heartbeat Once");
                    boolean hasReg = hasPushRegistered;
                    synchronized (AbstractBizServant.class) {
                        hasPushRegistered = true;
                    }
                    // The flag is read before being set, so only the first success in the process
                    // sends heartbeat type 1.
                    sendHeartbeat(hasReg ? (byte) 2 : (byte) 1);
                } else {
                    if (pushRegState == PushRegState.Success) {
                        Logger.w(logTag, "push.register failed back when push state is success");
                    } else {
                        pushRegState = PushRegState.Failed;
                        // Codes 1907 and 3020 leave the state as Failed with no further action.
                        // Other codes go to handleError, and codes it does not handle are
                        // re-registered with the stored scene.
                        if ((err != 1907 && err != 3020)) {
                            Logger.e(logTag, "END RegPush Failed with ret = " + err);
                            if (!handleError(err, new ServantResetTask(this))) {
                                retryRegisterPush(false);
                            }
                        }
                    }
                }
            } else {
                //如果参数更改了或者登录信息更改了
                Logger.w(logTag, "push args changed ,register again");
                // Registers again with the current arguments, forced, so the stale reply is never
                // applied.
                pushRegState = PushRegState.NotDone;
                pushArgsChanged = false;
                registerPush(true, pushScene);
            }
        }
    }

    /**
     * 推送参数改变的回调，会重新注册推送的
     *
     * @param oPushEnable 旧[开关]
     * @param oPushFlag 旧推送[标识]
     * @param nPushEnable 新[开关]
     * @param nPushFlag 新推送[标识]
     */
    private void onPushArgsChanged(boolean oPushEnable, int oPushFlag, boolean nPushEnable, int nPushFlag) {
        // Any change, including a call with the same old and new values from the vendor-id
        // setters, causes a forced registration with scene 2.
        if (!stopped) {
            Logger.w(logTag, "Push Args Changed, From " + oPushEnable + "," + oPushFlag + " \u2192 " + nPushEnable + ","
                    + nPushFlag);
            //不管推送哪个参数变了，都要从新注册
            registerPush(true, (short) 2);
        }
    }

    /**
     * 游客模式改变回调
     *
     * @param oIsGuestMode 旧的[游客]模式状态
     * @param nIsGuestMode 新的[游客]模式状态
     */
    private void onGuestModeChanged(boolean oIsGuestMode, boolean nIsGuestMode) {
        if (!stopped) {
            Logger.w(logTag, "GuestMode Changed\uff0cFrom " + oIsGuestMode + " \u2192 " + nIsGuestMode + " ...");
            // Only leaving guest mode registers push. Entering guest mode only logs.
            if (!nIsGuestMode) {
                registerPush(true, (short) 2);
            }
        }
    }

    private void sendPeriodicHeartbeat() {
        // Runs at most once per 30 minutes. For example, with the last run at time 0, a call at 10
        // min is skipped and a call at 30 min runs.
        if (System.currentTimeMillis() - lastHeartbeatTime >= 30 * 60 * 1000L) {
            lastHeartbeatTime = System.currentTimeMillis();
            // An empty list with source 1 still delivers any cached pushes through deliverPushes.
            receivePushes(Collections.EMPTY_LIST, (byte) 1);
        }
    }

    private void reportStalePushes(PushMessage[] pushes) {
        long now = System.currentTimeMillis();

        int stalePushCount = 0;
        for (PushMessage push : pushes) {
            // A cached push counts as stale when it was cached more than 5 minutes ago.
            if (now - push.getCacheTime() > 5 * 60 * 1000) {
                ++stalePushCount;
            }
        }

        if (stalePushCount > 0) {
            ConnectionManager.getInstance().reportCount("wns.push.cache", uin, 0,
                    stalePushCount, false);
        }
    }

    private void reportExpiredPushes(int expiredRows) {
        Logger.i(logTag, "has " + expiredRows + "expired push");
        ConnectionManager.getInstance().reportCount("wns.push.cache.expire", uin, 0,
                expiredRows, false);

    }

    /**
     * 接收push的结果
     *
     * @param pushes 返回的push列表
     * @param e push来源
     * @return 是否向主进程发送了push
     */
    public boolean receivePushes(List<STMsg> pushes, byte e) {
        // A null list becomes an empty one. Each STMsg keeps only its Data and AddTime.
        List<Pair<byte[], Long>> addTimePairList = new ArrayList<Pair<byte[], Long>>(pushes == null ? 0 : pushes.size());
        if (pushes != null) {
            for (STMsg push : pushes) {
                addTimePairList.add(new Pair<byte[], Long>(push.Data, push.AddTime));
            }
        }
        return deliverPushes(addTimePairList, e);
    }

    /**
     * 接收push的结果
     *
     * @param pushes 返回的push列表，key-第一个字节数组为data内容，第二个长整形为tm（服务器下发的时间）
     * @param e push来源
     * @return 是否向主进程发送了push
     */
    public boolean deliverPushes(List<Pair<byte[], Long>> pushes, byte e) {
        boolean success = false;
        int pushSize = (pushes == null) ? 0 : pushes.size();

        Logger.i(logTag, "recv " + pushSize + " pushes from " + e);

        // Each rejection branch reports a failure code (614 stopped, 612 push off, 613 guest) only
        // when at least one push arrived.
        if (stopped) {
            Logger.i(logTag, "assert true");

            if (pushSize > 0) ConnectionManager.getInstance().reportFail("wns.push.fail", uin, 614,
                    0);

        } else if (!isGuestMode() && !isPushEnabled()) {
            Logger.i(logTag, "push closed");
            if (pushSize > 0) ConnectionManager.getInstance().reportFail("wns.push.fail", uin, 612,
                    0);

        } else if (isGuestMode()) {
            Logger.i(logTag, "guest mode donot send push to main proc");
            if (pushSize > 0) ConnectionManager.getInstance().reportFail("wns.push.fail", uin, 613,
                    0);

        } else {
            List<PushMessage> allPushes = new ArrayList<PushMessage>();
            boolean sdkSwitchOpen = ConfigManager.getInstance().getLong("IsSdkCachePush", 0L) == 1L;
            PushMessage[] cachePush = null;
            if (sdkSwitchOpen) {
                // Cutoff is now minus SdkCachePushDuration days, 7 by default. With 7 days it is
                // now minus 604,800,000 ms, and older rows are deleted before the rest are loaded.
                long expire_date = System.currentTimeMillis() - ConfigManager.getInstance().getLong("SdkCachePushDuration", 7L) * 24L * 3600L * 1000L;
                int expiredRows = AccountDB.getInstance().deleteExpiredPushes(uin, expire_date);
                if (expiredRows > 0) {
                    Logger.i(logTag, "expiredRows=" + expiredRows);
                    reportExpiredPushes(expiredRows);
                }
                cachePush = AccountDB.getInstance().queryCachedPushes(uin, expire_date);
            } else {
                Logger.i(logTag, "sdk cache push closed");
            }

            if (cachePush != null && cachePush.length > 0) {
                Logger.i(logTag, "adding cached push count=" + cachePush.length);
                reportStalePushes(cachePush);
                // Cached pushes come first in the list sent to the main process, followed by the
                // new ones.
                for (int i = 0; i < cachePush.length; i++) {
                    allPushes.add(cachePush[i]);
                }
            }

            for (int i = 0; i < pushSize; i++) {
                PushMessage push = PushMessage.obtain();
                push.setData(pushes.get(i).first);
                push.setAddTime(pushes.get(i).second.longValue());
                push.setSource(e);

                boolean shouldDiscard = false;
                //缓存中已有同一addtime的其他消息时丢弃
                if (cachePush != null && cachePush.length > 0) {
                    for (PushMessage cache : cachePush) {
                        // A new push is dropped when a cached push has the same addTime but a
                        // different source. One with the same addTime and the same source is kept.
                        if (cache != null && cache.getAddTime() == push.getAddTime() && cache.getSource() != push.getSource()) {
                            shouldDiscard = true;
                            break;
                        }
                    }
                }

                if (!shouldDiscard) {
                    allPushes.add(push);
                }

                // Only pushes that were not dropped are written to the cache, and only while
                // caching is on.
                if (sdkSwitchOpen) {
                    if (!shouldDiscard) {
                        //do not retry
                        AccountDB.getInstance().insertPush(uin, push, e);
                    } else {
                        Logger.i(logTag, "push already exist in db ,addtime=" + push.getAddTime());
                    }
                }
            }

            PushMessage[] pushMessages = allPushes.toArray(new PushMessage[0]);

            if (pushMessages.length < 1) {
                Logger.i(logTag, "there's no push to main proc");
            } else {
                Logger.i(logTag, "sending " + pushMessages.length + " pushes to main proc");
                WnsNotifier.sendPacketsToUin(pushMessages, uin);
                success = true;

                // The debug counter and the broadcast use pushSize, the number of new pushes
                // received including dropped ones, and are skipped when only cached pushes were
                // sent.
                if (pushSize > 0) {
                    //Debug模式，记录收到的push消息条数
                    if (AppGlobals.isDebugOrGray()) {
                        int pushNewCount = ConfigStore.getInt("push_count_new", 0);
                        pushNewCount += pushSize;
                        ConfigStore.putInt("push_count_new", pushNewCount).commit();
                    }


                    Logger.i(logTag, "recv new push,sending broadcast " + BroadcastActions.ACTION_NEW_PUSH);

                    Intent intent = new Intent(BroadcastActions.ACTION_NEW_PUSH);
                    intent.putExtra("param_uin", uin);
                    intent.putExtra("param_push_count", pushSize);
                    LocalBroadcastManager.getInstance(AppGlobals.getContext()).sendBroadcast(intent);


                }
            }
        }

        return success;
    }


    @Override
    public String toString() {
        // Reconstruct the 'serialized' string
        // ' account;guestmode;pushEnable;pushFlag;type '
        String type = "-1";
        // Writes five fields, with a type of -1 and without the vendor ids.
        return account + ";" + guestMode + ";" + pushEnable + ";" + pushFlag + ";" + type;
    }

    public static boolean isValidRecord(String fields) {
        boolean f = false;
        if (fields != null) {
            String[] data = fields.split(";");
            // A record is valid with at least five fields and a first field that is not blank and
            // not "null" in any case.
            if (data != null && data.length >= 5 && data[0].trim().length() >= 1 && !"null".equalsIgnoreCase(data[0])) {
                f = true;
            }
        }
        return f;
    }

    /**
     * Factory method, reconstruct the servant from the given string
     */
    public static AbstractBizServant recoverFromString(ServantRegistry service, String fields) {
        AbstractBizServant servant = null;
        try {
            String[] data = fields.split(";");
            // The last field is the account type. Types 0 and 4 give VKeyServant, 1, 3, 7 and 8
            // give DefaultBizServant, and 2 gives AnonymousBizServant. Any other type, such as -1,
            // or any exception returns null.
            int type = Integer.valueOf(data[data.length - 1].trim());
            switch (type) {
                case 0:
                case 4:
                    servant = new VKeyServant(service, data);
                    break;
                case 1:
                case 3:
                case 7:
                case 8:
                    servant = new DefaultBizServant(service, data);
                    break;
                case 2:
                    servant = new AnonymousBizServant(service, data);
                    break;
                default:
            }
        } catch (Exception e) {
            Logger.i("AbstractBizServant", "BizServant Recovery Failed", e);
        }
        return servant;
    }

    /**
     * Factory method, create a servant against the given account type
     *
     * @param service   服务
     * @param account   账号
     * @param guestMode 游客模式
     * @param type      账号类型
     * @return 账号服务
     */
    public static AbstractBizServant recoverWithFlags(ServantRegistry service, String account, boolean guestMode, int type) {
        // Uses the same type mapping as recoverFromString. The anonymous servant is built with
        // push off, and any failure returns null.
        AbstractBizServant servant = null;
        switch (type) {
            case 0:
            case 4:
                try {
                    servant = new VKeyServant(service, account, guestMode);
                } catch (Exception e) {
                    Logger.i("AbstractBizServant", "BizServant Recovery Failed", e);
                }
                break;
            case 1:
            case 3:
            case 7:
            case 8:
                try {
                    servant = new DefaultBizServant(service, account, guestMode);
                } catch (Exception e) {
                    Logger.i("AbstractBizServant", "BizServant Recovery Failed", e);
                }
                break;
            case 2:
                try {
                    servant = new AnonymousBizServant(service, false);
                } catch (Exception e) {
                    Logger.i("AbstractBizServant", "BizServant Recovery Failed", e);
                }
                break;
            default:
        }
        return servant;
    }

    public static AbstractBizServant recoverWithArgs(ServantRegistry service, String account, boolean guestMode,
                                                     boolean pushEnable, int pushFlag, int type) {
        // Uses the same mapping again. The anonymous servant takes only pushEnable, not the
        // account, guest flag or push flag.
        AbstractBizServant servant = null;
        switch (type) {
            case 0:
            case 4:
                try {
                    servant = new VKeyServant(service, account, guestMode, pushEnable, pushFlag);
                } catch (Exception e) {
                    Logger.i("AbstractBizServant", "BizServant Recovery Failed", e);
                }
                break;
            case 1:
            case 3:
            case 7:
            case 8:
                try {
                    servant = new DefaultBizServant(service, account, guestMode, pushEnable, pushFlag);
                } catch (Exception e) {
                    Logger.i("AbstractBizServant", "BizServant Recovery Failed", e);
                }
                break;
            case 2:
                try {
                    servant = new AnonymousBizServant(service, pushEnable);
                } catch (Exception e) {
                    Logger.i("AbstractBizServant", "BizServant Recovery Failed", e);
                }
                break;
            default:
        }
        return servant;
    }


    /**
     * Recreate the servant from the given string of fields
     */
    public void restoreFromFields(String[] fields) {
        try {
            // Extract & cover fields
            String accountField = fields[0];
            boolean guestMode = Boolean.valueOf(fields[1]);
            boolean pushEnabled = Boolean.valueOf(fields[2]);
            int pushFlag = Integer.valueOf(fields[3]);
            // The vendor ids need more fields than their index alone. With 7 fields both ids are
            // read, with 6 only xiaomiId is read, and with 5, as toString writes, neither is read.
            if (fields.length > 5) {
                xiaomiId = fields[4];
            }
            if (fields.length > 6) {
                huaweiId = fields[5];
            }

            // When the account is the literal "null", the other fields are not applied, but the
            // vendor ids read above are still stored. A parse failure earlier leaves every field
            // unchanged.
            if ("null".equals(accountField)) {
                Logger.e(logTag, "BizServant Recovery Failed : Account = " + accountField);
            } else {
                setAccount(accountField);
                setGuestMode(guestMode);
                this.pushEnable = pushEnabled;
                this.pushFlag = pushFlag;
            }
        } catch (Exception e) {
            Logger.i(logTag, "BizServant Recovery Failed", e);
        }
    }

    public ServantRegistry getService() {
        return wnsService;
    }

    public void setService(ServantRegistry service) {
        this.wnsService = service;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isGuestMode() {
        return guestMode;
    }

    public void setGuestMode(boolean guestMode) {
        boolean oGuestMode = isGuestMode();
        this.guestMode = guestMode;
        // The callback fires only on an actual change.
        if (oGuestMode != guestMode) {
            onGuestModeChanged(oGuestMode, isGuestMode());
        }
    }

    public boolean isPushEnabled() {
        return pushEnable;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushArgs(boolean pushEnable, int pushFlag) {
        // Uses the same monitor as onPushRegResult's argument check. Guests ignore the call, and
        // re-registration happens only when the enable flag or the flag value changed.
        synchronized (this) {
            if (isGuestMode()) {
                Logger.w(logTag, "Guest DON'T Support PushArgs Change From Now On :(");
            } else {
                boolean oPushEnable = this.pushEnable;
                int oPushFlag = this.pushFlag;
                this.pushEnable = pushEnable;
                this.pushFlag = pushFlag;

                if (oPushEnable != this.pushEnable || oPushFlag != this.pushFlag) {
                    onPushArgsChanged(oPushEnable, oPushFlag, this.pushEnable, this.pushFlag);
                }
            }
        }
    }

    public void setXiaomiId(String xiaomiId) {
        // Re-registers on every call, even when the id is unchanged.
        this.xiaomiId = xiaomiId;
        onPushArgsChanged(pushEnable, pushFlag, pushEnable, pushFlag);
    }

    public void setHuaweiId(String huaweiId) {
        this.huaweiId = huaweiId;
        onPushArgsChanged(pushEnable, pushFlag, pushEnable, pushFlag);
    }

    public long getUin() {
        return uin;
    }

    public void setUin(final long uin) {
        this.uin = uin;

        // Also renames the log tag. ServantUinTask runs on the shared thread pool, not on the
        // account worker.
        logTag = "Biz." + getUin();
        ThreadPool.getInstance().execute(new ServantUinTask(this, uin));
    }

    public boolean isAccountProtection() {
        return accountProtection;
    }

    public void setAccountProtection(boolean accountProtection) {
        this.accountProtection = accountProtection;
    }

    /**
     * The base class returns false. A subclass returning true skips the ticket check in
     * initialize.
     */
    public boolean isDeferred() {
        return false;
    }

    /**
     * Returning false makes registerPush a no-op.
     */
    protected boolean isPushAllowed() {
        return true;
    }

    public void cancelPendingTasks() {
        // Copies the set and then clears it, so removal works on a snapshot.
        Set<Runnable> pending = new HashSet<Runnable>(pendingTasks);
        pendingTasks.clear();

        for (Runnable runnable : pending) {
            handler.getHandler().removeCallbacks(runnable);
        }
    }

    final void saveLifetime() {
        int lifetime = ConfigStore.getInt("key_lifetime", 0);
        // Adds whole seconds since the baseline. For example, 90,500 ms adds 90.
        lifetime += (SystemClock.elapsedRealtime() - lifetimeStart) / 1000L;
        ConfigStore.putInt("key_lifetime", lifetime);

        com.tencent.wns.data.ConfigStore.save();

        lifetimeStart = SystemClock.elapsedRealtime();
    }

    final void reportLifetimeIfLong() {
        int lifetime = ConfigStore.getInt("key_lifetime", 0);
        // The threshold is 86,400 seconds, one day.
        if (lifetime >= 24 * 60 * 60) {
            Logger.i(logTag, "lifetime bigger than 24 hours, report now ");
            reportLifetime();
        }
    }

    public void notifyAppExit() {
        handler.getHandler().obtainMessage(1026).sendToTarget();

    }

    final void reportStartEvent() {
        final int startSource = ServantRegistry.instance.getStartSource();
        ReportParams params = ConnectionManager.getInstance().obtainParams();
        // Parameter keys used here are 10 for the event name, 9 for the uin, 12 for the lifetime
        // and 11 for the start source.
        params.set(10, "wns.start.source");
        params.set(9, uin);
        params.set(12, 0); //lifetime
        params.set(11, startSource);
        ConnectionManager.getInstance().report(params);
        ConnectionManager.getInstance().flush();
        ConnectionManager.getInstance().upload();

        Logger.i(logTag, "start service  scene = " + startSource);
    }

    final void reportLifetime() {
        final int lifetime = ConfigStore.getInt("key_lifetime", 0);
        // Reads the start source stored last time and then stores the current one, so the lifetime
        // is reported under the earlier source.
        final int startSource = ConfigStore.getInt("start_source", ServantRegistry.instance.getStartSource());
        com.tencent.wns.data.ConfigStore.putInt("start_source", ServantRegistry.instance.getStartSource());
        com.tencent.wns.data.ConfigStore.save();
        // Nothing is reported for a lifetime of 0. Otherwise the event name and type depend on
        // whether the daemon is enabled.
        if (lifetime > 0) {
            final String event;
            final int type;
            if (EmptyService.isDaemonEnabled()) {
                event = "wns.start.lifetime";
                type = 4;
            } else {
                event = "wns.start.lifetime.nodaemon";
                type = 5;
            }

            ReportParams params = ConnectionManager.getInstance().obtainParams();
            params.set(10, event);
            params.set(9, uin);
            params.set(12, lifetime); //lifetime
            params.set(11, startSource);
            ConnectionManager.getInstance().report(params);

            ConnectionManager.getInstance().flush();
            ConnectionManager.getInstance().upload();

            // Removed after uploading so the next accumulation starts from 0.
            com.tencent.wns.data.ConfigStore.remove("key_lifetime");
            com.tencent.wns.data.ConfigStore.save();

            GlobalEventHub.getInstance().report(type, "lifetime", lifetime);
        }

        Logger.i(logTag, "wns lifetime = " + lifetime + "sec, start src = " + startSource);
    }

    protected abstract void onAuthError(int errCode);

    protected abstract boolean onAccountChanged(String clientKey);


}

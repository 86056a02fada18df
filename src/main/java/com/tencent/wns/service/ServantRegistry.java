/*
 * Serves the client process's binder calls and keeps one AbstractBizServant per account in a map,
 * saved to the "wns_servants" preferences and restored lazily by ensureLoaded(). sendRequest()
 * dispatches on the request type. Paths that change accounts (bindAccount, login,
 * notifyLoginState) update the map and the current account under the map's lock, then call save().
 * It also acts as SessionManager's service callback and push listener, routing session results,
 * tickets and pushes to the servant with the matching uin. HeartbeatTimer reaches it through the
 * static instance.
 */
package com.tencent.wns.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Messenger;
import android.os.Process;
import android.os.RemoteException;

import com.tencent.wns.account.AccountManager;
import com.tencent.wns.auth.QqOAuthHelper;
import com.tencent.wns.auth.TinyQqAuthHelper;
import com.tencent.wns.auth.WeChatAuthHelper;
import com.tencent.wns.auth.WnsAuthHelper;
import com.tencent.wns.client.WnsLog;
import com.tencent.wns.account.TicketStore;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.Client;
import com.tencent.wns.data.ConfigStore;
import com.tencent.wns.data.protocol.ProtocolCallback;
import com.tencent.wns.data.protocol.ProtocolPacket;
import com.tencent.wns.data.protocol.ProtocolRequest;
import com.tencent.wns.data.protocol.PushRegisterPacket;
import com.tencent.wns.ipc.BundleResponseContext;
import com.tencent.wns.ipc.BundleResult;
import com.tencent.wns.ipc.IServiceCallback;
import com.tencent.wns.ipc.PayloadResponseContext;
import com.tencent.wns.ipc.PayloadResult;
import com.tencent.wns.ipc.TicketResponseContext;
import com.tencent.wns.ipc.TicketResult;
import com.tencent.wns.ipc.TransferArgs;
import com.tencent.wns.ipc.UploadResponse;
import com.tencent.wns.ipc.WnsServiceStub;
import com.tencent.wns.jce.PUSHAPI.PushRsp;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.log.Logger;
import com.tencent.wns.report.ConnectionManager;
import com.tencent.wns.report.ReportParams;
import com.tencent.wns.request.RegisterRequest;
import com.tencent.wns.request.RegisterResult;
import com.tencent.wns.service.upload.UploadCallback;
import com.tencent.wns.session.SessionManager;
import com.tencent.wns.util.JceCodec;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The binder of the WNS service (WnsMain): keeps one servant per account (saved across service
 * restarts) and runs the client's requests on them.
 * Request types: 1 sign-in / register / log upload, 2 transfer for an account, 3 anonymous
 * transfer (uin 999), 4 make a signed-in account current, 6 logout, 7 logout all but one,
 * 8 statistics report.
 */
public class ServantRegistry extends WnsServiceStub implements SessionManager.ServiceCallback, SessionManager.PushListener {
    /**
     * Set by the constructor, so the most recently constructed registry is the one HeartbeatTimer
     * sends through.
     */
    public static volatile ServantRegistry instance;

    /**
     * Keyed by account text, with "999" as the anonymous account; the map and the loaded flag are
     * guarded by the map's own monitor.
     */
    final Map<String, AbstractBizServant> servants = new HashMap<String, AbstractBizServant>();
    final ProtocolCallback pingListener = new ProtocolCallback() {
        @Override
        public void onSuccess(long uin, int bizCode, Object rsp, boolean fromServer) {
            Logger.debug("WnsBinder", "ping ok");
        }

        @Override
        public void onDataReceived(long uin, boolean fromServer, byte[] data) {
        }

        @Override
        public void onError(long uin, int errCode, String errMsg) {
            Logger.debug("WnsBinder", "ping failed " + errCode);
        }
    };

    private final Context context;
    /**
     * Volatile because save() reads it outside the lock; bindAccount never makes "999" current.
     */
    private volatile String currentAccount;
    private volatile int startSource;
    private boolean loaded;

    /**
     * Besides publishing itself, the constructor makes this object SessionManager's service
     * callback and push listener, replacing any earlier ones, and copies every runtime state
     * change into SessionManager.
     */
    public ServantRegistry(Context context) {
        this.context = context;
        instance = this;
        WnsGlobal.addRuntimeStateListener(new RuntimeStateHandler(this));
        WnsGlobal.addRuntimeStateListener(new RuntimeStateListener() {
            @Override
            public void onRuntimeStateChanged(WnsGlobal.RuntimeState oldState, WnsGlobal.RuntimeState state) {
                SessionManager.getInstance().runtimeState = state;
            }
        });
        SessionManager.getInstance().serviceCallback = this;
        SessionManager.getInstance().pushListener = this;
    }

    /**
     * A linear scan that returns the first servant with that uin; if two servants share a uin, the
     * pick depends on HashMap order, and an unknown uin gives null.
     */
    private AbstractBizServant servantOf(long uin) {
        synchronized (servants) {
            for (AbstractBizServant servant : servants.values()) {
                if (servant.getUin() == uin) {
                    return servant;
                }
            }
        }
        return null;
    }

    // ---- session events (SessionManager.ServiceCallback, PushListener)

    @Override
    public void sendHeartbeat() {
        SessionManager.getInstance().sendHeartbeat();
    }

    /** Session events go to the client as text events (WnsObserver.onTextEvent). */
    @Override
    public void onServiceEvent(int event, String msg, Object data) {
        WnsNotifier.sendEvent(9, event, msg);
    }

    @Override
    public void onRequestResult(long uin, int reason, byte[] data, byte flags, ProtocolRequest request) {
        // Only PushRegisterPacket results reach a servant; every other result, and any result for
        // an unknown uin, is just logged.
        AbstractBizServant servant = servantOf(uin);
        if (servant != null && request instanceof PushRegisterPacket) {
            servant.onPushRegResult(reason, request);
        } else {
            Logger.i("WnsBinder", "result of " + request.getCommand() + " for " + uin + " = " + reason);
        }
    }

    @Override
    public void onTicketReceived(long uin, int reason, B2Ticket ticket) {
        if (ticket != null) {
            // The ticket is stored even when no servant has this uin, under app id 0 when no
            // client has been set.
            TicketStore.saveTicket(uin, ticket, WnsGlobal.getClient() == null ? 0 : WnsGlobal.getClient().getAppId());
        }
        AbstractBizServant servant = servantOf(uin);
        if (servant != null) {
            servant.onB2LoginResult(reason);
        }
    }

    @Override
    public void onDrivePush(ProtocolPacket packet) {
        AbstractBizServant servant = servantOf(packet.getUin());
        QmfDownstream rsp = packet.getResponse();
        if (servant != null && rsp != null && rsp.BusiBuff != null) {
            // The downstream BusiBuff is decoded as a PushRsp and its messages are handed over
            // with scene 0; packets without a servant, response or BusiBuff are dropped.
            servant.receivePushes(JceCodec.decode(PushRsp.class, rsp.BusiBuff).msgs, (byte) 0);
        }
    }

    @Override
    public void onVPush(String command, byte[] data, Object extra) {
        if (data != null && WnsGlobal.isPushAllowed()) {
            // The push text uses the platform default charset; nothing is sent when data is null
            // or pushes are not allowed.
            WnsNotifier.sendPushMessage(new String(data), false);
        }
    }

    void setStartSource(int source) {
        startSource = source;
    }

    public int getStartSource() {
        return startSource;
    }

    private SharedPreferences store() {
        return context.getSharedPreferences("wns_servants", Context.MODE_PRIVATE);
    }

    /** Restores the servants saved by an earlier run of the service, once. */
    public void ensureLoaded() {
        synchronized (servants) {
            // The flag is set before reading, so a load that throws midway is not retried. Records
            // that fail isValidRecord or fail to recover are skipped, and a later record for the
            // same account replaces an earlier one.
            if (loaded) {
                return;
            }
            loaded = true;
            for (String record : store().getStringSet("servants", new HashSet<String>())) {
                if (AbstractBizServant.isValidRecord(record)) {
                    AbstractBizServant servant = AbstractBizServant.recoverFromString(this, record);
                    if (servant != null) {
                        servants.put(servant.getAccount(), servant);
                    }
                }
            }
            // This may name an account whose record was skipped; getCurrentServant then returns
            // null.
            currentAccount = store().getString("current", null);
        }
    }

    private void save() {
        // Records are built from a snapshot taken under the lock and written outside it, and
        // apply() stores them asynchronously. Each servant's toString() is the record that
        // ensureLoaded later passes to recoverFromString. A null current account removes the
        // "current" key, since SharedPreferences treats putString with null as a removal.
        Set<String> records = new HashSet<String>();
        synchronized (servants) {
            for (AbstractBizServant servant : servants.values()) {
                records.add(servant.toString());
            }
        }
        store().edit().putStringSet("servants", records).putString("current", currentAccount).apply();
    }

    /** The servant of a signed-in account; created (type from the login type) on first use. */
    public AbstractBizServant bindAccount(String account, int loginType) {
        // Loading first keeps a restored servant from being replaced by a new one for the same
        // account.
        ensureLoaded();
        AbstractBizServant servant;
        synchronized (servants) {
            servant = servants.get(account);
            if (servant == null) {
                servant = AbstractBizServant.recoverWithFlags(this, account, false, loginType);
                if (servant == null) {
                    // When no servant can be made, the map, the current account and the store stay
                    // unchanged.
                    return null;
                }
                // A servant without a uin gets the one AccountManager maps to the account.
                if (servant.getUin() == 0) {
                    servant.setUin(AccountManager.getUin(account));
                }
                servants.put(account, servant);
            }
            if (!"999".equals(account)) {
                currentAccount = account;
            }
        }
        // Saved even for an existing servant, since the current account may have changed.
        save();
        return servant;
    }

    public AbstractBizServant getCurrentServant() {
        ensureLoaded();
        synchronized (servants) {
            return currentAccount == null ? null : servants.get(currentAccount);
        }
    }

    public void sendHeartbeat(byte scene) {
        AbstractBizServant[] all;
        synchronized (servants) {
            // Heartbeats run on a copy, so the servants' work happens outside the lock.
            all = servants.values().toArray(new AbstractBizServant[0]);
        }
        for (AbstractBizServant servant : all) {
            servant.sendHeartbeat(scene);
        }
    }

    /** Logs the account of the context out (or just marks it offline) and answers the callback. */
    public void notifyLoginState(PayloadResponseContext ctx, IServiceCallback callback) throws RemoteException {
        // A null account falls back to the uin as text, e.g. uin 12345 with no account removes the
        // servant keyed "12345".
        String account = ctx.getAccount() != null ? ctx.getAccount() : String.valueOf(ctx.getUin());
        AbstractBizServant servant;
        synchronized (servants) {
            servant = servants.remove(account);
            if (account.equals(currentAccount)) {
                currentAccount = null;
            }
        }
        // The servant is removed and the map saved before logout, so a bind that arrives during
        // logout gets a fresh servant.
        save();
        if (servant != null) {
            servant.cancelPendingTasks();
            servant.logout(ctx.isClearUin());
        }
        // The answer is code 0 even when no servant was bound to the account.
        if (callback != null) {
            PayloadResult result = new PayloadResult();
            result.setResultCode(0);
            callback.onResponse(result.toBundle());
        }
    }

    @Override
    public boolean ping() {
        return true;
    }

    @Override
    public int sendRequest(int type, Bundle request, IServiceCallback callback) throws RemoteException {
        if (request != null) {
            // Setting the class loader lets the Bundle's parcelables unmarshal with the service's
            // classes.
            request.setClassLoader(getClass().getClassLoader());
        }
        switch (type) {
            case 2:
            case 3: {
                TransferArgs args = new TransferArgs(request);
                Logger.i("WnsBinder", "BEGIN Transfer => " + args);
                // Type 3 always uses the anonymous "999" servant with login type 2; type 2 binds
                // the account named by the uin with login type 1.
                AbstractBizServant servant = type == 3 ? bindAccount("999", 2) : bindAccount(String.valueOf(args.getUin()), 1);
                if (servant == null) {
                    UploadResponse rsp = new UploadResponse();
                    // 522 tells the client that no servant could be made for the transfer; the
                    // types handled here return 0 even then.
                    rsp.setWnsCode(522);
                    callback.onResponse(rsp.toBundle());
                } else {
                    servant.dispatchResponse(args, callback);
                }
                return 0;
            }
            case 1:
                return runCommand(new BundleResponseContext(request), callback);
            case 4:
                login(new TicketResponseContext(request), callback);
                return 0;
            case 6:
                notifyLoginState(new PayloadResponseContext(request), callback);
                return 0;
            case 7:
                logoutExcept(new PayloadResponseContext(request), callback);
                return 0;
            case 8:
                report(request, callback);
                return 0;
            // Any other type, e.g. 5, is answered with 526 when a callback exists, and returns -1.
            default:
                Logger.w("WnsBinder", "unsupported request type " + type);
                if (callback != null) {
                    PayloadResult result = new PayloadResult();
                    result.setResultCode(526);
                    callback.onResponse(result.toBundle());
                }
                return -1;
        }
    }

    /** Sign-in ("auth": qq, wechat, tinyqq, wns), anonymous registration and log upload. */
    private int runCommand(BundleResponseContext ctx, final IServiceCallback callback) throws RemoteException {
        // The helpers' return value goes back to the client as it is; an unknown or missing "auth"
        // kind gets 526 and -1.
        String kind = ctx.getData().getString("auth");
        if ("qq".equals(kind)) {
            return QqOAuthHelper.getInstance().auth(ctx, callback);
        } else if ("wechat".equals(kind)) {
            return WeChatAuthHelper.getInstance().auth(ctx, callback);
        } else if ("tinyqq".equals(kind)) {
            return TinyQqAuthHelper.getInstance().auth(ctx, callback);
        } else if ("wns".equals(kind)) {
            return WnsAuthHelper.getInstance().auth(ctx, callback);
        } else if ("register".equals(kind)) {
            // Registration binds the anonymous servant first, so it already exists when the reply
            // arrives; the app id is 0 if no client is set.
            final AbstractBizServant servant = bindAccount("999", 2);
            RegisterRequest req = new RegisterRequest("999", WnsGlobal.getClient() == null ? 0 : WnsGlobal.getClient().getAppId());
            req.setListener(new RegisterCallback(this, callback) {
                @Override
                public void onRegisterFinished(RegisterRequest r, RegisterResult result) {
                    // The new uid is kept only on code 0 and only for an AnonymousBizServant, then
                    // saved so it survives restarts; super's handling runs for every result.
                    if (result.getResultCode() == 0 && servant instanceof AnonymousBizServant) {
                        ((AnonymousBizServant) servant).setAnonymousId(result.getUid());
                        save();
                    }
                    super.onRegisterFinished(r, result);
                }
            });
            req.send();
            return 0;
        } else if ("log".equals(kind)) {
            uploadLog(ctx.getData().getString("uin"), new SendLogCallback(this, callback));
            return 0;
        }
        if (callback != null) {
            BundleResult result = new BundleResult();
            result.setResultCode(526);
            callback.onResponse(result.toBundle());
        }
        return -1;
    }

    /** Sends the service's log file ("wns.uploadlog"). */
    private void uploadLog(String uid, final UploadCallback callback) {
        // Flushing first puts buffered log lines into the file before it is read.
        WnsLog.flush();
        java.io.File file = new java.io.File(context.getFilesDir(), "wns.log");
        byte[] data = new byte[0];
        java.io.RandomAccessFile in = null;
        try {
            in = new java.io.RandomAccessFile(file, "r");
            // Only the last 512 KiB are sent: a 700 KiB file is read from 188 KiB and sends 512
            // KiB, while a 100 KiB file is read from 0 and sent whole, which also keeps the int
            // cast in range.
            long from = Math.max(0, in.length() - 512 * 1024);
            data = new byte[(int) (in.length() - from)];
            in.seek(from);
            in.readFully(data);
        } catch (java.io.IOException e) {
            // If the file cannot be opened, data stays empty and the request is still sent.
            Logger.w("WnsBinder", "no log to upload: " + e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (java.io.IOException ignored) {
                }
            }
        }
        // The uin comes from the account text in the "uin" field, and no reply class is given.
        SessionManager.getInstance().send(new ProtocolRequest(AccountManager.getUin(uid), "wns.uploadlog", data, null, new ProtocolCallback() {
            @Override
            public void onSuccess(long uin, int bizCode, Object rsp, boolean fromServer) {
                // The callback learns only success or failure.
                callback.onResult(true);
            }

            @Override
            public void onDataReceived(long uin, boolean fromServer, byte[] data) {
            }

            @Override
            public void onError(long uin, int errCode, String errMsg) {
                callback.onResult(false);
            }
        }), 60000, 0);
    }

    /** The signed-in account (oid) becomes the current one; answers with its AccountInfo. */
    private void login(TicketResponseContext ctx, IServiceCallback callback) throws RemoteException {
        Bundle data = ctx.getData();
        // The context's uin text is the account key, used both for the map and for AccountManager.
        String uid = ctx.getUin();
        AbstractBizServant servant;
        synchronized (servants) {
            servant = servants.get(uid);
            if (servant == null) {
                // A new servant's guest mode, push, flag and login type come from the request
                // Bundle, where missing keys read as false or 0.
                servant = AbstractBizServant.recoverWithArgs(this, uid, data.getBoolean("guestMode"), data.getBoolean("pushEnable"),
                        data.getInt("flag"), data.getInt("loginType"));
                if (servant != null) {
                    if (servant.getUin() == 0) {
                        servant.setUin(AccountManager.getUin(uid));
                    }
                    servants.put(uid, servant);
                }
            }
            if (servant != null) {
                currentAccount = uid;
            }
        }
        save();
        TicketResult result = new TicketResult();
        // 522 when no servant could be made; the stored AccountInfo is attached either way.
        result.setResultCode(servant == null ? 522 : 0);
        result.setAccountInfo(AccountManager.getAccountInfo(uid));
        if (callback != null) {
            callback.onResponse(result.toBundle());
        }
    }

    private void logoutExcept(PayloadResponseContext ctx, IServiceCallback callback) throws RemoteException {
        // With a null account to keep, every account but "999" is logged out, since equals(null)
        // is false.
        String keep = ctx.getAccount();
        String[] accounts;
        synchronized (servants) {
            accounts = servants.keySet().toArray(new String[0]);
        }
        for (String account : accounts) {
            if (!account.equals(keep) && !"999".equals(account)) {
                // Each logout passes a null callback, so the client gets only the single answer
                // below.
                notifyLoginState(new PayloadResponseContext(AccountManager.getUin(account), account, false, ctx.isClearUin()), null);
            }
        }
        if (callback != null) {
            PayloadResult result = new PayloadResult();
            result.setResultCode(0);
            callback.onResponse(result.toBundle());
        }
    }

    /** A statistics report of the client (ReportPacket) joins the service's reports. */
    private void report(Bundle packet, IServiceCallback callback) throws RemoteException {
        ReportParams params = ConnectionManager.getInstance().obtainParams();
        // Uses the same keys as ConnectionManager's own reports: 9 uid, 10 command, 11 code, 12
        // time cost and 17 info, with missing numbers read as 0. The entry stays queued until
        // ConnectionManager flushes.
        params.set(9, packet.getLong("uid"));
        params.set(10, packet.getString("command"));
        params.set(11, packet.getLong("rspCode"));
        params.set(12, packet.getLong("timeCost"));
        params.set(17, packet.getString("info"));
        ConnectionManager.getInstance().report(params);
        if (callback != null) {
            BundleResult result = new BundleResult();
            // The client is always answered with 0.
            result.setResultCode(0);
            callback.onResponse(result.toBundle());
        }
    }

    @Override
    public int setClientInfo(Bundle info) {
        // The class loader must be set before getParcelable so that Client unmarshals;
        // ensureLoaded then restores servants, and the service's process id is returned.
        info.setClassLoader(getClass().getClassLoader());
        Client client = info.getParcelable("ipc.client.info");
        WnsGlobal.setClient(client);
        WnsNotifier.setMessenger((Messenger) info.getParcelable("ipc.client.notifier"));
        Logger.i("WnsBinder", "client " + client + " from " + info.getString("ipc.client.proc_name"));
        ensureLoaded();
        return Process.myPid();
    }

    @Override
    public void notifyState(long uin, boolean foreground, int state) {
        // A foreground flag sets Foreground and anything else Background; then the servant of the
        // uin, if any, gets the push arguments and registers push again.
        WnsGlobal.setRuntimeState(foreground ? WnsGlobal.RuntimeState.Foreground : WnsGlobal.RuntimeState.Background);
        // The app's registerPush / unregisterPush (setUserState: uin, push on, push flag) also set
        // the account's push and register it with the server; a registered account sends heartbeats.
        AbstractBizServant servant = servantOf(uin);
        if (servant != null) {
            servant.setPushArgs(foreground, state);
            servant.registerPush(false, (short) 2);
        }
    }

    @Override
    public void setDebugServer(String type, String server) {
        WnsGlobal.setDebugServer(type, server);
    }

    /** "idle.timespan" = background mode, "power.saving" = power saving; both true/false. */
    @Override
    public void notifyPair(String key, String value) {
        // parseBoolean is true only for "true" in any case, so e.g. "yes" or null turns the mode
        // off and sets Foreground.
        boolean on = Boolean.parseBoolean(value);
        if ("idle.timespan".equals(key)) {
            WnsGlobal.setRuntimeState(on ? WnsGlobal.RuntimeState.Background : WnsGlobal.RuntimeState.Foreground);
        } else if ("power.saving".equals(key)) {
            WnsGlobal.setRuntimeState(on ? WnsGlobal.RuntimeState.PowerSaving : WnsGlobal.RuntimeState.Foreground);
        } else if ("wns.debug.ip".equals(key)) {
            // The key itself is passed as the debug server type.
            WnsGlobal.setDebugServer(key, value);
        } else {
            // Any other key is stored as an extra.
            WnsGlobal.setExtra(key, value);
        }
    }

    @Override
    public void setExtra(String type, String key, String value) {
        // The type argument is ignored.
        WnsGlobal.setExtra(key, value);
    }

    @Override
    public A2Ticket getA2Ticket(String account) {
        return AccountManager.getA2Ticket(account);
    }

    @Override
    public B2Ticket getB2Ticket(long uin) {
        return TicketStore.getTicket(uin);
    }

    /** Time of this answer -> server the session uses. */
    @Override
    public Map getServerInfo() {
        // Empty when no server setting exists.
        Map<Long, String> info = new HashMap<Long, String>();
        String server = WnsGlobal.getServerSetting();
        if (server != null) {
            info.put(System.currentTimeMillis(), server);
        }
        return info;
    }

    @Override
    public void ackPush(long pushTime, long uin) {
        // There is one stored time per uin, e.g. uin 12345 uses "ack_push_time12345", and each ack
        // overwrites the last.
        ConfigStore.putLong("ack_push_time" + uin, pushTime).commit();
    }
}

/*
 * Callers on any thread only post work to the SessionHandler. sendPacket either writes on the
 * master or queues in delayedPackets. openSession starts one trying Session at a time from
 * ServerManager, and onSessionOpened or onSessionOpenFailed makes it master or moves on to the
 * next server. A one-second sweep (message 4) times out queued packets and recycles abandoned
 * sessions, while each Session times out its own sent packets. Replies from reader threads are
 * matched on the handler thread, and login replies store a B2 ticket per uin that later transfers
 * attach.
 */
package com.tencent.wns.session;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.HandlerThread;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.base.AppGlobals;
import com.tencent.base.os.info.NetworkState;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.protocol.ProtocolCallback;
import com.tencent.wns.data.protocol.ProtocolPacket;
import com.tencent.wns.data.protocol.ProtocolRequest;
import com.tencent.wns.data.protocol.PushRegisterPacket;
import com.tencent.wns.data.protocol.SpeedTestReportRequest;
import com.tencent.wns.data.protocol.WnsPacket;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfTokenInfo;
import com.tencent.wns.jce.QMF_PROTOCAL.RetryInfo;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdGetTokenRsp;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdLoginReq;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdLoginRsp;
import com.tencent.wns.jce.QMF_SERVICE.WnsReportTestIpInfo;
import com.tencent.wns.log.Logger;
import com.tencent.wns.network.HostResolver;
import com.tencent.wns.service.WnsGlobal.RuntimeState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import QMF_PROTOCAL.mobile_get_config_rsp;

/**
 * The WNS service's connection to its server. Requests are framed packets sent on the master
 * session and matched to their replies by sequence number; a request that finds no open session
 * waits in delayedPackets until one opens. Each request fails with ERR_TIMEOUT when its time runs
 * out and with ERR_CONNECTION when no server can be reached or its connection ends (it is sent
 * again while it has retries and time left). Pushes go to pushListener. All state changes run on
 * the session thread (SessionHandler).
 *
 * States: 0 no session, 1 the first session is opening, 3 master session open (it may be
 * reconnecting), 5 master being checked with a heartbeat.
 */
public class SessionManager {

    /**
     * Codes passed to ProtocolPacket.fail; ERR_CONNECTION is also the arg1 of message 2.
     */
    public static final int ERR_TIMEOUT = 515;
    public static final int ERR_CONNECTION = 516;

    /** The WNS service's side of the session events. */
    public interface ServiceCallback {
        void sendHeartbeat();

        void onServiceEvent(int event, String msg, Object data);

        /** Result of the WNS-level requests (config, push registration: see request.getCommand()). */
        void onRequestResult(long uin, int reason, byte[] data, byte flags, ProtocolRequest request);

        void onTicketReceived(long uin, int reason, B2Ticket ticket);
    }

    /** Receives pushes: wns.push frames as packets (getResponse().BusiBuff is a PUSHAPI.PushRsp), others as payloads. */
    public interface PushListener {
        void onDrivePush(ProtocolPacket packet);

        void onVPush(String command, byte[] data, Object extra);
    }

    /**
     * Created lazily under the class lock, because construction starts a thread and registers a
     * receiver.
     */
    private static SessionManager instance;

    public static synchronized SessionManager getInstance() {
        if (instance == null) instance = new SessionManager();
        return instance;
    }

    /**
     * Every state change runs on this handler's looper. The lists below are copy-on-write, so the
     * same loop can remove entries while iterating them.
     */
    final SessionHandler handler;
    public volatile ServiceCallback serviceCallback;
    public volatile PushListener pushListener;
    public volatile RuntimeState runtimeState = RuntimeState.Foreground;

    volatile long uin;
    /**
     * setState writes both state and sessionState. The values are those of the class comment, plus
     * 4, which abandonSlaveSession turns back into 3.
     */
    volatile int state = 0;
    volatile int sessionState = 0;
    volatile Session masterSession;
    Session slaveSession;
    Session tempSession;
    final List<Session> tryingSessions = new CopyOnWriteArrayList<Session>();
    final List<Session> abandonedSessions = new CopyOnWriteArrayList<Session>();
    final List<Session> pendingOpenSessions = new CopyOnWriteArrayList<Session>();
    final List<ProtocolPacket> delayedPackets = new CopyOnWriteArrayList<ProtocolPacket>();
    /**
     * Set by sendPendingRequests; cleared when a session starts opening, a reconnect is prepared
     * or the master is cleared.
     */
    boolean pendingRequestsSent = false;
    /**
     * Set when the network changes while the master still waits for replies. It lets openSession
     * start a new session although a master exists, and onSessionOpened clears it.
     */
    volatile boolean pendingReconnect = false;
    boolean needScoreTest = false;
    boolean retryHeartbeatOnFail = true;
    volatile boolean wifiAuthRequired = false;
    volatile boolean wifiAuthTimerRunning = false;
    long lastTcpDetectTime = 0;
    long sessionDetectTime = 0;
    int reResolveCount = 0;
    ConnectivityManager connectivityManager;

    /**
     * reloadServers replaces the whole ServerManager instead of editing it; volatile so every
     * thread reads the newest one.
     */
    private volatile ServerManager serverManager = new ServerManager();
    /**
     * B2 ticket bytes per uin, filled from successful wns.login or wns.register replies and
     * attached by transfer; logout can remove one.
     */
    private final Map<Long, byte[]> b2Tickets = new ConcurrentHashMap<Long, byte[]>();
    private int nextSessionNo = 1;
    private boolean configRequested = false;

    private SessionManager() {
        HandlerThread thread = new HandlerThread("Wns.SessionManager");
        thread.start();
        handler = new SessionHandler(this, thread.getLooper());
        // Loads the setting saved by an earlier setServerUrl from preferences, so the servers
        // outlast a process restart.
        reloadServers(0);
        // If registration fails, only the reaction to network changes is lost; construction goes
        // on.
        try {
            AppGlobals.registerReceiver(new NetworkChangeReceiver(this),
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (RuntimeException e) {
            Logger.warn("SessionManager", "no network change receiver: " + e);
        }
        // Arms the first sweep (message 4, one second from now).
        scheduleDispose();
    }

    // ---- server setting

    private static SharedPreferences prefs() {
        return AppGlobals.getContext().getSharedPreferences("wns_session", Context.MODE_PRIVATE);
    }

    /**
     * Sets the server from the app's setting ("host:port" or the JSON of WnsClient.setServerUrl;
     * null clears it), keeps it, and closes the sessions so that the next request connects there.
     */
    public void setServerUrl(String setting) {
        // Saved first because reloadServers reads the setting back from preferences; commit writes
        // synchronously.
        prefs().edit().putString("server_url", setting).commit();
        reloadServers(uin);
        // Closing is posted, so it runs on the session thread after any work already queued there.
        handler.post(new Runnable() {
            @Override
            public void run() {
                closeAllSessions();
            }
        });
    }

    void reloadServers(long uin) {
        serverManager = new ServerManager(prefs().getString("server_url", null));
        Logger.info("SessionManager", "servers for uin " + uin + ": " + serverManager.hasServers());
    }

    void resetDomainAddress() {
        HostResolver.getInstance().reset();
        reloadServers(uin);
    }

    // ---- requests

    public boolean sendData(long uin, byte[] data, String command, boolean checkLogin, boolean retryOnExist,
                            int maxRetry, int timeout, RetryInfo retryInfo, byte reportFlag, ProtocolCallback callback) {
        return transfer(uin, data, command, checkLogin, retryOnExist, maxRetry, timeout, retryInfo, reportFlag, 0, callback);
    }

    /**
     * Sends a business request; tokenType (192 after a token renewal) goes with the B2 ticket the
     * session holds for uin. A lost connection resends it up to maxRetry times when retryOnExist.
     */
    public boolean transfer(long uin, byte[] data, String command, boolean checkLogin, boolean retryOnExist,
                            int maxRetry, int timeout, RetryInfo retryInfo, byte reportFlag, int tokenType,
                            ProtocolCallback callback) {
        ProtocolRequest request = new ProtocolRequest(uin, command, data, null, callback);
        // Without caller retry info, a fresh RetryInfo is built from two zeros and this request's
        // sequence; onPacketsLost raises its RetryCount on each resend.
        request.retryInfo = retryInfo != null ? retryInfo : new RetryInfo((short) 0, (short) 0, request.getRequestSeq());
        byte[] b2 = b2Tickets.get(uin);
        // A token goes along when a ticket is held or a token type is given; with type 192 and no
        // ticket, its key is null.
        if (tokenType != 0 || b2 != null) {
            QmfTokenInfo token = new QmfTokenInfo();
            token.Type = tokenType;
            token.Key = b2;
            request.token = token;
        }
        // retryOnExist false gives 0 retries, so a lost connection fails the request at once.
        return send(request, timeout, retryOnExist ? maxRetry : 0);
    }

    /** Queues any packet (e.g. a ProtocolRequest of another WNS command) with its time limit. */
    public boolean send(final ProtocolPacket packet, int timeoutMillis, int retries) {
        // A zero or negative limit becomes 30 s. firstSendTime is stamped here on the caller's
        // thread, so the limit includes any wait for a session.
        packet.timeout = timeoutMillis > 0 ? timeoutMillis : 30000;
        packet.retryLeft = retries;
        packet.firstSendTime = System.currentTimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                sendPacket(packet);
            }
        });
        // The return value is fixed at true; success or failure reaches the caller only through
        // the packet's callback.
        return true;
    }

    private void sendPacket(ProtocolPacket packet) {
        // The sweep is re-armed only when none is queued, so a steady stream of sends does not
        // keep pushing it back.
        if (!handler.hasMessages(4)) scheduleDispose();
        Session master = masterSession;
        // Writes directly only in state 3 or 5 with a connected master; a failed write falls
        // through to the queue.
        if ((state == 3 || state == 5) && master != null && master.isConnected() && master.send(packet)) return;
        delayedPackets.add(packet);
        // a master that is not connected is being opened again (message 6) or dropped (message 2)
        if (masterSession == null) openSession();
    }

    void sendPendingRequests() {
        pendingRequestsSent = true;
        Session master = masterSession;
        if (master == null || !master.isConnected()) return;
        // Iterates a copy-on-write snapshot while removing. On the first failed write, that packet
        // goes back to the end of the queue and the rest wait for the next call.
        for (ProtocolPacket packet : delayedPackets) {
            delayedPackets.remove(packet);
            if (!master.send(packet)) {
                delayedPackets.add(packet);
                return;
            }
        }
    }

    /** Packets whose connection ended: resent while they have retries and time, else failed. */
    void onPacketsLost(List<ProtocolPacket> packets, int err) {
        // Example: timeout 30000, first sent 12 s ago, retryLeft 1: the packet is queued again
        // with retryLeft 0 and RetryCount one higher; a second loss fails it with err.
        long now = System.currentTimeMillis();
        for (ProtocolPacket p : packets) {
            if (p.retryLeft > 0 && now - p.firstSendTime < p.timeout) {
                p.retryLeft--;
                if (p.retryInfo != null) p.retryInfo.RetryCount++;
                // Only queued here; it goes out when sendPendingRequests next runs.
                delayedPackets.add(p);
            } else {
                p.fail(err, "connection to the server ended");
            }
        }
    }

    private void failDelayed(int err, String msg) {
        for (ProtocolPacket p : delayedPackets) {
            delayedPackets.remove(p);
            p.fail(err, msg);
        }
    }

    /** Called on a session's reader thread for every frame. */
    void onFrame(final Session session, WnsPacket frame) {
        // Runs on the reader thread; only decoding happens here, and anything that touches
        // requests is handed to the handler.
        final QmfDownstream rsp = new QmfDownstream();
        try {
            rsp.readFrom(new JceInputStream(frame.getBody()));
        } catch (RuntimeException e) {
            Logger.error("SessionManager", "bad frame from " + session, e);
            return;
        }
        // Request type 2 marks a push: wns.push becomes a completed packet (message 5, arg1 0),
        // and any other command a PushPayload (message 5, arg1 1).
        if (frame.getRequestType() == 2) {
            if ("wns.push".equals(rsp.ServiceCmd)) {
                ProtocolPacket push = new ProtocolPacket(rsp.Uin);
                push.setCommand(rsp.ServiceCmd);
                push.done(rsp);
                handler.obtainMessage(5, 0, 0, push).sendToTarget();
            } else {
                handler.obtainMessage(5, 1, 0, new PushPayload(rsp.ServiceCmd, rsp.BusiBuff, rsp.Extra)).sendToTarget();
            }
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Matched by the reply's Seq on the session that read it; a reply whose packet was
                // removed earlier by checkTimeout or drain finds nothing.
                ProtocolPacket packet = session.take(rsp.Seq);
                if (packet == null) {
                    Logger.warn("SessionManager", "reply " + rsp.Seq + " " + rsp.ServiceCmd + " has no request (late?)");
                    return;
                }
                // Only a successful (WnsCode 0) login or register reply stores a ticket, keyed by
                // the uin in the reply, before the packet's own callback runs.
                if (rsp.WnsCode == 0 && ("wns.login".equals(rsp.ServiceCmd) || "wns.register".equals(rsp.ServiceCmd))) {
                    WnsCmdLoginRsp login = decode(new WnsCmdLoginRsp(), rsp.BusiBuff);
                    if (login != null && login.b2 != null) b2Tickets.put(login.uin, login.b2);
                }
                packet.done(rsp);
            }
        });
    }

    void onSessionLost(final Session session, int err) {
        // Message 6 is queued before the drain task, so on the session thread the handler sees the
        // loss before the packets are requeued.
        handler.obtainMessage(6, err, 0, session).sendToTarget();
        handler.post(new Runnable() {
            @Override
            public void run() {
                onPacketsLost(session.drain(), ERR_CONNECTION);
            }
        });
    }

    // ---- WNS-level commands

    public void b2Login(final long uin) {
        WnsCmdLoginReq req = new WnsCmdLoginReq();
        req.account = String.valueOf(uin);
        // Sends the ticket already held for uin, or null if there is none.
        req.token = b2Tickets.get(uin);
        final TicketCallback ticketCallback = new TicketCallback(this);
        // The reply becomes a B2Ticket for TicketCallback, which is given the uin this login was
        // sent for rather than the one in the callback; 30 s limit and one resend.
        send(new ProtocolRequest(uin, "wns.login", encode(req), WnsCmdLoginRsp.class, new ProtocolCallback() {
            @Override
            public void onSuccess(long u, int bizCode, Object rsp, boolean fromServer) {
                WnsCmdLoginRsp login = (WnsCmdLoginRsp) rsp;
                ticketCallback.onSuccess(uin, bizCode, new B2Ticket(login.b2, login.b2gt, 0), fromServer);
            }

            @Override
            public void onDataReceived(long u, boolean fromServer, byte[] data) {
            }

            @Override
            public void onError(long u, int err, String msg) {
                ticketCallback.onError(uin, err, msg);
            }
        }), 30000, 1);
    }

    public void requestToken(long uin, ProtocolCallback callback) {
        send(new ProtocolRequest(uin, "wns.gettoken", null, WnsCmdGetTokenRsp.class, callback), 30000, 1);
    }

    public void registerPush(long uin, boolean pushEnable, int pushFlag, short scene, String xiaomiId, String huaweiId) {
        PushRegisterPacket packet = new PushRegisterPacket(uin, pushEnable, pushFlag, scene, xiaomiId, huaweiId, null);
        packet.setCallback(new ConfigResponseCallback(this, packet, (byte) 0));
        send(packet, 30000, 1);
    }

    private void requestConfig() {
        // Uses the uin bound at that moment, with no resend; the reply goes to
        // ConfigResponseCallback.
        ProtocolRequest request = new ProtocolRequest(uin, "wns.getconfig", null, mobile_get_config_rsp.class, null);
        request.setCallback(new ConfigResponseCallback(this, request, (byte) 0));
        send(request, 30000, 0);
    }

    public void sendHeartbeat() {
        sendHeartbeat(uin, (byte) 0);
    }

    /** Heartbeat on the master session; its result comes back to the session thread as message 12. */
    public void sendHeartbeat(long uin, byte scene) {
        final ProtocolRequest heartbeat = new ProtocolRequest(uin, "wns.heartbeat", new byte[] { scene }, null, null);
        heartbeat.setCallback(new ProtocolCallback() {
            @Override
            public void onSuccess(long u, int bizCode, Object rsp, boolean fromServer) {
                // Message 12 carries in arg1 548 when the reply's business code is 548, 0 for any
                // other success, or the error code; in arg2 the session number that Session.send
                // wrote into the packet.
                handler.obtainMessage(12, bizCode == 548 ? 548 : 0, heartbeat.sessionNo).sendToTarget();
            }

            @Override
            public void onDataReceived(long u, boolean fromServer, byte[] data) {
            }

            @Override
            public void onError(long u, int err, String msg) {
                handler.obtainMessage(12, err, heartbeat.sessionNo).sendToTarget();
            }
        });
        send(heartbeat, 30000, 0);
    }

    /** A heartbeat without an account, told to listener. */
    public void sendPing(ProtocolCallback listener) {
        // Uses uin 0 and scene byte 0; the result goes straight to listener, not through message
        // 12.
        send(new ProtocolRequest(0, "wns.heartbeat", new byte[] { 0 }, null, listener), 30000, 0);
    }

    public void reportSpeedTest(long reportKey, ArrayList<WnsReportTestIpInfo> ipList) {
        send(new SpeedTestReportRequest(reportKey, ipList), 30000, 0);
    }

    public void logout(long uin, boolean tellServer, boolean clearTicket) {
        // The logout request is built without a token and queued before the ticket is dropped.
        if (tellServer) send(new ProtocolRequest(uin, "wns.logout", null, null, null), 10000, 0);
        if (clearTicket) b2Tickets.remove(uin);
        // Unbinds only when uin is the one currently bound.
        if (this.uin == uin) this.uin = 0;
    }

    public void setOnline(long uin, boolean online) {
        if (!online && this.uin == uin) this.uin = 0;
    }

    void reportResult(int reason, String command) {
        Logger.info("SessionManager", "result of " + command + " = " + reason);
    }

    void reportSessionEvent(int event) {
        Logger.info("SessionManager", "session event " + event);
    }

    // ---- sessions

    public void bindUin(long uin) {
        this.uin = uin;
    }

    public void openSession(long uin) {
        bindUin(uin);
        // Whether to open is decided on the session thread by SessionDispatchTask.
        handler.post(new SessionDispatchTask(this));
    }

    void openSession() {
        // One open attempt at a time; an existing master blocks a new one unless a reconnect is
        // pending.
        if (!tryingSessions.isEmpty()) return;
        if (masterSession != null && !pendingReconnect) return;
        // getServers(false) yields at most the first server; later ones are reached only through
        // getNextServers after a failure.
        ServerProfile[] servers = serverManager.getServers(false);
        if (servers.length == 0) {
            // No server is configured: every queued packet fails with ERR_CONNECTION.
            failDelayed(ERR_CONNECTION, "no WNS server set");
            return;
        }
        pendingRequestsSent = false;
        Session session = new Session(this, nextSessionNo++);
        tryingSessions.add(session);
        // State 1 is set only when there is no master; during a reconnect the state stays as it
        // was while the new session opens.
        if (masterSession == null) setState(1);
        session.open(uin, servers[0], false);
    }

    void onSessionOpened(Session session, int code) {
        tryingSessions.remove(session);
        // Message 1 for a session that is already master (opened again after message 6) only
        // restores state 3.
        if (session == masterSession) {
            setState(3);
            return;
        }
        // The old master waits in abandonedSessions until recycleSessions finds it idle, so
        // replies still owed on it can arrive.
        if (masterSession != null) abandonedSessions.add(masterSession);
        setMasterSession(session);
        setState(3);
        pendingReconnect = false;
        // Moves the server that worked to the front; the profile is the object ServerManager
        // handed out, so its identity-based remove finds it.
        serverManager.saveServer(session.getServerProfile());
        // After each new master: a TCP check in 5 minutes and message 7 re-armed for 60 s; on the
        // first open only, a config request and message 15 a minute later.
        scheduleTcpDetect(1, 300000L);
        handler.removeMessages(7);
        handler.sendEmptyMessageDelayed(7, 60000L);
        if (!configRequested) {
            configRequested = true;
            requestConfig();
            handler.sendEmptyMessageDelayed(15, 60000L);
        }
    }

    void onMasterSessionOpened() {
        setState(3);
    }

    void onSessionOpenFailed(Session session, int err) {
        tryingSessions.remove(session);
        session.close();
        // With servers A and B: A fails, so B is tried; when B fails too, state returns to 0 if
        // there is no master and every queued packet fails with err.
        ServerProfile[] next = serverManager.getNextServers(session.getServerProfile(), err);
        if (next != null && next.length > 0) {
            Session other = new Session(this, nextSessionNo++);
            tryingSessions.add(other);
            other.open(uin, next[0], false);
            return;
        }
        if (masterSession == null) setState(0);
        failDelayed(err, "cannot connect to the WNS server");
    }

    void setMasterSession(Session session) {
        masterSession = session;
        // Clearing the master also clears pendingRequestsSent.
        if (session == null) pendingRequestsSent = false;
    }

    void setState(int state) {
        int prev = this.state;
        this.state = state;
        this.sessionState = state;
        // Client event 6 (WnsObserver.onStatusChanged): previous state, new state.
        if (prev != state) com.tencent.wns.service.WnsNotifier.sendEvent(6, prev, Integer.valueOf(state));
    }

    boolean isAbandonedSession(Session session) {
        return abandonedSessions.contains(session);
    }

    boolean isTryingSession(Session session) {
        return tryingSessions.contains(session);
    }

    public boolean isOpened() {
        return state == 3 || state == 5;
    }

    public boolean isSessionOpened() {
        return isOpened();
    }

    Session getLastSession() {
        return masterSession;
    }

    /** A session about to be opened again (message 6): what waits is sent once it is open. */
    void prepareReconnect() {
        pendingRequestsSent = false;
    }

    void abandonSlaveSession() {
        if (slaveSession != null) abandonedSessions.add(slaveSession);
        slaveSession = null;
        if (state == 4) setState(3);
    }

    void closeAllSessions() {
        // Collects every session before clearing the fields and setting state 0, then closes them;
        // each close drains its packets into onPacketsLost, which may queue them for the next
        // session.
        List<Session> all = new ArrayList<Session>(tryingSessions);
        all.addAll(abandonedSessions);
        all.addAll(pendingOpenSessions);
        tryingSessions.clear();
        abandonedSessions.clear();
        pendingOpenSessions.clear();
        // Master, slave and temp may be null; the loop skips them.
        all.add(masterSession);
        all.add(slaveSession);
        all.add(tempSession);
        setMasterSession(null);
        slaveSession = null;
        tempSession = null;
        setState(0);
        for (Session s : all) {
            if (s != null) s.close();
        }
    }

    /** Sweep step: fails waiting packets whose time is up. */
    void prepareDispose() {
        long now = System.currentTimeMillis();
        for (ProtocolPacket p : delayedPackets) {
            // Queued packets use the same limit as sent ones: now minus firstSendTime against
            // timeout.
            if (now - p.firstSendTime >= p.timeout) {
                delayedPackets.remove(p);
                p.fail(ERR_TIMEOUT, "request timed out");
            }
        }
    }

    /** Sweep step: packets waiting with no session to go on get one opened. */
    void cleanupSessions() {
        // Opens only when packets wait, there is no master, no attempt is under way and the
        // network is reported available.
        if (!delayedPackets.isEmpty() && masterSession == null && tryingSessions.isEmpty()
                && NetworkState.isNetworkAvailable()) {
            openSession();
        }
    }

    /** Sweep step: abandoned sessions with nothing left to wait for are closed. */
    void recycleSessions() {
        for (Session s : abandonedSessions) {
            // An abandoned session is closed once no sent packet on it awaits a reply.
            if (s == null || s.isIdle()) {
                abandonedSessions.remove(s);
                if (s != null) s.close();
            }
        }
    }

    void scheduleDispose() {
        // Removing first keeps a single sweep pending, due one second from now.
        handler.removeMessages(4);
        handler.sendEmptyMessageDelayed(4, 1000L);
    }

    void onNetworkChanged() {
        needScoreTest = true;
        // With a master, an idle one gets message 11 now; a busy one only sets pendingReconnect,
        // which lets the next openSession start a replacement.
        if (masterSession == null) return;
        if (masterSession.isIdle()) handler.sendEmptyMessage(11);
        else pendingReconnect = true;
    }

    /** Checks the master session with a heartbeat; state 5 until it answers. */
    void detectSessionState() {
        if (masterSession == null) return;
        // The task posted 35 s later gives up the master if the state is still 5.
        setState(5);
        sessionDetectTime = System.currentTimeMillis();
        sendHeartbeat();
        handler.postDelayed(new SessionStateTask(this, 5), 35000L);
    }

    /** A check still unanswered when its task runs gives up the master session. */
    void checkSessionState(int state) {
        // Still in state 5: the master is abandoned, state goes to 0, a new session opens and
        // event 553 is reported; any setState in between makes this do nothing.
        if (this.state == state && state == 5 && masterSession != null) {
            abandonedSessions.add(masterSession);
            setMasterSession(null);
            setState(0);
            openSession();
            reportSessionEvent(553);
        }
    }

    boolean canDetectTcp() {
        // TCP checks run only on an idle master.
        return masterSession != null && masterSession.isIdle();
    }

    boolean detectTcp(Session session) {
        // Only the connected current master is checked; a session replaced since the check was
        // scheduled gives false.
        if (session == null || session != masterSession || !session.isConnected()) return false;
        sendHeartbeat();
        return true;
    }

    void scheduleTcpDetect(int level, long delay) {
        handler.postDelayed(new TcpDetectTask(this, level), delay);
    }

    // ---- JCE helpers

    static byte[] encode(JceStruct struct) {
        JceOutputStream os = new JceOutputStream();
        struct.writeTo(os);
        return os.toByteArray();
    }

    static <T extends JceStruct> T decode(T struct, byte[] data) {
        // Null data and a decoding runtime error both give null, so callers test a single value.
        if (data == null) return null;
        try {
            struct.readFrom(new JceInputStream(data));
            return struct;
        } catch (RuntimeException e) {
            return null;
        }
    }
}

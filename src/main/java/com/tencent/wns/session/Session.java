/*
 * Each open() raises the generation counter and starts a new thread. The reader thread compares
 * its generation under the session lock, so a thread left from an earlier open, or running after
 * close, drops its socket without reporting anything. send registers a packet by sequence number
 * before writing it; take, checkTimeout and drain remove packets, and close hands whatever remains
 * to the manager.
 */
package com.tencent.wns.session;

import com.tencent.wns.data.protocol.ProtocolPacket;
import com.tencent.wns.data.protocol.WnsPacket;
import com.tencent.wns.log.Logger;
import com.tencent.wns.network.HostResolver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One TCP connection to a WNS server. open() connects on a thread of its own, which then reads
 * frames until the connection ends; the outcome goes to the manager's handler (open ok 1, open
 * failed 2, error 6). Sent packets wait here, by sequence number, for their reply or timeout.
 */
public class Session {
    static final int CONNECT_TIMEOUT = 10000;

    final SessionManager manager;
    private final int sessionNo;
    private volatile ServerProfile profile;
    private volatile Socket socket;
    private volatile OutputStream out;
    /**
     * Starts true, so a session that was never opened reports not connected.
     */
    private volatile boolean closed = true;
    private volatile long lastActiveTime = 0;
    private volatile boolean heartbeatBack = false;
    private volatile int generation = 0;
    private final ConcurrentHashMap<Integer, ProtocolPacket> pending = new ConcurrentHashMap<Integer, ProtocolPacket>();

    Session(SessionManager manager, int sessionNo) {
        this.manager = manager;
        this.sessionNo = sessionNo;
    }

    public int getSessionNo() {
        return sessionNo;
    }

    public ServerProfile getServerProfile() {
        return profile;
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    public boolean isHeartbeatBack() {
        return heartbeatBack;
    }

    public void setHeartbeatBack(boolean back) {
        heartbeatBack = back;
    }

    public boolean isIdle() {
        return pending.isEmpty();
    }

    boolean isConnected() {
        return !closed && out != null;
    }

    /** Connects (again) to profile; reconnect only shows in the log. */
    public void open(final long uin, final ServerProfile profile, boolean reconnect) {
        final int gen;
        synchronized (this) {
            // The counter is raised and the old socket closed under the lock. The previous
            // reader's read then fails, and its catch sees a newer generation and returns quietly.
            gen = ++generation;
            closeSocket();
            this.profile = profile;
            closed = false;
            heartbeatBack = false;
        }
        Logger.info("Session", "[Session No:" + sessionNo + "] open " + profile + (reconnect ? " again" : "") + " uin=" + uin);
        new Thread("Wns.Session." + sessionNo) {
            @Override
            public void run() {
                connectAndRead(profile, gen);
            }
        }.start();
    }

    private void connectAndRead(ServerProfile profile, int gen) {
        Socket s = new Socket();
        boolean opened = false;
        try {
            // Resolution and connect each get CONNECT_TIMEOUT (10 s) and run outside the lock, so
            // close() or a new open() is not blocked while connecting.
            String ip = HostResolver.getInstance().resolve(profile.getServerIP(), CONNECT_TIMEOUT);
            if (ip == null) throw new IOException("cannot resolve " + profile.getServerIP());
            s.connect(new InetSocketAddress(ip, profile.getServerPort()), CONNECT_TIMEOUT);
            s.setTcpNoDelay(true);
            synchronized (this) {
                // close() or a newer open() happened during the connect; this socket is discarded
                // and nothing is reported.
                if (closed || gen != generation) {
                    s.close();
                    return;
                }
                socket = s;
                out = s.getOutputStream();
            }
            opened = true;
            lastActiveTime = System.currentTimeMillis();
            // Message 1 (open ok) is queued before the first read, so frames may arrive while the
            // manager is still handling the open.
            manager.handler.obtainMessage(1, 0, 0, this).sendToTarget();
            InputStream in = s.getInputStream();
            WnsPacket frame;
            // A null from WnsPacket.read ends the loop and is turned into an IOException, so an
            // orderly close takes the same loss path as an error.
            while ((frame = WnsPacket.read(in)) != null) {
                lastActiveTime = System.currentTimeMillis();
                manager.onFrame(this, frame);
            }
            throw new IOException("closed by server");
        } catch (IOException e) {
            synchronized (this) {
                closeQuietly(s);
                if (closed || gen != generation) return;
                // A failure before the socket was published counts as an open failure (message 2
                // with ERR_CONNECTION); after that, as a lost connection.
                if (!opened) {
                    Logger.warn("Session", "[Session No:" + sessionNo + "] cannot open " + profile + ": " + e);
                    manager.handler.obtainMessage(2, SessionManager.ERR_CONNECTION, 0, this).sendToTarget();
                    return;
                }
                closeSocket();
            }
            Logger.warn("Session", "[Session No:" + sessionNo + "] connection lost: " + e.getMessage());
            // Called outside the lock; onSessionLost queues message 6 and then drains the pending
            // packets on the session thread.
            manager.onSessionLost(this, SessionManager.ERR_CONNECTION);
        }
    }

    /** Writes the packet; false when there is no connection or the write fails. */
    boolean send(ProtocolPacket packet) {
        byte[] frame = packet.encode(0, true);
        packet.sessionNo = sessionNo;
        // Registered before the write, so a reply the reader thread reads right after the write
        // finds its packet; a failed write removes it again and the caller queues it.
        pending.put(packet.getSeqNo(), packet);
        try {
            synchronized (this) {
                if (closed || out == null) throw new IOException("not connected");
                out.write(frame);
                out.flush();
            }
            lastActiveTime = System.currentTimeMillis();
            return true;
        } catch (IOException e) {
            pending.remove(packet.getSeqNo());
            return false;
        }
    }

    ProtocolPacket take(int seqNo) {
        return pending.remove(seqNo);
    }

    /** Fails the packets whose time is up with ERR_TIMEOUT. */
    public void checkTimeout() {
        long now = System.currentTimeMillis();
        // Removing through the iterator of the concurrent map's view is allowed while the reader
        // thread adds or takes packets.
        for (Iterator<ProtocolPacket> it = pending.values().iterator(); it.hasNext(); ) {
            ProtocolPacket p = it.next();
            // Measured from firstSendTime, set by SessionManager.send, so waiting in the queue and
            // earlier attempts count: with timeout 30000, a packet first sent 31 s ago fails even
            // if it was just resent.
            if (now - p.firstSendTime >= p.timeout) {
                it.remove();
                Logger.warn("Session", "[Session No:" + sessionNo + "] " + p + " timed out");
                p.fail(SessionManager.ERR_TIMEOUT, "request timed out");
            }
        }
    }

    /** The packets still waiting, removed from this session. */
    List<ProtocolPacket> drain() {
        // Copies the values, so callers can iterate while the map changes.
        List<ProtocolPacket> list = new ArrayList<ProtocolPacket>(pending.values());
        pending.clear();
        return list;
    }

    /** Closes the connection; waiting packets go back to the manager (resent or failed). */
    public void close() {
        // Marked closed before the socket closes, so the reader's catch returns without reporting
        // a loss; pending packets go to onPacketsLost, which requeues those with retries and time
        // left.
        closed = true;
        closeSocket();
        manager.onPacketsLost(drain(), SessionManager.ERR_CONNECTION);
    }

    /**
     * Synchronized like open and send, so the stream is not cleared halfway through a write.
     */
    private synchronized void closeSocket() {
        closeQuietly(socket);
        socket = null;
        out = null;
    }

    private static void closeQuietly(Socket s) {
        try {
            if (s != null) s.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public String toString() {
        return "Session[" + sessionNo + " " + profile + "]";
    }
}

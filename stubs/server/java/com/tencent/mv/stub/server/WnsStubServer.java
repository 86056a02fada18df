// Stand-in for the WNS server (runs and tests only): reads the frames the app's session writes
// (com.tencent.wns.data.protocol.WnsPacket carrying a QmfUpstream), answers the WNS-level commands
// itself with a plain sign-in stand-in (any account or token gets a uin and tickets) and hands
// MVService.* commands to a Backend.
package com.tencent.mv.stub.server;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.wns.data.protocol.WnsPacket;
import com.tencent.wns.jce.PUSHAPI.PushRsp;
import com.tencent.wns.jce.PUSHAPI.STMsg;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfUpstream;
import com.tencent.wns.jce.QMF_SERVICE.TokenInfo;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdGetTokenRsp;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdLoginReq;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdLoginRsp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import QMF_PROTOCAL.mobile_get_config_rsp;

public class WnsStubServer {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final ServerSocket serverSocket;
    private final Backend backend;
    private final Map<String, Long> accountUins = new ConcurrentHashMap<String, Long>();
    private final AtomicLong nextUin = new AtomicLong(100001);
    private final AtomicLong nextAnonymous = new AtomicLong(1);
    private final List<Connection> connections = new CopyOnWriteArrayList<Connection>();
    /** The log uploads (wns.uploadlog) received, in order. */
    public final List<QmfUpstream> uploadedLogs = new CopyOnWriteArrayList<QmfUpstream>();

    private WnsStubServer(ServerSocket serverSocket, Backend backend) {
        this.serverSocket = serverSocket;
        this.backend = backend;
    }

    /** Starts listening on 127.0.0.1:port (0 = a free port). */
    public static WnsStubServer start(int port, Backend backend) throws IOException {
        final WnsStubServer server = new WnsStubServer(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()), backend);
        Thread acceptor = new Thread("WnsStubServer.accept") {
            @Override
            public void run() {
                server.acceptLoop();
            }
        };
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void close() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Connection c : connections) c.close();
    }

    /** Sends one push (command wns.push) to every connection that has used uin. */
    public void push(long uin, byte[] data) {
        STMsg msg = new STMsg();
        msg.Data = data;
        msg.AddTime = System.currentTimeMillis();
        PushRsp pushes = new PushRsp();
        pushes.msgs = new ArrayList<STMsg>();
        pushes.msgs.add(msg);
        QmfDownstream down = new QmfDownstream();
        down.Uin = uin;
        down.ServiceCmd = "wns.push";
        down.BusiBuff = encode(pushes);
        for (Connection c : connections) {
            if (c.uins.contains(uin)) c.write(2, down);
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Connection c = new Connection(serverSocket.accept());
                connections.add(c);
                Thread reader = new Thread("WnsStubServer.conn") {
                    @Override
                    public void run() {
                        c.readLoop();
                    }
                };
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private final class Connection {
        final Socket socket;
        final List<Long> uins = new CopyOnWriteArrayList<Long>();
        OutputStream out;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void readLoop() {
            try {
                InputStream in = socket.getInputStream();
                WnsPacket frame;
                while ((frame = WnsPacket.read(in)) != null) {
                    QmfUpstream up = new QmfUpstream();
                    up.readFrom(new JceInputStream(frame.getBody()));
                    if (up.Uin != 0 && !uins.contains(up.Uin)) uins.add(up.Uin);
                    QmfDownstream down = answer(up);
                    down.Seq = up.Seq;
                    down.Uin = up.Uin;
                    down.ServiceCmd = up.ServiceCmd;
                    write(1, down);
                }
            } catch (Exception e) {
                // connection ended or unreadable frame: drop the connection
            }
            close();
        }

        synchronized void write(int requestType, QmfDownstream down) {
            WnsPacket packet = new WnsPacket();
            packet.setRequestType(requestType);
            packet.setSequence(down.Seq);
            packet.setUin(down.Uin);
            packet.setCmdName(down.ServiceCmd);
            packet.setBody(encode(down));
            try {
                out.write(packet.toBytes());
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            connections.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private QmfDownstream answer(QmfUpstream up) {
        QmfDownstream down = new QmfDownstream();
        String cmd = up.ServiceCmd == null ? "" : up.ServiceCmd;
        if (cmd.startsWith("MVService.")) {
            try {
                Backend.Reply reply = backend.handle(cmd, up.Uin, up.BusiBuff);
                down.BizCode = reply.bizCode;
                down.BusiBuff = reply.busiBuff;
                down.WnsErrorMsg = reply.msg;
            } catch (RuntimeException e) {
                down.BizCode = -1;
                down.WnsErrorMsg = "backend failed: " + e;
            }
        } else if (cmd.equals("wns.login") || cmd.equals("wns.register")) {
            down.BusiBuff = encode(login(cmd, up));
        } else if (cmd.equals("wns.gettoken")) {
            TokenInfo token = new TokenInfo();
            token.type = 193;
            token.token = ("token-" + up.Uin + "-" + System.currentTimeMillis()).getBytes(UTF8);
            token.expire_in = 7200;
            WnsCmdGetTokenRsp rsp = new WnsCmdGetTokenRsp();
            rsp.tokens = new ArrayList<TokenInfo>();
            rsp.tokens.add(token);
            down.BusiBuff = encode(rsp);
        } else if (cmd.equals("wns.getconfig")) {
            mobile_get_config_rsp rsp = new mobile_get_config_rsp();
            rsp.cookies = new HashMap<String, String>();
            rsp.cookies.put("version", "1");
            Map<String, String> heartbeat = new HashMap<String, String>();
            heartbeat.put("HeartbeatTime", "180000");
            rsp.config = new HashMap<String, Map<String, String>>();
            rsp.config.put("Heartbeat", heartbeat);
            down.BizCode = 548;
            down.BusiBuff = encode(rsp);
        } else if (cmd.equals("wns.uploadlog")) {
            uploadedLogs.add(up);
        } else if (cmd.equals("wns.echo")) {
            down.BusiBuff = up.BusiBuff;
        } else if (!cmd.startsWith("wns.")) {
            down.BizCode = -1;
            down.WnsErrorMsg = "unknown command " + cmd;
        }
        // wns.uploadlog and other wns.* commands (heartbeat, pushregister, logout, speed4test, thirdspeedtest) are
        // acknowledged with WnsCode 0
        return down;
    }

    /** Plain sign-in: a numeric account keeps its number, any other gets a uin of its own. */
    private WnsCmdLoginRsp login(String cmd, QmfUpstream up) {
        WnsCmdLoginReq req = new WnsCmdLoginReq();
        if (up.BusiBuff != null) req.readFrom(new JceInputStream(up.BusiBuff));
        WnsCmdLoginRsp rsp = new WnsCmdLoginRsp();
        if (cmd.equals("wns.register")) {
            long n = nextAnonymous.getAndIncrement();
            rsp.uid = "anonymous_" + n;
            rsp.uin = 900000000L + n;
        } else {
            String account = req.account == null || req.account.length() == 0 ? String.valueOf(up.Uin) : req.account;
            Long uin = accountUins.get(account);
            if (uin == null) {
                uin = account.matches("\\d{1,18}") && Long.parseLong(account) > 0 ? Long.parseLong(account) : nextUin.getAndIncrement();
                accountUins.put(account, uin);
            }
            rsp.uid = account;
            rsp.uin = uin;
        }
        rsp.b2 = ("b2-" + rsp.uin + "-" + System.nanoTime()).getBytes(UTF8);
        rsp.b2gt = ("b2gt-" + rsp.uin).getBytes(UTF8);
        // The backend's part of a sign-in: the user's profile.
        if (cmd.equals("wns.login")) rsp.busiBuff = backend.handle(cmd, rsp.uin, up.BusiBuff).busiBuff;
        return rsp;
    }

    private static byte[] encode(JceStruct struct) {
        JceOutputStream os = new JceOutputStream();
        struct.writeTo(os);
        return os.toByteArray();
    }

    /**
     * Starts on 127.0.0.1. Arguments: [port (default 8080)] [Backend class name]; without a backend
     * every MVService command gets BizCode -1.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend backend;
        if (args.length > 1) {
            backend = (Backend) Class.forName(args[1]).getDeclaredConstructor().newInstance();
        } else {
            backend = new Backend() {
                @Override
                public Reply handle(String command, long uin, byte[] busiBuff) {
                    Reply reply = new Reply();
                    reply.bizCode = -1;
                    reply.msg = "no backend for " + command;
                    return reply;
                }
            };
        }
        WnsStubServer server = start(port, backend);
        System.out.println("WNS stub server on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }
}

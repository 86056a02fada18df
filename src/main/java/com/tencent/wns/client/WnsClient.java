/*
 * Builds request objects for commands, uin requests, tickets, raw data, sign-in, logout, reports
 * and log upload. Each object goes to the inherited sendRequest or sendLogout of WnsServiceHost,
 * which runs it as a ServiceRequest against the bound service. Settings such as background mode,
 * power saving, server address and debug server are sent on as key/value extra params. Loading the
 * class first cancels two broadcast alarms. The public constructor registers the client with the
 * ConnectionManager singleton only after the host constructor has built its worker threads.
 */
package com.tencent.wns.client;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.tencent.base.AppGlobals;
import com.tencent.base.debug.CostTracer;
import com.tencent.wns.data.Client;
import com.tencent.wns.ipc.AuthResultCallback;
import com.tencent.wns.ipc.BundleResponseContext;
import com.tencent.wns.ipc.BundleResultCallback;
import com.tencent.wns.ipc.PayloadResponseContext;
import com.tencent.wns.ipc.PayloadResultCallback;
import com.tencent.wns.ipc.ReportCallback;
import com.tencent.wns.ipc.ReportPacket;
import com.tencent.wns.ipc.SimpleResultCallback;
import com.tencent.wns.ipc.TicketResponseContext;
import com.tencent.wns.ipc.TicketResultCallback;
import com.tencent.wns.report.ConnectionManager;

public class WnsClient extends WnsServiceHost {


    /**
     * Calls the empty protected host constructor, so no worker threads, pending-request set or
     * observer are created, and ConnectionManager is not given a client.
     */
    protected WnsClient(){
    }

    public WnsClient(Client client) {
        super(client);
        long start = System.currentTimeMillis();
        // Runs after super(client), so the host threads already exist when ConnectionManager
        // receives the client; the elapsed milliseconds are traced.
        ConnectionManager.getInstance().setClient(client);
        CostTracer.trace("WnsClient init cost="+(System.currentTimeMillis()-start));
    }


    public void sendCommand(String command, BundleResultCallback callback, int encryptType) {

        // A null payload is passed straight on to setPayload.
        sendCommand(command, callback, encryptType, null);
    }
    
    /**
     * Each call builds a fresh BundleResponseContext carrying the command, encrypt type and
     * optional payload.
     */
    public void sendCommand(String command, BundleResultCallback callback, int encryptType, byte[] payload) {
        
        BundleResponseContext ctx = new BundleResponseContext();
        ctx.setCommand(command);
        ctx.setEncryptType(encryptType);
        ctx.setPayload(payload);
        
        sendRequest(ctx, callback);
    }
    
    public void sendUinRequest(String command, String uin, long uid, BundleResultCallback callback) {
        sendUinRequest(command, uin, uid, callback, null);
    }
    
    public void sendUinRequest(String command, String uin, long uid, BundleResultCallback callback, byte[] payload) {
        BundleResponseContext ctx = new BundleResponseContext();
        ctx.setUinCommand(command);
        ctx.setUid(uid);
        ctx.setUin(uin);
        // Encrypt type is fixed at 3 on this path, and both the string uin and the numeric uid
        // travel on the context.
        ctx.setEncryptType(3);
        ctx.setPayload(payload);
        
        sendRequest(ctx, callback);
    }
    
    public void sendTicketRequest(String oid, String serviceCode, boolean signOnly, boolean appVersion, int flag,
            TicketResultCallback callback, int fallbackStrategy) {
        // Every argument is copied onto a TicketResponseContext, which the host sends as
        // ServiceRequest type 4.
        TicketResponseContext ctx = new TicketResponseContext();
        ctx.setOid(oid);
        ctx.setServiceCode(serviceCode);
        ctx.setSignOnly(signOnly);
        ctx.setAppVersion(appVersion);
        ctx.setFlag(flag);
        ctx.setFallbackStrategy(fallbackStrategy);

        sendRequest(ctx, callback);
    }
    
    public void sendRawRequest(SimpleResultCallback callback, byte[] data) {      
        BundleResponseContext ctx = new BundleResponseContext();
        // Raw requests always carry raw id 110, raw command "999" and encrypt type 2; only the
        // payload comes from the caller.
        ctx.setRawId(110);
        ctx.setRawCommand("999");
        ctx.setEncryptType(2);
        ctx.setPayload(data);
        
        sendRequest(ctx, callback);
    }
    
    public void logout(String uin, boolean clearUinDuringLogout, PayloadResultCallback callback) {
        // Passes -1 as the numeric uin and marks the account string as a uin with isUin=true.
        doLogout(-1, uin, true, clearUinDuringLogout, callback);
    }
    
    public void logoutSession(String skey, boolean clearUinDuringLogout, PayloadResultCallback callback) {
        // Same path as logout, but the string is flagged with isUin=false.
        doLogout(-1, skey, false, clearUinDuringLogout, callback);
    }
    
    public void doLogout(long uin, String obj, boolean isUin, boolean clearUinDuringLogout, PayloadResultCallback callback) {

        long start = System.currentTimeMillis();
        PayloadResponseContext ctx = new PayloadResponseContext();
        ctx.setUin(uin);
        ctx.setAccount(obj);
        ctx.setIsUin(isUin);
        ctx.setClearUin(clearUinDuringLogout);
        
        // sendLogout fails every pending request with code 583 before starting this one; the
        // traced time spans building the context and the sendLogout call.
        sendLogout(ctx, callback);
        CostTracer.trace("logout cost="+(System.currentTimeMillis()-start));
    }

    /** Sign-in with a QQ Connect open id and access token. */
    public void authQq(String openId, String token, long expireTime, AuthResultCallback callback) {
        BundleResponseContext ctx = new BundleResponseContext();
        ctx.getData().putString("auth", "qq");
        ctx.getData().putString("openId", openId);
        // A null token is stored as a null byte array instead of calling getBytes; a non-null
        // token is encoded with the platform default charset.
        ctx.getData().putByteArray("extraData", token == null ? null : token.getBytes());
        ctx.getData().putLong("expireTime", expireTime);
        // appId is always 1 here, while authWechat takes it from the caller.
        ctx.getData().putInt("appId", 1);
        sendRequest(ctx, callback);
    }

    /** Sign-in with a WeChat open id. */
    public void authWechat(String openId, AuthResultCallback callback, int appId) {
        BundleResponseContext ctx = new BundleResponseContext();
        ctx.getData().putString("auth", "wechat");
        ctx.getData().putString("openId", openId);
        ctx.getData().putInt("appId", appId);
        sendRequest(ctx, callback);
    }

    /** Registers the anonymous account (uin 999). */
    public void request(SimpleResultCallback callback, byte[] payload) {
        BundleResponseContext ctx = new BundleResponseContext();
        ctx.getData().putString("auth", "register");
        ctx.setPayload(payload);
        sendRequest(ctx, callback);
    }

    /** Makes the signed-in account (uid) the service's current account, with its push settings. */
    public void oAuthLogin(String account, String uid, boolean guestMode, boolean pushEnable, int pushFlags,
            TicketResultCallback callback, int loginType) {
        TicketResponseContext ctx = new TicketResponseContext();
        // The uid goes into the oid field and pushFlags into the flag field; the other settings
        // become bundle entries.
        ctx.setOid(uid);
        ctx.getData().putString("account", account);
        ctx.getData().putBoolean("guestMode", guestMode);
        ctx.getData().putBoolean("pushEnable", pushEnable);
        ctx.setFlag(pushFlags);
        ctx.getData().putInt("loginType", loginType);
        sendRequest(ctx, callback);
    }

    /** Logs out every account of the service except the given one. */
    public void logoutExcept(String account, boolean clearUinDuringLogout, PayloadResultCallback callback) {
        // Built with uin -1 and isUin=false and started directly as ServiceRequest type 7, so
        // unlike sendLogout the pending requests are not failed first.
        PayloadResponseContext ctx = new PayloadResponseContext(-1L, account, false, clearUinDuringLogout);
        new ServiceRequest(this, 7, ctx, callback).start();
    }

    /** Sends the service's log of the last span ms before time to the server. */
    public void reportLog(String uid, String title, String content, long time, long span, String extra, SimpleResultCallback callback) {
        BundleResponseContext ctx = new BundleResponseContext();
        ctx.getData().putString("auth", "log");
        ctx.setUin(uid);
        ctx.getData().putLong("time", time);
        ctx.getData().putLong("span", span);
        // title, content and extra are joined with single spaces; a null part appears as the text
        // "null".
        ctx.getData().putString("info", title + " " + content + " " + extra);
        sendRequest(ctx, callback);
    }

    public void uploadLog(long uid, String title, String content, long time, long span, String extra, SimpleResultCallback callback) {
        // The numeric uid becomes its decimal string, for example 12345 becomes "12345".
        reportLog(String.valueOf(uid), title, content, time, span, extra, callback);
    }

    public void setBackgroundMode(boolean background) {
        // Sent under the idle.timespan key as "true" or "false"; backgroundMode is also kept so
        // onServiceConnected can send it again to a newly bound service.
        setExtraParams("idle.timespan", String.valueOf(background));
        backgroundMode = background;
    }

    /** Power saving (app in background) or not; the service adjusts its runtime state. */
    public void setPowerSaving(boolean powerSaving) {
        setExtraParams("power.saving", String.valueOf(powerSaving));
    }

    /**
     * Server addresses as JSON ({"mobile":{...},"wifi":"h:p","default":"h:p"}), null for the built-in
     * ones. Kept and passed to every newly bound service.
     */
    public void setServerUrl(String json) {
        // A null json is stored and sent as an empty string.
        setExtraParam(_SERVER_URL, json == null ? "" : json);
    }

    public void setDebugServerAddress(String address) {
        setDebugServerIp(address);
    }

    public void setDebugServerIp(String ip) {
        WnsLog.info(_CLIENT_LOG_TAG, "Set Debug Server => " + ip);
        // The address is always remembered through setDebugServer for the next connect, and is
        // pushed at once only while a service is bound.
        setDebugServer(_PRIVATE_TYPE, ip);
        if (isServiceBound()) {
            setExtraParams(_PRIVATE_TYPE, ip);
        }
    }
    
    public void sendReport(long uid, String obj,String scmd,long rspCode ,long lCostTime , String strInfo, ReportCallback l) {
        // Copies the report fields onto a ReportPacket, which the host sends as ServiceRequest
        // type 8.
        ReportPacket cku = new ReportPacket();
        cku.setUid(uid);
        cku.setAccount(obj);
        cku.setCommand(scmd);
        cku.setRspCode(rspCode);
        cku.setInfo(strInfo);
        cku.setTimeCost(lCostTime);

        sendRequest(cku, l);
    }

    protected static final String _CLIENT_LOG_TAG = "WnsClient";

    /**
     * Key under which setDebugServerIp stores the debug address; it is the same text as the host's
     * default privateType.
     */
    static final String _PRIVATE_TYPE = "wns.debug.ip";

    /**
     * Extra-param key used by setServerUrl.
     */
    static final String _SERVER_URL = "wns.server.url";

    
    static {
        try {
            // Runs once when the class loads, and cancels any alarms that match broadcast
            // PendingIntents with request code 0 for the two actions below.
            AlarmManager alarmManager = (AlarmManager) AppGlobals.getSystemService("alarm");
            if (null != alarmManager) {

                Intent ssoMasterIntent = new Intent("com.tencent.wns.alarm.MASTER");
                Intent ssoSlaveIntent = new Intent("com.tencent.wns.alarm.SLAVE");

                PendingIntent ssoMasterPendingIntent = PendingIntent.getBroadcast(AppGlobals.getContext(), 0, ssoMasterIntent, 0);
                PendingIntent ssoSlaveIntentPendingIntent = PendingIntent.getBroadcast(AppGlobals.getContext(), 0, ssoSlaveIntent, 0);

                alarmManager.cancel(ssoMasterPendingIntent);
                alarmManager.cancel(ssoSlaveIntentPendingIntent);
            }
        } catch (Exception e) {
            // Any exception here is only logged, so it does not stop the class from loading.
            WnsLog.warn("WnsBinder", "There's Something Happened, Robin may Know ... ");
        }
    }

}

/*
 * Wraps one JCE request struct under a command name and turns it into wire bytes and back.
 * encode() builds a UTF-8 UniPacket holding the host uin, whatever the subclass hooks add, and the
 * request struct keyed by requestCmd. decodeResponse() unpacks the reply under the same key into
 * an ErrorInfo, which onResponse() hands to the listener. The Parcel constructor and
 * writeToParcel() mirror each other field for field so the request can be stored and restored.
 * Retry state is local to the object: shouldRetry() counts attempts against maxRetryTimes, while
 * disableRetry only feeds canRequestRetry() and isDisableRetry().
 */
package com.tencent.mv.protocol.request;

import android.os.Parcel;

import com.qq.jce.wup.UniAttribute;
import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceStruct;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.protocol.global.TinRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public abstract class TinNetworkRequest extends TinRequest
{
    public static String KEY_REFER = "refer";
    /**
     * Packet key under which encode() stores the uin read from the login helper.
     */
    public static String KEY_HOST_UIN = "hostuin";
    private String requestCmd;
    private String midCmd;
    private ArrayList<String> extras;
    private int timeout;
    private long requester;

    private int maxRetryTimes;
    /**
     * Bumped by every shouldRetry() call, including calls that return false.
     */
    private int retriedTimes;
    private boolean disableRetry;

    public static String SERVICE_PREFIX = "MVService.";

    private int retryCount = 0;

    /**
     * Reads fields in exactly the order writeToParcel() writes them after the superclass part.
     * Retry counters and extras are not in the parcel and start from the same defaults as in the
     * other constructors.
     */
    public TinNetworkRequest(Parcel in)
    {
        super(in);

        retriedTimes = 0;
        extras = new ArrayList<>();
        maxRetryTimes = 1;
        timeout = 10000;
        retryCount = 0;
        requestCmd = in.readString();
        // The struct travels as a length-prefixed UniPacket blob, so the length is read first to
        // size the buffer.
        byte[] data = new byte[in.readInt()];
        in.readByteArray(data);
        UniPacket temp = new UniPacket();
        ((UniAttribute) temp).setEncodeName("utf8");
        temp.decode(data);
        // The struct is keyed by requestCmd, so the command has to be read before the blob can be
        // unpacked.
        req = (JceStruct) temp.get(requestCmd);
        requester = in.readLong();
        // writeToParcel() writes 0 when retry is disabled, so reading 0 back restores true.
        disableRetry = in.readInt() == 0;
        timeout = in.readInt();
        midCmd = in.readString();

        updateSafeVersion();
    }

    private void updateSafeVersion()
    {
        Class shim = NotDoVerifyClasses.class;
    }

    public TinNetworkRequest(String requestCmd, String midCmd, boolean cache, boolean disableRetry,
                             String requester)
    {
        retriedTimes = 0;
        extras = new ArrayList<>();
        maxRetryTimes = 1;
        timeout = 10000;
        retryCount = 0;
        this.requestCmd = requestCmd;
        this.midCmd = midCmd;
        cacheable = cache;
        timestamp = System.currentTimeMillis();
        this.disableRetry = disableRetry;
        // A null or empty uin string maps to 0. Any other text must parse as a long, or
        // Long.parseLong throws NumberFormatException.
        this.requester = (requester == null || requester.length() <= 0) ? 0 : Long.parseLong(requester);

        updateSafeVersion();
    }

    public TinNetworkRequest(String requestCmd, String midCmd, boolean cache, boolean disableRetry,
                             long requester)
    {
        retriedTimes = 0;
        extras = new ArrayList<>();
        maxRetryTimes = 1;
        timeout = 10000;
        retryCount = 0;
        this.requestCmd = requestCmd;
        this.midCmd = midCmd;
        cacheable = cache;
        timestamp = System.currentTimeMillis();
        this.disableRetry = disableRetry;
        this.requester = requester;

        updateSafeVersion();
    }

    public TinNetworkRequest(String requestCmd, String midCmd)
    {
        this(requestCmd, midCmd, false);
    }

    public TinNetworkRequest(String requestCmd, String midCmd, boolean cache)
    {
        this(requestCmd, midCmd, cache, false);
    }

    public TinNetworkRequest(String requestCmd, String midCmd, boolean cache, boolean disableRetry)
    {
        // Takes the requester from the logged-in uin through the String overload, so an empty uin
        // gives 0.
        this(requestCmd, midCmd, cache, disableRetry, AppContext.getLoginHelper().getUin());
    }

    public String getRequestCmd()
    {
        return requestCmd;
    }

    public void setCommand(String requestCmd)
    {
        this.requestCmd = requestCmd;
    }

    public int getRetriedTimes()
    {
        return retriedTimes;
    }

    public void setRetriedTimes(int retriedTimes)
    {
        this.retriedTimes = retriedTimes;
    }

    public int getRequestRetryCount()
    {
        return retryCount;
    }

    public boolean canRequestRetry()
    {
        return !disableRetry;
    }

    public int getRequestPkgId()
    {
        return 0;
    }

    public int getFlags()
    {
        return 0;
    }

    public int getChannel()
    {
        return 0;
    }

    public String getMidCmd()
    {
        return midCmd;
    }

    public long getRequester()
    {
        return requester;
    }

    protected long getRequesterFromConfig()
    {
        // Re-reads the logged-in uin on each call, so encode() sends the current uin and not the
        // requester field stored at construction.
        String requester =
                AppContext.getLoginHelper().getUin();
        return (requester == null || requester.length() <= 0) ? 0 : Long.parseLong(requester);
    }

    public static String getServicePrefix()
    {
        return SERVICE_PREFIX;
    }

    /**
     * Returns null instead of throwing when any step fails, including the subclass hooks, so
     * callers must check for null.
     */
    public byte[] encode()
    {
        byte[] data = null;

        try
        {
            UniPacket servant = new UniPacket();
            ((UniAttribute) servant).setEncodeName("utf8");
            servant.put(KEY_HOST_UIN, getRequesterFromConfig());
            // Subclass hooks run after the uin is added and before the struct is added.
            fillProtocolParams(servant);
            fillExtraParams(servant);
            // With no struct or an empty command, the packet carries only the uin and the hook
            // parameters.
            if (req != null && requestCmd != null && requestCmd.length() > 0)
            {
                servant.put(requestCmd, req);
            }
            data = servant.encode();
        }
        catch (Exception ex)
        {
            QZoneLog.info("WnsTrasferLogic", "encode businessdata error,", ex);
            data = null;
        }
        return data;
    }

    protected void fillProtocolParams(UniPacket servant)
    {

    }

    public void fillExtraParams(UniPacket servant)
    {

    }

    /**
     * The caller's flags and code are set first. Null data yields an ErrorInfo with an empty
     * packet and no business response.
     */
    protected ErrorInfo decodeResponse(byte[] data, int errorCode, boolean fromCache,
                                       boolean isSuccess)
    {
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setSuccess(isSuccess);
        errorInfo.setFromCache(fromCache);
        errorInfo.setResultCode(errorCode);
        UniPacket response = new UniPacket();
        ((UniAttribute) response).setEncodeName("utf8");
        if (data != null)
        {
            try
            {
                response.decode(data);
                if (response.containsKey("msg"))
                {
                    errorInfo.setMessage((String) response.get("msg"));
                }
                try
                {
                    // Uses the class loader from getResponseClassLoader() when there is one. A
                    // failure here is only logged and leaves the result code as the caller passed
                    // it.
                    errorInfo
                            .setBusiRsp(getResponseClassLoader() == null ? (JceStruct) response
                                    .get(requestCmd)
                                    : (JceStruct) response.get(requestCmd, true, getResponseClassLoader()));
                }
                catch (Exception ex)
                {
                    QZoneLog.logException(ex);
                }
            }
            catch (Throwable ex)
            {
                // A failed decode overwrites the caller's code with -62, even if isSuccess was
                // true.
                errorInfo.setResultCode(-62);
                QZoneLog.error("ShowOnDevice", toString() + " decode failed!!!", ex);
            }
        }
        // The packet is attached even after a failed decode.
        errorInfo.setPacket(response);
        return errorInfo;
    }

    public void onResponse(boolean fromCache, boolean isSuccess, byte[] data, int internalResult)
    {
        ErrorInfo errorInfo = decodeResponse(data, internalResult, fromCache, isSuccess);
        if (listener != null && errorInfo != null)
        {
            listener.onResponse(errorInfo);
        }
    }

    public void onError(int errorCode, String errorMessage)
    {
        if (listener != null)
        {
            listener.onError(errorCode, errorMessage);
        }
    }

    public boolean isDisableRetry()
    {
        return disableRetry;
    }

    public String getFirstExtra()
    {
        return extras.size() == 0 ? null : extras.get(0);
    }

    public void addExtra(String extra)
    {
        extras.add(extra);
    }

    /**
     * Returns the list itself, so changes made by callers change this request's extras.
     */
    public ArrayList<String> getExtras()
    {
        return extras;
    }

    public int getTimeout()
    {
        return timeout;
    }

    public boolean shouldRetry()
    {
        // Post-increment compares before counting. With maxRetryTimes 1: the first call checks 0 <
        // 1, returns true and leaves 1; the second checks 1 < 1, returns false and leaves 2.
        if (retriedTimes++ < maxRetryTimes)
        {
            return true;
        }
        return false;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        out.writeString(requestCmd);
        UniPacket temp = new UniPacket();
        ((UniAttribute) temp).setEncodeName("utf8");
        // Packs req the same way the Parcel constructor unpacks it; data.length goes first so that
        // constructor can size its buffer.
        temp.put(requestCmd, req);
        byte[] data = temp.encode();
        out.writeInt(data.length);
        out.writeByteArray(data);
        out.writeLong(requester);
        out
                .writeInt(disableRetry ? 0 : 1);
        out.writeInt(timeout);
        out.writeString(midCmd);
    }

    @Override
    public String  toString()
    {
        String result =
                "NetworkRequest [requestCmd=" + getRequestCmd() + ",midCmd=" + getMidCmd() + ",requester:" + requester + ", timout=" + getTimeout()
                        + ", maxNetworkBrokenRetryTime:" + maxRetryTimes
                        + ", networkBrokenRetryedTimes:" + retriedTimes + ", requestRetryCount:"
                        + getRequestRetryCount() + ", canRequestRetry:"
                        + canRequestRetry() + ", getRequestPkgId:"
                        + getRequestPkgId() + "]";
        return result;
    }

    public String getRequestTag()
    {
        return "";
    }
}

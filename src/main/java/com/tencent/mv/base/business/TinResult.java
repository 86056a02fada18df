/*
 * Result record passed between threads inside a Handler Message. It carries a message code in
 * what, a result status, a return code, a failure reason and tips, a result type and arbitrary
 * data. sendToHandler obtains a message with this object's what and stores itself as message.obj
 * through pack; the receiver gets it back with unpack. The reason and tips getters turn these
 * fields into user-facing text.
 */
package com.tencent.mv.base.business;

import android.os.Message;
import android.text.TextUtils;

import com.tencent.component.utils.Pack;
import com.tencent.component.utils.handler.TimedHandler;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public final class TinResult extends Pack<String> {
    /**
     * Named code for callers; nothing in this class reads it.
     */
    public static final int NOT_VIP_SPECIAL_NUM_ERROR = -11356;
    /**
     * Values for mResult; the default 0 is neither, and getSucceed treats it as not successful.
     */
    public static final int RESULT_FAIL = 2;
    public static final int RESULT_SUCCESS = 1;
    /**
     * Values for mResultType, stored and returned as given; nothing here interprets them.
     */
    public static final int RESULT_TYPE_FAIL = 3;
    public static final int RESULT_TYPE_LOGIC_FAIL = 4;
    public static final int RESULT_TYPE_LOGIC_SUCCESS = 2;
    public static final int RESULT_TYPE_NONE = 0;
    public static final int RESULT_TYPE_SUCCESS = 1;
    private String mFailReason;
    private String mFailTips;
    private int mResult;
    private int mReturnCode;
    private Object mData = null;
    public int what = 0;
    private int mResultType = 0;

    public TinResult(int what) {
        this.what = what;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * Copies every field; mData ends up referring to the same object as the source's.
     */
    public TinResult(TinResult tinResult) {
        super(tinResult);
        this.what = tinResult.what;
        this.mResult = tinResult.mResult;
        this.mReturnCode = tinResult.mReturnCode;
        this.mFailReason = tinResult.mFailReason;
        this.mFailTips = tinResult.mFailTips;
        this.mResultType = tinResult.mResultType;
        this.mData = tinResult.mData;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public void setResult(int result) {
        this.mResult = result;
    }

    public int getResult() {
        return this.mResult;
    }

    public void setResultType(int resultType) {
        this.mResultType = resultType;
    }

    public int getResultType() {
        return this.mResultType;
    }

    public void setSucceed(boolean succeed) {
        setResult(succeed ? RESULT_SUCCESS : RESULT_FAIL);
    }

    public boolean getSucceed() {
        return getResult() == RESULT_SUCCESS;
    }

    public void setReturnCode(int returnCode) {
        this.mReturnCode = returnCode;
    }

    public int getReturnCode() {
        return this.mReturnCode;
    }

    public void setFailReason(String failReason) {
        this.mFailReason = failReason;
    }

    public String getFailReason() {
        // When not successful and the reason is null or empty, a fixed fallback text is returned;
        // on success the raw reason is returned, possibly null.
        return (!getSucceed() && TextUtils.isEmpty(this.mFailReason)) ? "服务器繁忙" : this.mFailReason;
    }

    public void setFailTips(String failTips) {
        this.mFailTips = failTips;
    }

    public String getFailTips() {
        return this.mFailTips;
    }

    /**
     * Uses the raw reason, without getFailReason's fallback. Null tips give null; tips "a" with
     * reason "b" give "a（b）" in full-width parentheses. If only one is non-empty, that one is
     * returned; if both are empty, the result is an empty string.
     */
    public String getFailMessage() {
        if (this.mFailTips == null) {
            return null;
        }
        boolean hasTips = !TextUtils.isEmpty(this.mFailTips);
        boolean hasReason = !TextUtils.isEmpty(this.mFailReason);
        return (!hasTips || !hasReason) ? hasTips ? this.mFailTips : hasReason ? this.mFailReason : "" : this.mFailTips + "（" + this.mFailReason + "）";
    }

    public void setData(Object data) {
        this.mData = data;
    }

    public Object getData() {
        return this.mData;
    }

    /**
     * A null handler means nothing is sent.
     */
    public void sendToHandler(TimedHandler timedHandler) {
        if (timedHandler != null) {
            Message message = timedHandler.obtainMessage(this.what);
            pack(message);
            timedHandler.sendMessage(message);
        }
    }

    public void pack(Message message) {
        if (message != null) {
            // Refuses to overwrite an existing obj, so a message carries at most one payload.
            if (message.obj != null) {
                throw new IllegalStateException("pack error: this message already have a data!");
            }
            message.obj = this;
        }
    }

    /**
     * Returns null for a null message, a null obj or an obj of another type, so callers must check
     * for null.
     */
    public static TinResult unpack(Message message) {
        Object obj = message == null ? null : message.obj;
        if (obj == null) {
            return null;
        }
        if (!(obj instanceof TinResult)) {
            return null;
        }
        return (TinResult) obj;
    }
}

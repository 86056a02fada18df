/*
 * A unit of work that wraps a TinRequest. execute makes the task the request's callback, then
 * either hands a network request to NetworkEngine or builds a token from the logged-in user's
 * signatures and starts an upload. Results that come back through onError or onResponse go to the
 * business object of the TinBusinessService singleton via completeTask. Request, type, extras,
 * label and priority survive parcelling, while the listeners and the cancelled flag do not.
 * Priority is copied to the request only inside execute, so set it first.
 */
package com.tencent.mv.base.business.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.utils.collections.ListenerList;
import com.tencent.mv.account.LoginUserSig;
import com.tencent.mv.base.business.ITinServiceListener;
import com.tencent.mv.base.business.TaskListener;
import com.tencent.mv.base.business.TinBusinessService;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.protocol.global.ErrorMessages;
import com.tencent.mv.protocol.global.TinRequest;
import com.tencent.mv.protocol.global.TinResultCallback;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.mv.protocol.request.TinUploadRequest;
import com.tencent.mv.wns.NetworkEngine;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfTokenInfo;

import java.util.HashMap;

public class TinTask implements Parcelable, TinResultCallback {

    /**
     * Used by Android to rebuild tasks through the Parcel constructor.
     */
    public static final Creator<TinTask> CREATOR = new TinTaskCreator();
    public boolean cancelled = false;
    public HashMap<Object, Object> extras = new HashMap();
    /**
     * Allocated on first use; stays null until a TaskListener is given.
     */
    private ListenerList<TaskListener> listeners;
    public ITinServiceListener listener;
    public String label;
    public TinRequest request;
    public int taskType;
    public int priority;

    public TinTask(TinRequest request, ITinServiceListener listener, TaskListener taskListener, int taskType) {
        this.request = request;
        this.listener = listener;
        // A null taskListener leaves the list unallocated.
        if (taskListener != null) {
            this.listeners = new ListenerList();
            this.listeners.add(taskListener);
        }
        this.taskType = taskType;
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * Takes effect only on the next execute, which copies it onto the request.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void addListener(TaskListener listener) {
        if (this.listeners == null) {
            this.listeners = new ListenerList();
        }
        this.listeners.add(listener);
    }

    /**
     * A null request, or one of neither known type, falls through every branch and nothing
     * happens.
     */
    public void execute() {
        boolean ret;
        if (this.request != null) {
            // The callback must be set before dispatch so responses reach this task's onResponse
            // and onError.
            this.request.setCallback(this);
            this.request.setPriority(this.priority);
        }
        if (this.request instanceof TinNetworkRequest) {
            // If accept returns false, the task completes at once through onError with code -55
            // and the matching text from ErrorMessages.
            ret = NetworkEngine.getInstance().accept((TinNetworkRequest) this.request);
            if (ret) {
                return;
            }
            onError(-55, ErrorMessages.getMessage(-55));
        } else if (this.request instanceof TinUploadRequest) {
            QmfTokenInfo tokenInfo = new QmfTokenInfo();
            LoginUserSig loginUser = AppContext.getLoginUserSig();
            // With no logged-in user the upload is not started and no callback fires, so
            // completeTask is not reached.
            if (loginUser != null) {
                int loginType = loginUser.getLoginType();
                // Login type 1 gives token type 192 and 3 gives 224; any other login type leaves
                // the token's default type.
                if (loginType == 1) {
                    tokenInfo.Type = 192;
                } else if (loginType == 3) {
                    tokenInfo.Type = 224;
                }
                tokenInfo.Key = loginUser.getA2();
                // ext_key is created if null before the OpenID is stored under key 1.
                if (tokenInfo.ext_key == null) {
                    tokenInfo.ext_key = new HashMap();
                }
                tokenInfo.ext_key.put(Integer.valueOf(1), loginUser.getOpenID());
                byte[] headers = tokenInfo.toByteArray();
                byte[] b2 = loginUser.getB2();
                byte[] b2gt = loginUser.getB2Gt();
                // Only lengths are logged (-1 for null): the serialized token, then B2 and B2Gt,
                // never their contents.
                QZoneLog.debug("ShowOnDevice", "upload request. A2, B2, B2Gt : " + (headers == null ? -1 : headers.length) + ", " + (b2 == null ? -1 : b2.length) + ", " + (b2gt == null ? -1 : b2gt.length));
                ((TinUploadRequest) this.request).upload(headers, b2, b2gt);
            }
        }
    }

    /**
     * Wraps a local failure in an ErrorInfo so it completes the task the same way a server
     * response does.
     */
    @Override
    public void onError(int retCode, String message) {
        ErrorInfo errInfo = new ErrorInfo();
        errInfo.setResultCode(retCode);
        errInfo.setMessage(message);
        notifyService(errInfo);
    }

    @Override
    public void onResponse(ErrorInfo errInfo) {
        // A null errInfo is ignored, so completeTask is not called for it.
        if (errInfo != null) {
            notifyService(errInfo);
            // Failed network responses are logged with their command after completion has already
            // been sent.
            if (!errInfo.isSuccess() && this.request != null && this.request instanceof TinNetworkRequest) {
                QZoneLog.info("ShowOnDevice", "[protocol recv] cmd : " + ((TinNetworkRequest) this.request).getRequestCmd() + "\r\nreturn : [ResultCode : " + errInfo.getResultCode() + " , msg : " + errInfo.getMessage() + "]");
            }
        }
    }

    private void notifyService(ErrorInfo errInfo) {
        // Completion goes through the TinBusinessService singleton rather than the listener
        // fields.
        TinBusinessService.getInstance().getBusiness().completeTask(this, errInfo);
    }

    public void putExtra(Object key, Object extra) {
        this.extras.put(key, extra);
    }

    public Object getExtra(Object key) {
        return this.extras.get(key);
    }

    public void setListener(ITinServiceListener listener) {
        this.listener = listener;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor exactly; the listeners and cancelled are
     * not written.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.request, flags);
        out.writeInt(this.taskType);
        // Written as a Serializable, so every key and value in extras must be Serializable or
        // writing throws.
        out.writeSerializable(this.extras);
        out.writeString(this.label);
        out.writeInt(this.priority);
    }

    public TinTask(Parcel in) {
        // Uses this class's loader so the concrete TinRequest class in the parcel can be resolved.
        ClassLoader loader = getClass().getClassLoader();
        this.request = (TinRequest) in.readParcelable(loader);
        this.taskType = in.readInt();
        this.extras = (HashMap) in.readSerializable();
        this.label = in.readString();
        this.priority = in.readInt();
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * Leaves request and listeners null, so execute on such a task does nothing.
     */
    public TinTask() {
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}

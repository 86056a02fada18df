/*
 * Sends one write task as an outbox session. Starting and resuming both submit the task with this
 * session as its listener, and each response goes to the outbox as a success or a failure. The
 * finish listener runs on success, or on expiry once some response has arrived. writeTo and the
 * Parcel constructor store and restore the session.
 */
package com.tencent.mv.protocol.request.outbox;

import android.content.ContentValues;
import android.os.Parcel;

import com.tencent.component.cache.database.DbCacheable;
import com.tencent.mv.base.business.ITinServiceListener;
import com.tencent.mv.base.business.TinBusinessService;
import com.tencent.mv.base.business.task.TinTask;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.outbox.Session;
import com.tencent.mv.outbox.callback.StartListener;
import com.tencent.mv.protocol.global.ErrorInfo;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An outbox session that sends one write task. Failed sends are retried by the outbox until the
 * retry policy's time runs out; the session and its task are stored so they are sent again after
 * a restart.
 */
public class TinRequestSession extends Session implements ITinServiceListener {
    public static final DbCacheable.DbCreator DB_CREATOR = new SessionDbCreator();
    private static final AtomicInteger sequence = new AtomicInteger();

    public String sourceName;
    public TinTask task;
    public ErrorInfo response;
    ReportItem reportItem;
    private final SessionFinishListener finishListener = new SessionFinishListener(this);

    public TinRequestSession(String sourceName, TinTask task, String cmd) {
        super();
        this.sourceName = sourceName;
        this.task = task;
        RetryPolicy policy = RetryPolicyProvider.getPolicy(this);
        maxTry = policy.getMaxRetryCount();
        timeout = policy.getRetryInterval();
        cacheable = policy.isRetryable();
        // Folds the 64-bit createTime into an int by XOR of its two halves, then adds a counter so
        // sessions with the same createTime differ; for example, halves 1 and 2 give 3, and with
        // the counter at 5 the id is 8.
        sessionId = (int) (createTime ^ (createTime >>> 32)) + sequence.getAndIncrement();
        reportItem = new ReportItem(this);
        reportItem.cmd = cmd;
        // When the outbox queues the session, it is handed at once to a new WriteOpListener.
        startListener = new StartListener() {
            @Override
            public void onStart(Session session) {
                new WriteOpListener(TinRequestSession.this).onWriteOp(session);
            }
        };
    }

    TinRequestSession(Parcel in, TinTask task) {
        super(in);
        this.task = task;
        // Reads in the same order writeTo wrote the data column after the session fields; changing
        // one order without the other breaks restored sessions.
        sourceName = in.readString();
        reportItem = new ReportItem(this, in);
    }

    @Override
    protected void onStart() {
        send();
    }

    @Override
    protected void onPause() {
        send();
    }

    private void send() {
        // Records -1 for this attempt before sending; onTaskResponse then overwrites the entry at
        // tryCount - 1 with the real code.
        reportItem.addResultCode(-1);
        task.setListener(this);
        TinBusinessService.getInstance().getBusiness().submitTask(task);
    }

    @Override
    public void onTaskResponse(TinTask tinTask, ErrorInfo errorInfo) {
        response = errorInfo;
        reportItem.setResult(reportItem.tryCount - 1, errorInfo.getResultCode(), System.currentTimeMillis());
        QZoneLog.info("TinRequestSession", "session " + sessionId + " result " + reportItem);
        // A session with no outbox keeps the response and logs it, but notifies nobody, not even
        // the finish listener.
        if (outbox == null) {
            return;
        }
        // Only code 0 counts as success; any other code goes to onSessionFail.
        if (errorInfo.getResultCode() == 0) {
            outbox.onSessionSuccess(this);
            finishListener.onFinish(this);
        } else {
            outbox.onSessionFail(this);
        }
    }

    @Override
    protected void onExpire() {
        // A session that expires without ever getting a response ends without the finish callback.
        if (response != null) {
            finishListener.onFinish(this);
        }
    }

    @Override
    public void writeTo(ContentValues values) {
        // SessionCache.delete matches rows on this column with sessionId=?.
        values.put("sessionId", sessionId);
        Parcel parcel = Parcel.obtain();
        saveToParcel(parcel);
        parcel.writeString(sourceName);
        reportItem.writeTo(parcel);
        values.put("data", parcel.marshall());
        parcel.recycle();
        parcel = Parcel.obtain();
        // The task gets its own Parcel and its own column; the Parcel constructor takes the task
        // as an argument instead of reading it from the data blob.
        parcel.writeParcelable(task, 0);
        values.put("taskData", parcel.marshall());
        parcel.recycle();
    }
}

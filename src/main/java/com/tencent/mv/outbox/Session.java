/*
 * Base for outbox tasks. It holds group and session ids, retry limits, timing and an integer
 * state: 1 idle, 2 running, 3 waiting, 5 succeeded, 6 expired, 7 quit. start, pause, fail, expire,
 * quit and succeed set the state and then call an overridable hook. Outbox queues sessions by
 * groupId, and decideRetry combines the counters and timeout to choose retry, per-wake-up stop or
 * expiry. The scalar fields round-trip through saveToParcel and the Parcel constructor; callbacks
 * and cacheable are not written.
 */
package com.tencent.mv.outbox;

import android.os.Parcel;

import com.tencent.component.cache.database.DbCacheData;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.mv.outbox.callback.OutboxCallback;
import com.tencent.mv.outbox.callback.ResultCallback;
import com.tencent.mv.outbox.callback.StartListener;

/**
 * 发件箱任务
 */
public abstract class Session extends DbCacheData {
    protected StartListener startListener;
    /**
     * Set by Outbox.addSession and cleared by quit.
     */
    protected OutboxCallback outbox;
    private SessionListener outListener;
    protected ResultCallback resultCallback;

    protected int groupId;                // 发射箱组ID的设置，用于分组启动任务
    protected int sessionId;              // session_id是用于在分组中标识一个唯一的任务
    protected int maxTry = Integer.MAX_VALUE;              // 最大重试次数
    protected int retryCount;             // 已重试的次数
    protected int maxTryPerWakeUp = 3;               // 每次唤醒的重试次数上限
    protected int wakeUpTryCount;  // 本次唤醒已重试的次数
    protected long createTime;            // 任务的创建时间
    public long startTime;                // 任务的开始时间
    protected int state = 1;                      // 任务启动状态
    /**
     * Compared with elapsed time since both creation and start. With the default 0, every
     * decideRetry call returns 3.
     */
    protected long timeout;               // 任务允许的超时时间
    protected boolean cacheable = true;         // 能否用SessionCache缓存

    public Session() {
        this.createTime = System.currentTimeMillis();
    }

    /**
     * Fields are read in the same order saveToParcel writes them. A session saved while running
     * comes back waiting, so it is retried rather than treated as in progress.
     */
    protected Session(Parcel in) {
        this.groupId = in.readInt();
        this.sessionId = in.readInt();
        this.maxTry = in.readInt();
        this.retryCount = in.readInt();
        this.maxTryPerWakeUp = in.readInt();
        this.wakeUpTryCount = in.readInt();
        this.createTime = in.readLong();
        this.startTime = in.readLong();
        this.state = in.readInt();
        this.timeout = in.readLong();
        if (isRunning()) {
            setWaiting();
        }
    }

    public Session(ResultCallback listener) {
        this();
        this.resultCallback = listener;
    }

    public Session(ResultCallback listener, int maxTry, long timeout) {
        this(listener);
        this.maxTry = maxTry;
        this.timeout = timeout;
    }

    /**
     * 任务启动
     **/
    public void start() {
        startTime = System.currentTimeMillis();
        // startTime feeds the timeout check in decideRetry and is also compared by equals.
        state = 2;
        onStart();
    }

    public void fail() {
        // Failure sets state 3, the value isWaiting reports, so a failed session stays eligible
        // for resumeGroup retries.
        state = 3;
        onFail();
    }

    public void pause() {
        // Pause sets state 2, the same value isRunning reports.
        state = 2;
        onPause();
    }

    public void expire() {
        state = 6;
        onExpire();
        if (outListener != null) {
            outListener.onExpired(this);
        }
    }

    public void quit() {
        state = 7;
        setOutbox(null);
        onQuit();
    }

    public void succeed() {
        state = 5;
        onSucceed();
        if (resultCallback != null) {
            resultCallback.onResult(this);
        }
    }

    public void onEnqueue() {
    }

    public void onDequeue() {
    }

    protected void onStart() {
    }

    protected void onFail() {

    }

    protected void onPause() {

    }

    protected void onExpire() {

    }

    protected void onQuit() {

    }

    protected void onSucceed() {

    }

    public boolean isIdle() {
        return state == 1;
    }

    public boolean isRunning() {
        return state == 2;
    }

    public boolean isWaiting() {
        return state == 3;
    }

    public void setWaiting() {
        state = 3;
    }

    public int getSessionId() {
        return sessionId;
    }

    /**
     * 1 可以重试
     * 2 单次唤醒重试次数超出限制
     * 3 maxTry/timeout 超出限制
     */
    public int decideRetry() {
        int result;
        long curTime = System.currentTimeMillis();
        // Timeout applies only when both the age since creation and the time since start reach it.
        // With timeout 60000, a session created 100 s ago and started 30 s ago is not timed out,
        // so the retry counters decide.
        if (curTime - createTime >= timeout && curTime - startTime >= timeout) {
            LegacyLogUtils.debug("Outbox", "can't retry -- timeout.");
            result = 3;
        } else if (retryCount >= maxTry) {
            LegacyLogUtils.debug("Outbox", "can't retry -- over max try.");
            result = 3;
        } else if (wakeUpTryCount >= maxTryPerWakeUp) {
            LegacyLogUtils.debug("Outbox", "can't retry -- over per wake up try.");
            result = 2;
        } else {
            LegacyLogUtils.debug("Outbox", "can retry.");
            result = 1;
        }
        return result;
    }

    /**
     * Same comparison as the result-2 test in decideRetry, without the timeout or maxTry checks.
     */
    public boolean hasWakeUpTriesLeft() {
        return wakeUpTryCount < maxTryPerWakeUp;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public void setOutbox(OutboxCallback out) {
        outbox = out;
    }

    public void incrementRetryCount() {
        ++retryCount;
    }

    public void incrementWakeUpTry() {
        ++wakeUpTryCount;
    }

    public void resetWakeUpTry() {
        wakeUpTryCount = 0;
    }

    /**
     * 将属性值写入parcel
     */
    public void saveToParcel(Parcel out) {
        out.writeInt(groupId);
        out.writeInt(sessionId);
        out.writeInt(maxTry);
        out.writeInt(retryCount);
        out.writeInt(maxTryPerWakeUp);
        out.writeInt(wakeUpTryCount);
        out.writeLong(createTime);
        out.writeLong(startTime);
        out.writeInt(state);
        out.writeLong(timeout);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit createTime into 32 bits by xoring its halves. equals also checks
        // startTime, so sessions that are equal still hash alike.
        result = prime * result + (int) (createTime ^ (createTime >>> 32));
        result = prime * result + groupId;
        result = prime * result + sessionId;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so instances of different subclasses are never equal.
        // Outbox.quitSession relies on this equality to recognise the queue head.
        if (getClass() != obj.getClass())
            return false;
        Session other = (Session) obj;
        if (groupId != other.groupId)
            return false;
        if (sessionId != other.sessionId)
            return false;
        if (createTime != other.createTime)
            return false;
        if (startTime != other.startTime)
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "Session [mGroupId=" + groupId + ", mSessionId=" + sessionId
                + ", mMaxTry=" + maxTry + ", mRetryCount=" + retryCount + ", mCreateTime="
                + createTime + ", mStartTime=" + startTime + ", mState=" + state
                + ", mTimeoutDistrict=" + timeout + "]";
    }

}

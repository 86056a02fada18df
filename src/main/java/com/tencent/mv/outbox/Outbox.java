/*
 * Singleton outbox that runs queued sessions one at a time per group. startSession queues and
 * caches a session and, when the network is available, starts its group. The session then reports
 * through onSessionSuccess, onSessionFail or onSessionOut. Success and expiry go through
 * continueGroup, which removes the head and, after continueDelayMs, starts the next session via
 * ContinueGroupTask; failure keeps the head queued for retries. Delayed work runs on a main-looper
 * handler, and the synchronized methods share the instance lock with AddCacheTask.
 */
package com.tencent.mv.outbox;

import android.os.Looper;

import com.tencent.component.cache.database.DbCacheable;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.handler.TimedHandler;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.outbox.callback.OutboxCallback;
import com.tencent.mv.outbox.cache.SessionCache;

import java.util.List;

public class Outbox implements OutboxCallback// <SPARSE-ARRAY<GROUP-QUEUE<Session>>>
{
    private static Outbox sInstance;
    private static long continueDelayMs = 2000;   // 特定时间间隔后，继续进行下一个任务

    private GroupQueues groups = new GroupQueues(this);    // <g_id, g_session_list>::map | g_session_list:list<Session>
    private CurrentSessions currentSessions = new CurrentSessions(this);   // <g_id, g_session>::map | g_session:Session
    SessionCache cache = SessionCache.getInstance();
    /**
     * Set by AddCacheTask once saved sessions are loaded; until then runAll keeps rescheduling
     * itself.
     */
    volatile boolean cacheReady = false;

    private TimedHandler handler = new TimedHandler(Looper.getMainLooper());
    private Runnable continueTask;
    private Runnable runAllTask;
    /**
     * Counts consecutive deferred runAll attempts. RunAllTask stops after more than 20, and runAll
     * resets the counter to 0 once it actually runs.
     */
    int runAllCount;

    // 供同包的任务类调用私有方法
    static void accessStartGroup(Outbox outbox, int group_id) {
        outbox.startGroup(group_id);
    }

    static void accessContinueGroup(Outbox outbox, int group_id, Session session) {
        outbox.continueGroup(group_id, session);
    }

    private Outbox() {
    }

    public static final Outbox getInstance() {
        if (sInstance == null)
            sInstance = new Outbox();
        return sInstance;
    }

    /**
     * Converts seconds to milliseconds in long arithmetic, so 3 becomes 3000. Zero or negative
     * values leave the delay unchanged.
     */
    public static void setContinueDelay(int _second) {
        if (_second > 0)
            Outbox.continueDelayMs = _second * 1000L;
    }

    public void addToCache(String key, Class<? extends DbCacheable> clz) {
        handler.post(new AddCacheTask(this, key, clz));
    }

    public synchronized void addSession(Session session) {
        if (session == null) {
            LegacyLogUtils.debug(Outbox.class.getSimpleName(), "addSession. session is null");
            return;
        }
        LegacyLogUtils.debug(Outbox.class.getSimpleName(), "addSession. session sid,gid:" + session.sessionId + "," + session.groupId);
        session.setOutbox(this);
        groups.addSession(session);
        // Cacheable sessions are saved so that loadSessions can queue them again from
        // cache.loadAll.
        if (session.isCacheable())
            cache.save(session);
    }

    /**
     * 重新开始任务
     *
     * @param wakeUp     是否由唤醒任务触发
     * @param group_id
     */
    private synchronized void resumeGroup(boolean wakeUp, int group_id) {
        LegacyLogUtils.debug(Outbox.class.getSimpleName(), "resumeGroup. " + wakeUp + " gid:" + group_id);
        GroupQueue<Session> list = groups.get(group_id);
        if (list == null || list.isEmpty()) {
            LegacyLogUtils.debug(Outbox.class.getSimpleName(), "group null or empty. gid:" + group_id);
            return;
        }
        currentSessions.resumeGroup(wakeUp, group_id, list);
    }

    /**
     * 开始发件箱任务
     *
     * @param session
     */
    public void startSession(Session session) {
        if (session != null) {
            LegacyLogUtils.debug(Outbox.class.getSimpleName(), "startSession. session sid,gid:" + session.sessionId + "," + session.groupId);
            addSession(session);
        } else {
            return;
        }
        // Listener exceptions are logged and swallowed so the group can still be started.
        try {
            if (session.startListener != null)
                session.startListener.onStart(session);
        } catch (Exception e) {
            QZoneLog.error(Outbox.class.getSimpleName(), "startSession:", e);
        }

        // Without a network the session stays queued and idle; a later runAll or wakeUp starts it
        // through runGroup.
        if (NetworkUtils.isAvailable(AppContext.getApplication())) {
            startGroup(session.groupId);
        }
    }

    /**
     * 开始发件箱分组任务
     */
    private synchronized void startGroup(int group_id) {
        LegacyLogUtils.debug(Outbox.class.getSimpleName(), "startGroup. gid:" + group_id);
        GroupQueue<Session> list = groups.get(group_id);
        if (list == null || list.isEmpty()) {
            LegacyLogUtils.debug(Outbox.class.getSimpleName(), "group null or empty. gid:" + group_id);
            return;
        }
        currentSessions.startGroup(group_id, list);
    }

    /**
     * 退出发射箱任务
     */
    private synchronized void quitSession(int group_id, Session session) {
        LegacyLogUtils.debug(Outbox.class.getSimpleName(), "quitOutbox. gid:" + group_id);
        session.quit();
        cache.delete(session);
        Session head = groups.peekSession(group_id);
        // Only the queue head is removed, together with its current-session entry, so the group's
        // next session can be picked. Equality compares class, group id, session id, create time
        // and start time.
        if (session.equals(head)) {
            currentSessions.remove(group_id);
            groups.pollSession(group_id);
            // 设置任务停止
            head.quit();
        }
    }

    /**
     * 继续任务分组
     */
    private void continueGroup(int group_id, Session session) {
        LegacyLogUtils.debug(Outbox.class.getSimpleName(), "continueGroup. gid:" + group_id);
        quitSession(group_id, session);
        GroupQueue<Session> list = groups.get(group_id);
        // 判断任务是否已经延迟继续，或者是否无任务可继续
        if (list != null && !list.isPending() && !list.isEmpty()) {
            // Pending hides the new head from peek and poll until ContinueGroupTask clears the
            // flag after continueDelayMs.
            list.setPending(true);
            LegacyLogUtils.debug(Outbox.class.getSimpleName(), "continueGroup. delay " + continueDelayMs + " ms to start next.");
            //延时启动下一个发射箱任务
            continueTask = new ContinueGroupTask(this, list, group_id);
            handler.postDelayed(continueTask, continueDelayMs);
        }
    }

    /**
     * 运行所有任务队列
     */
    public void runAll(boolean wakeUp) {
        // Until AddCacheTask has loaded the cache, this call reposts itself every 300 ms through
        // RunAllTask, giving up after about 20 attempts.
        if (cacheReady) {
            LegacyLogUtils.debug(Outbox.class.getSimpleName(), "runAll");
            runAllInner(wakeUp);
            runAllCount = 0;
        } else {
            LegacyLogUtils.debug(Outbox.class.getSimpleName(), "runAll. but cache not init, wait 300ms.");
            runAllTask = new RunAllTask(this, wakeUp);
            handler.postDelayed(runAllTask, 300);
        }
    }

    /**
     * 运行所有的任务
     */
    private void runAllInner(boolean wakeUp) {
        LegacyLogUtils.debug(Outbox.class.getSimpleName(), "runAllInner.");
        int size = groups.size();
        int group_id;
        // SparseArray indices visit group ids in ascending key order.
        for (int i = 0; i < size; i++) {
            group_id = groups.keyAt(i);
            runGroup(wakeUp, group_id);
        }
    }

    /**
     * 运行一个分组：根据队首任务的状态启动或恢复该分组
     *
     * @param wakeUp
     * @param group_id
     */
    private void runGroup(boolean wakeUp, int group_id) {
        LegacyLogUtils.debug(Outbox.class.getSimpleName(), "runGroup. gid:" + group_id);
        GroupQueue<Session> list = groups.get(group_id);
        if (list == null)
            return;
        // peek returns null for a pending group, so such groups are skipped. Heads in states other
        // than idle or waiting are left alone.
        Session session = list.peek();
        if (session == null)
            return;
        if (session.isIdle())
            startGroup(group_id);
        else if (session.isWaiting())
            resumeGroup(wakeUp, group_id);
    }

    /**
     * 唤醒
     */
    public synchronized void wakeUp() {
        LegacyLogUtils.debug(Outbox.class.getSimpleName(), "wakeUp");
        // Passing false makes resumeGroup reset each waiting session's per-wake-up retry count.
        runAll(false);
    }

    /**
     * 将会话列表按分组加入队列
     *
     * @param sessions
     */
    private void addSessions(List<Session> sessions) {
        if (sessions == null || sessions.isEmpty())
            return;
        LegacyLogUtils.debug(Outbox.class.getSimpleName(), "toQueue. list size : " + sessions.size());

        if (groups == null) {
            groups = new GroupQueues(this);
        }
        int size = sessions.size();

        Session session;

        for (int i = 0; i < size; i++) {
            session = sessions.get(i);
            if (session != null)
                groups.addSession(session);
        }
    }

    public synchronized void loadSessions() {
        // Called from AddCacheTask while it already holds this lock. Java monitors are reentrant,
        // so the call does not block.
        addSessions(cache.loadAll());
    }

    @Override
    public void onSessionSuccess(Session session) {
        LegacyLogUtils.debug(Outbox.class.getSimpleName(), "onSessionSuccess. session sid,gid:" + session.sessionId + "," + session.groupId);
        // succeed fires the result callback before continueGroup quits the session and schedules
        // the next one.
        session.succeed();
        continueGroup(session.groupId, session);
    }

    @Override
    public void onSessionFail(Session session) {
        LegacyLogUtils.debug(Outbox.class.getSimpleName(), "onSessionFail. session sid,gid:" + session.sessionId + "," + session.groupId);
        // fail sets the state that isWaiting checks, so the head stays queued for a retry instead
        // of being removed.
        session.fail();

        if (session.isCacheable())
            cache.remove(session);
        // Example with maxTryPerWakeUp 3: after wakeUp resets the count, each failure resumes with
        // wakeUp true and counts tries 1, 2 and 3. The next failure sees 3 < 3 as false and leaves
        // the session waiting until the next wakeUp.
        if (session.hasWakeUpTriesLeft())
            resumeGroup(true, session.groupId);
    }

    @Override
    public void onSessionOut(Session session) {
        LegacyLogUtils.debug(Outbox.class.getSimpleName(), "onSessionOut. session sid,gid:" + session.sessionId + "," + session.groupId);
        // Expiry is handled like success: the session leaves the queue and the next one follows
        // after the delay.
        session.expire();
        continueGroup(session.groupId, session);
    }
}

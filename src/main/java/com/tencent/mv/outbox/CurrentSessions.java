/*
 * Maps each group id to the session that group is working on, and acts on that session. An idle
 * one is started; for a waiting one, decideRetry decides whether to retry, expire or fail it.
 * Outbox calls startGroup and resumeGroup under its own lock, and only after finding the queue
 * non-empty. A group's entry stays until Outbox.quitSession removes it along with the queue head.
 */
package com.tencent.mv.outbox;

import android.util.SparseArray;

import com.tencent.component.utils.LegacyLogUtils;

public class CurrentSessions extends SparseArray<Session> {

    final Outbox outbox;

    public CurrentSessions(Outbox outbox) {
        super();
        this.outbox = outbox;
    }

    public void startGroup(int groupId, GroupQueue<Session> queue) {
        Session session = pickSession(groupId, queue);

        if (session != null && session.isIdle()) {
            session.start();
            if (session.isCacheable())
                outbox.cache.remove(session);
        } else if (session != null && session.isWaiting()) {
            // decideRetry returns 1 to retry, which counts the try and pauses the session. It
            // returns 3 when maxTry or the timeout is used up, which expires the session and moves
            // on. Anything else (2) marks it failed here.
            int _result = session.decideRetry();
            if (_result == 1) {
                session.incrementRetryCount();
                session.pause();
            } else if (_result == 3) {
                session.expire();
                Outbox.accessContinueGroup(outbox, session.groupId, session);
            } else
                session.fail();
        } else {
            LegacyLogUtils.debug(Outbox.class.getSimpleName(), "group "
                    + groupId + " no session to start");
        }
    }

    /**
     * 恢复执行任务组：若当前任务在等待中，
     * 根据其是否还有重试的机会进行重试、过期或失败处理
     *
     * @param wakeUp
     *
     * @param groupId
     *
     * @param queue
     */
    public void resumeGroup(boolean wakeUp, int groupId,
                            GroupQueue<Session> queue) {
        Session session = pickSession(groupId, queue);

        if (session != null && session.isWaiting()) {
            // A call not triggered by a failure callback (wakeUp false) resets the per-wake-up
            // count, giving the session a fresh maxTryPerWakeUp tries.
            if (!wakeUp)
                session.resetWakeUpTry();
            int _result = session.decideRetry();
            // 可以重试
            if (_result == 1) {
                session.incrementRetryCount();
                session.incrementWakeUpTry();
                session.pause();
                // 过期失败,并且进行下一个任务
            } else if (_result == 3) {
                session.expire();
                Outbox.accessContinueGroup(outbox, session.groupId, session);
            } else
                session.fail();
        } else {
            LegacyLogUtils.debug(Outbox.class.getSimpleName(), "group "
                    + groupId + " no session to resume");
        }
    }

    /**
     * 选中其中的一个会话进行相关操作
     */
    public Session pickSession(int groupId, GroupQueue<Session> queue) {
        LegacyLogUtils.debug(Outbox.class.getSimpleName(), "pick. groupId:"
                + groupId + ".group size:" + queue.size());
        // The recorded current session wins. Only without one is the queue head taken and
        // recorded, and peek yields null while the queue is pending.
        Session session = get(groupId);
        if (session == null) {
            session = queue.peek();
            if (session != null)
                put(groupId, session);
        }
        return session;
    }
}

/*
 * Maps group ids to their GroupQueue and creates a queue the first time a group id is seen. Peek
 * and poll by group return null when the group has no queue or its queue is pending.
 */
package com.tencent.mv.outbox;

import android.util.SparseArray;

import com.tencent.component.utils.LegacyLogUtils;

public class GroupQueues extends SparseArray<GroupQueue<Session>> {

    final Outbox outbox;

    public GroupQueues(Outbox outbox) {
        super();
        this.outbox = outbox;
    }

    public void addSession(Session session) {
        if (session == null) {
            LegacyLogUtils.debug(Outbox.class.getSimpleName(),
                    "OutboxGroup add(Session session), session is null");
            return;
        }
        int key = session.groupId;
        GroupQueue<Session> queue = get(key);
        if (queue == null) {
            queue = new GroupQueue<Session>(outbox);
            put(key, queue);
        }
        // The queue is FIFO, so sessions of one group are picked in the order they were added.
        queue.offer(session);
    }

    public Session pollSession(int groupId) {
        Session session = null;
        GroupQueue<Session> queue = get(groupId);
        if (queue != null)
            session = queue.poll();
        return session;
    }

    public Session peekSession(int groupId) {
        Session session = null;
        GroupQueue<Session> queue = get(groupId);
        if (queue != null)
            session = queue.peek();
        return session;
    }
}

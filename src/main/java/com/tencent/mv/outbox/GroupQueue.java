/*
 * FIFO of one group's sessions with a pending flag. While a delayed continue is scheduled, peek
 * and poll return null so the next session is not picked early.
 */
package com.tencent.mv.outbox;

import java.util.concurrent.ConcurrentLinkedQueue;

public class GroupQueue<T> extends ConcurrentLinkedQueue<T> {

    final Outbox outbox;
    volatile boolean mPending = false;

    public GroupQueue(Outbox outbox) {
        super();
        this.outbox = outbox;
    }

    public void setPending(boolean pending) {
        mPending = pending;
    }

    public boolean isPending() {
        return mPending;
    }

    @Override
    public T peek() {
        return mPending ? null : super.peek();
    }

    @Override
    public T poll() {
        return mPending ? null : super.poll();
    }
}

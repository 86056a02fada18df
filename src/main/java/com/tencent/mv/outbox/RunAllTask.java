/*
 * Deferred retry of Outbox.runAll while the cache is not ready. After more than 20 consecutive
 * attempts it resets the counter and stops rescheduling.
 */
package com.tencent.mv.outbox;

class RunAllTask implements Runnable {

    final Outbox outbox;
    final boolean resume;

    RunAllTask(Outbox _outbox, boolean _resume) {
        outbox = _outbox;
        resume = _resume;
    }

    @Override
    public void run() {
        ++outbox.runAllCount;
        if (outbox.runAllCount > 20) {
            outbox.runAllCount = 0;
        } else {
            outbox.runAll(resume);
        }
    }
}

/*
 * Wraps a plain Runnable as a Job<Object> so it can go wherever the thread component expects a
 * job. run(JobContext) calls the wrapped runnable on the calling thread, ignores the context and
 * returns null as the result.
 */
package com.tencent.mv.base.business;

import com.tencent.component.thread.Job;
import com.tencent.component.thread.JobContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class RunnableAdapter implements Job<Object> {
    final Runnable runnable;

    RunnableAdapter(Runnable runnable) {
        this.runnable = runnable;
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public Object run(JobContext jobContext) {
        this.runnable.run();
        return null;
    }
}

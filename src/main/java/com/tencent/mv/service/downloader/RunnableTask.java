/*
 * Wraps a plain Runnable in the thread library's Job interface so that it can be submitted as a
 * job. run ignores the JobContext, runs the wrapped Runnable, and always returns null.
 */
package com.tencent.mv.service.downloader;

import com.tencent.component.thread.Job;
import com.tencent.component.thread.JobContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class RunnableTask implements Job<Object> {
    final Runnable runnable;

    RunnableTask(Runnable runnable) {
        this.runnable = runnable;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public Object run(JobContext jobContext) {
        this.runnable.run();
        return null;
    }
}

package com.tencent.mv.base.business;

import com.tencent.component.network.utils.thread.t;
import com.tencent.component.network.utils.thread.u;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Lets a plain Runnable run where a t is expected. The job result is always null.
 */
final class RunnableAdapter implements t<Object> {
    final Runnable runnable;

    RunnableAdapter(Runnable runnable) {
        this.runnable = runnable;
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public Object b(u jobContext) {
        this.runnable.run();
        return null;
    }
}

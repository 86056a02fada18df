/*
 * Hooks that let CrashTracer's crash sequence stop early by returning true.
 */
package com.tencent.component.debug;

public interface CrashInterceptor {
    boolean onCrash(Thread thread, Throwable ex);

    boolean onCrashHandled(Thread thread, Throwable ex);
}

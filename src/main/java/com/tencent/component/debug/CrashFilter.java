package com.tencent.component.debug;

/**
 * Filter to prevent further handling of an exception.
 */
public interface CrashFilter {
    /**
     * handle the exception. if handled, the out-of-memory handling is skipped.
     *
     * @param ex exception to be checked.
     * @return true if exception handled and no more actions needed, else false.
     */
    boolean handle(Throwable ex);
}

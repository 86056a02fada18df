package com.tencent.component.utils;

/**
 * 已废弃的记录日志的方式, 现在需要使用{@link LogUtils}来做实际的日志操作, 您应该实现{@link LogDelegate}, 通过
 * {@link LogUtils#setLogger(LogDelegate)}来设置真正的日志实现.
 *
 * 默认的日志实现委托给Android提供的{@link android.util.Log}类.
 */
@Deprecated
public final class LegacyLogUtils extends LogUtils {

    /**
     * Private, so this class is never instantiated; only the inherited static methods are
     * reachable.
     */
    private LegacyLogUtils() {
    }

}

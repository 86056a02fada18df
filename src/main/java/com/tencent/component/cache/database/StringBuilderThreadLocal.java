/*
 * Gives each thread its own StringBuilder, created on that thread's first get().
 */
package com.tencent.component.cache.database;

final class StringBuilderThreadLocal extends ThreadLocal<StringBuilder> {
    @Override
    protected StringBuilder initialValue() {
        return new StringBuilder();
    }
}

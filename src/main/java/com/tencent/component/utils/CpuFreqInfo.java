/*
 * An immutable pair of a core index and its maximum frequency value.
 */
package com.tencent.component.utils;

final class CpuFreqInfo {
    public final int id;
    public final float maxFreq;

    CpuFreqInfo(int id, float maxFreq) {
        this.id = id;
        this.maxFreq = maxFreq;
    }
}

/*
 * Final subtype of Priority that only forwards its level and FIFO flag.
 */
package com.tencent.component.thread;

public final class PriorityLevel extends Priority {

    public PriorityLevel(int level, boolean fifo) {
        super(level, fifo);
    }
}

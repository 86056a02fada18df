package com.tencent.component.thread;

/** Counts the free slots of one resource class (CPU or network) shared by a pool's jobs. */
class ResourceLimiter {
    int value;

    ResourceLimiter(int value) {
        this.value = value;
    }
}

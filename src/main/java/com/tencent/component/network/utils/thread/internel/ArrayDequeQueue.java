/*
 * Declares a queue type that adds no members beyond java.util.Queue.
 */
package com.tencent.component.network.utils.thread.internel;

import java.util.Queue;

public interface ArrayDequeQueue extends Queue {
}

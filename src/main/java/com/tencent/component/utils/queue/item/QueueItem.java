package com.tencent.component.utils.queue.item;

import com.tencent.component.utils.dispatch.DispatchEvent;

/** An item queued for dispatch. */
public interface QueueItem extends DispatchEvent {
}

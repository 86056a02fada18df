package com.tencent.mv.outbox.callback;

import com.tencent.mv.outbox.Session;

/**
 * Told when a queued write should be shown at once, before the server has answered.
 */
public interface WriteOpCallback {
    void onWriteOp(Session session);
}

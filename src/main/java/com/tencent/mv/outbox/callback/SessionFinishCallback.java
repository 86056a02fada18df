package com.tencent.mv.outbox.callback;

import com.tencent.mv.outbox.Session;

/**
 * Told when a session is done for good: succeeded or given up.
 */
public interface SessionFinishCallback {
    void onFinish(Session session);
}

package com.tencent.mv.outbox.callback;

import com.tencent.mv.outbox.Session;

/**
 * Told when a session has succeeded.
 */
public interface ResultCallback {
    void onResult(Session session);
}

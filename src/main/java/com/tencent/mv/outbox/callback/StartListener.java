package com.tencent.mv.outbox.callback;

import com.tencent.mv.outbox.Session;

/**
 * Told when a session has been queued by the outbox.
 */
public interface StartListener {
    void onStart(Session session);
}

package com.tencent.mv.outbox.callback;

import com.tencent.mv.outbox.Session;

/**
 * The outbox's side of a session: told when the session's send succeeded, failed (to retry) or
 * ran out of time.
 */
public interface OutboxCallback {
    void onSessionSuccess(Session session);

    void onSessionFail(Session session);

    void onSessionOut(Session session);
}

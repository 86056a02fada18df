/*
 * Notified by Session.expire after the session is marked expired.
 */
package com.tencent.mv.outbox;

public interface SessionListener {
    public void onExpired(Session session);
}

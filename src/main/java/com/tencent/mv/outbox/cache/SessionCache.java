package com.tencent.mv.outbox.cache;

import com.tencent.component.cache.database.DbCacheManager;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.outbox.Session;

import java.util.List;

/**
 * Keeps the outbox's sessions in the account's database, so queued writes survive a restart.
 */
public class SessionCache {
    private static final SessionCache instance = new SessionCache();
    private DbCacheManager<Session> table;

    public static SessionCache getInstance() {
        return instance;
    }

    /**
     * Opens the session table of the given account; sessions are read back as the given class.
     */
    public synchronized void addToCache(String accountId, Class cacheClass) {
        if (table != null) {
            table.close();
        }
        table = AppContext.getDatabase().getCacheManager(cacheClass, accountId, "outbox_session");
    }

    public synchronized List<Session> loadAll() {
        return table == null ? null : table.listAll();
    }

    public synchronized void save(Session session) {
        if (table != null) {
            table.saveOne(session, 1);
        }
    }

    /**
     * The stored copy is replaced by the session's current state (a restored running session
     * comes back waiting).
     */
    public synchronized void remove(Session session) {
        save(session);
    }

    public synchronized void delete(Session session) {
        if (table != null) {
            table.deleteWhere("sessionId=?", String.valueOf(session.getSessionId()));
        }
    }
}

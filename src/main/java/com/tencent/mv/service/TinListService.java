/*
 * Loads paged lists from the network, keeps them in per-key database caches and reports results as
 * events on an EventSource named by the caller's sourceName. getFirstPage and getNextPage pass a
 * one-second duplicate guard keyed by private key plus source name, write paging state into the
 * request's commonInfo or commonInfoList field by reflection, and submit a TinTask whose extras
 * carry what onTaskResponse reads back. That handler decodes with the decoder registered for the
 * command, stores hasMore and cookies per account, clears the guard, posts the records and saves
 * them. Background events trigger a daily purge of stale tables and apply write-op changes.
 */
package com.tencent.mv.service;

import GARNERIX.CommonInfo;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.component.annotation.Public;
import com.tencent.component.utils.Pair;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.base.business.ITinServiceListener;
import com.tencent.mv.base.business.TinBusinessService;
import com.tencent.mv.base.business.task.TinTask;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.NetworkEngineNames;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.protocol.request.TinNetworkRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 动态更新列表服务。
 <p/>
 备注：
 策略有：
 {@link ERefreshPolicy}
 {@link EDBPolicy}
 */
public class TinListService implements Observer, ITinServiceListener {
    /**
     * Published once through getInstance's double-checked lock; volatile so a thread that skips
     * the lock sees a fully constructed instance.
     */
    private static volatile TinListService instance = null;

    /**
     * Class-load time; shouldCleanDb refuses to run any purge in the first 10 seconds after it.
     */
    private static final long startTime = System.currentTimeMillis();
    /**
     * Time of the last purge in milliseconds; 0 means not yet read from the table-list
     * preferences, which shouldCleanDb does lazily on first need.
     */
    private static long lastCleanTime = 0;

    /**
     * Subscribes on the background thread to event 18 from the network engine source, which
     * onEventBackgroundThread treats as the heartbeat for DB cleanup, and to event 1 from each
     * EWriteOp source name, which it routes to sourceHandlers.
     */
    public TinListService() {
        EventCenter.instance.addObserver(this, NetworkEngineNames.networkEngineClassName, ThreadMode.BackgroundThread, new int[]{18});
        for (EWriteOp op : EWriteOp.values()) {
            EventCenter.instance.addObserver(TinListService.this, op.getValue(), ThreadMode.BackgroundThread, new int[]{1});
        }
    }

    public
    @Public
    static TinListService getInstance() {
        // Fast path without locking; after the first creation this is the only branch taken.
        if (instance != null) {
            return instance;
        } else {
            synchronized (TinListService.class) {
                // Rechecked under the class lock because another thread may have created the
                // instance between the first check and acquiring the lock.
                if (instance != null) {
                    return instance;
                } else {
                    instance = new TinListService();
                    return instance;
                }

            }
        }

    }

    /**
     注意：用于获取{@link JceListDecoder}的key。一般是请求Command
     * <p/>
     *
     * @param sourceName
     * @param decder
     */
    public void registerDecoder(String sourceName, JceListDecoder decder) {
        // A later registration for the same key replaces the earlier decoder; onTaskResponse looks
        // decoders up by the task's request command, so a command with no decoder gets an error
        // notification instead of records.
        decoders.put(sourceName, decder);
    }
    //解码器 (网络接口和JCE的对应关系)
    private ConcurrentHashMap<String, JceListDecoder> decoders = new ConcurrentHashMap<>();

    /**
     注册{@link DbDecoder}
     * <p/>
     *
     * @param sourceName
     * @param processor
     */
    public void registerProcessor(String sourceName, DbDecoder processor) {
        // Stores the processor under sourceName, replacing any earlier one for the same name.
        processors.put(sourceName, processor);
    }
    //自动解析器(Map和数据库表的对应关系)
    ConcurrentHashMap<String, DbDecoder> processors = new ConcurrentHashMap<>();

      /*sourceHandlers:
      key:变动源名称
      value:订阅的相关信息 {@link DbOperation}
**/
    private ConcurrentHashMap<String, HashSet<DbOperation>> sourceHandlers = new ConcurrentHashMap<>();

    //记录id，用于判重
    private ConcurrentHashMap<String, ResponseRecord> requestStates = new ConcurrentHashMap<>();
    /**
     * Serialises creation, status changes and removal of requestStates entries so the
     * check-then-act steps in these methods stay atomic with respect to each other;
     * getRequestState reads without it.
     */
    private ReadWriteLock requestStateLock = new ReentrantReadWriteLock();

    /**
     * Returns true only when a record for cmd+sourceName already existed before this call and its
     * timeStamp lies less than 1000 ms before now: e.g. a record 300 ms old rejects the request,
     * one 1500 ms old lets it through. The first call creates the record but leaves the local
     * variable null, so it returns false.
     */
    private boolean isDuplicateRequest(String cmd, String sourceName) {
        String rid = cmd + sourceName;
        ResponseRecord ResponseRecord = requestStates.get(rid);
        if (ResponseRecord == null) {//双锁判重
            try {
                requestStateLock.writeLock().lock();
                // Re-read under the lock: if another thread created the record meanwhile, that
                // record is used and the time check below applies to it.
                ResponseRecord = requestStates.get(rid);
                if (ResponseRecord == null) {
                    requestStates.put(rid, new ResponseRecord(this));
                }
            } finally {
                requestStateLock.writeLock().unlock();
            }
        }

        Long currTime = System.currentTimeMillis();
        if (ResponseRecord != null && currTime - ResponseRecord.timeStamp < 1000)//1s内重复的处理
            return true;
        return false;

    }

    /**
     * Plain lookup for the same cmd+sourceName key; returns null when no request is being tracked.
     */
    final ResponseRecord getRequestState(String cmd, String sourceName) {
        String rid = cmd + sourceName;
        return requestStates.get(rid);
    }

    /**
     * Succeeds only if a record exists and has either not returned yet or already holds the same
     * status; e.g. a record at E_DB_RETURN_DONE rejects E_NETWORK_RETURN_DONE and returns false,
     * leaving status and data unchanged. On success busiRsp is kept in the record's data.
     */
    boolean updateRequestStatus(String cmd, String sourceName, ERspStatus status, Object busiRsp) {
        requestStateLock.writeLock().lock();
        String rid = cmd + sourceName;
        boolean isUpdate = false;
        ResponseRecord ResponseRecord = requestStates.get(rid);
        if (ResponseRecord != null && (ResponseRecord.status == ERspStatus.E_RSP_NOT_RETURN || ResponseRecord.status == status)) {
            ResponseRecord.status = status;
            ResponseRecord.data = busiRsp;
            isUpdate = true;
        }
        requestStateLock.writeLock().unlock();
        return isUpdate;
    }

    /**
     * Posts busiRsp as event 1 on sourceObj only while a record for cmd plus the source name
     * exists, and reports whether it did; the post runs under the write lock, so it cannot
     * interleave with clearRequestState.
     */
    boolean postToWaiters(String cmd, EventSource sourceObj, Object busiRsp) {
        boolean hasWaiter = false;
        requestStateLock.writeLock().lock();
        String rid = cmd + sourceObj.getName();
        ResponseRecord ResponseRecord = requestStates.get(rid);
        if (ResponseRecord != null) {
            hasWaiter = true;
            EventCenter.instance.post(sourceObj, 1, Event.EventRank.NORMAL, busiRsp);
        }

        requestStateLock.writeLock().unlock();
        return hasWaiter;
    }

    /**
     * Removing the record lets the next request for this key pass isDuplicateRequest at once
     * instead of waiting out the 1000 ms window.
     */
    final void clearRequestState(String cmd, String sourceName) {
        requestStateLock.writeLock().lock();
        String rid = cmd + sourceName;
        requestStates.remove(rid);
        requestStateLock.writeLock().unlock();
    }


//---------------------------------------------------数据库相关的东西
    private ReadWriteLock dbLock = new ReentrantReadWriteLock();


// --load db
    /**
     私有key和数据库cahce的对应关系
     */
    private ConcurrentHashMap<String, BusinessDataCache> dbCaches = new ConcurrentHashMap<>();

    /**
     * Returns the cached BusinessDataCache or, on a miss, creates, opens and stores one under the
     * write lock, re-checking first so two threads cannot open two caches for one key. Because a
     * miss creates the table, any caller that only wants to act on an existing table still opens
     * one.
     */
    public BusinessDataCache getDbCache(String privateKey) {
        BusinessDataCache cache = dbCaches.get(privateKey);//双锁判同
        if (cache == null) {
            try {
                dbLock.writeLock().lock();
                cache = dbCaches.get(privateKey);
                if (cache == null) {
                    // Every '*' and '.' becomes '_', e.g. "feed.list*2" gives table "feed_list_2".
                    String table = privateKey.replace('*', '_').replace('.', '_');
                    cache = new BusinessDataCache(table);
                    cache.open();
                    dbCaches.put(privateKey, cache);
                }
            } finally {
                dbLock.writeLock().unlock();
            }
        }
        return cache;
    }

    /**
     移除privateKey对应的数据库缓存，并关闭该数据库表
     * 也会依靠heartBeat定时将其清除
     *
     * @param privateKey
     */
    private void releaseDbCache(String privateKey) {
        // Removes before closing under the same lock getDbCache uses, so no caller can fetch this
        // cache from the map once closing starts; a key with no cache is a no-op.
        try {
            dbLock.writeLock().lock();
            BusinessDataCache cache = dbCaches.remove(privateKey);
            if (cache != null) {
                cache.close();
            }
        } finally {
            dbLock.writeLock().unlock();
        }
    }

    // --fetch first page
    public boolean getFirstPageWithRefresh(TinNetworkRequest request, ERefreshPolicy refreshPolicy, String sourceName) {
        // Refresh shortcut: the table is cleared before saving the new first page, cleanCache true
        // marks the table for the weekly purge, and scene 0 is sent.
        return getFirstPage(request, refreshPolicy, sourceName, EDBPolicy.EnumReSet, true, 0);
    }

    /**
     * Returns false, doing nothing, when the request carries no first private key or the same key
     * and sourceName were requested within the last second; otherwise true, though results arrive
     * later through events. EnumGetCacheOnly and EnumGetCacheOrNetwork only start RefreshTask,
     * EnumGetNetworkOnly only fetches, and EnumGetCacheThenNetwork starts both, the DB read first.
     */
    public boolean getFirstPage(TinNetworkRequest request, ERefreshPolicy refreshPolicy, String sourceName,
            EDBPolicy dbPolicy, Boolean cleanCache, int scene) {
        boolean result = true;

        if (request == null || request.getFirstExtra() == null || request.getFirstExtra().length() == 0) {//若用户没带privateKey,没法执行了
            QZoneLog.error("TinListService", "getFirstPage, but empty of privateKey");
            result = false;
        } else {//处理执行标记 (refreshFlags相关)
            QZoneLog.info("TinListService", request.getFirstExtra() + " getFirstPage " + refreshPolicy);
            if (isDuplicateRequest(request.getFirstExtra(), sourceName)) {//在短时间内重复请求
                QZoneLog.error("TinListService", "getFirstPage, duplic cmd of " + request.getFirstExtra());
                result = false;
            } else {

                if (refreshPolicy != ERefreshPolicy.EnumGetNetworkOnly) {//读DB的处理
                    RefreshTask processTask = new RefreshTask(this);
                    processTask.execute(request, sourceName, refreshPolicy, dbPolicy, cleanCache, scene);
                }

                if (refreshPolicy != ERefreshPolicy.EnumGetCacheOnly && refreshPolicy != ERefreshPolicy.EnumGetCacheOrNetwork) { //读后台的处理
                    fetchFirstPage(request, sourceName, refreshPolicy, dbPolicy, cleanCache, scene);
                }
            }
        }
        return result;
    }

    /**
     * Marks the request as a refresh and submits a task of type 1. Single requests expose a public
     * commonInfo field; when getField throws, the batch form with commonInfoList is tried and the
     * task is flagged isBatchCmd, which selects decodeMap in onTaskResponse. If neither field can
     * be filled a warning is logged and the request is still submitted.
     */
    void fetchFirstPage(TinNetworkRequest request, String sourceName, ERefreshPolicy refreshPolicy,
            EDBPolicy dbPolicy, Boolean cleanCache, int scene) {
        boolean isBatchRequest = false;

        try {
            //获取/修改(first => netWork) refreshPageFlag
            Field field = request.req.getClass().getField("commonInfo");
            CommonInfo refreshPageFlag = (CommonInfo) field.get(request.req);
            if (refreshPageFlag == null) {
                refreshPageFlag = new CommonInfo();
            }
            // A fresh map replaces any cookie on the request, so a first page carries only the
            // scene entry and no paging cookie from earlier pages.
            refreshPageFlag.cookie = new HashMap<String, String>();
            refreshPageFlag.isRefresh = 1;

            refreshPageFlag.cookie.put("scene", "" + scene);
            // Resets the stored running cookie to the snapshot saved from the last first-page
            // response, so getNextPage calls made before this refresh's own response arrives
            // continue from there; the request itself is not touched.
            retrieveFirstPageCookie(request.getFirstExtra());

            field.set(request.req, refreshPageFlag);

        } catch (Exception e1) {
            try {
                //获取/修改(first => netWork) refreshPageFlag
                Field field = request.req.getClass().getField("commonInfoList");
                // Set as soon as the batch field exists, so the response is decoded as a map even
                // if filling the list below fails.
                isBatchRequest = true;
                ArrayList<CommonInfo> commonInfoList = (ArrayList<CommonInfo>) field.get(request.req);
                if (commonInfoList == null) {
                    commonInfoList = new ArrayList<CommonInfo>();
                }
                ArrayList<CommonInfo> commonInfoListRet = new ArrayList<CommonInfo>();
                // One CommonInfo per private key in request order, reusing the caller's entry at
                // the same index when present; extra caller entries are dropped, and unlike the
                // single form no scene is added.
                for (int index = 0; index < request.getExtras().size(); index++) {
                    CommonInfo refreshPageFlag = null;
                    if (commonInfoList.size() > index) {
                        refreshPageFlag = commonInfoList.get(index);
                    }
                    if (refreshPageFlag == null) {
                        refreshPageFlag = new CommonInfo();
                    }
                    refreshPageFlag.cookie = new HashMap<String, String>();
                    refreshPageFlag.isRefresh = 1;

                    retrieveFirstPageCookie(request.getExtras().get(index));
                    commonInfoListRet.add(refreshPageFlag);
                }
                field.set(request.req, commonInfoListRet);

            } catch (Exception e2) {
                QZoneLog.warn("TinListService", "getFirstPage,get commonInfo Error" + e2.getMessage());
            }
        }

        // Task type 1 marks a first page; onTaskResponse uses it to choose event 2, to also
        // snapshot the returned cookie as the first-page cookie, and to apply dbPolicy and
        // cleanPolicy.
        TinTask task = new TinTask(request, this, null, 1);
        // Extras are the only channel to onTaskResponse, which reads these keys back by the same
        // names and casts them, so a renamed key or changed type here must be matched there.
        task.extras.put("privateKey", request.getExtras());
        task.extras.put("sourceName", sourceName);
        task.extras.put("reqCmd", request.getRequestCmd());
        task.extras.put("isBatchCmd", isBatchRequest);
        task.extras.put("dbPolicy", dbPolicy);
        task.extras.put("refreshPolicy", refreshPolicy);
        task.extras.put("cleanPolicy", cleanCache);
        TinBusinessService.getInstance().getBusiness().submitTask(task);
    }

    // --fetch next page
    public boolean getNextPageSimple(TinNetworkRequest request, String sourceName) {
        // dbRecordsLimit 0 means the next page is posted but never written to the database, and a
        // null cookie map means the stored global cookie is sent.
        return getNextPage(request, sourceName, 0, null, 0);
    }

    /**
     * Caller cookies replace the stored global cookie for this one request; the limit of 0 still
     * keeps results out of the database.
     */
    public boolean getNextPageWithCookies(TinNetworkRequest request, String sourceName, Map<String, String> cookies, int scene) {
        return getNextPage(request, sourceName, 0, cookies, scene);
    }

    /**
     * Applies the same empty-key and one-second duplicate checks as getFirstPage, then fills
     * paging state with isRefresh 0 and submits a task of type 2. No refresh or DB policy travels
     * with this task, so onTaskResponse sees a null refreshPolicy and posts failures directly.
     * Returns true once the task is submitted.
     */
    public boolean getNextPage(TinNetworkRequest request, String sourceName, Integer dbRecordsLimit, Map<String, String> cookies, int scene) {
        if (request == null || request.getFirstExtra() == null || request.getFirstExtra().length() == 0) {//若用户没带privateKey,没法执行了
            QZoneLog.error("TinListService", "getNextPage, but empty of privateKey");
            return false;
        } else {//处理执行标记
            QZoneLog.info("TinListService", request.getFirstExtra() + " getNextPage");
            if (isDuplicateRequest(request.getFirstExtra(), sourceName)) {//在短时间内重复请求
                QZoneLog.error("TinListService", "getNextPage, duplic cmd of " + request.getFirstExtra());
                return false;
            }
        }
        boolean isBatchRequest = false;

        try {
            Field field = request.req.getClass().getField("commonInfo");
            CommonInfo refreshPageFlag = (CommonInfo) field.get(request.req);
            if (refreshPageFlag == null) {
                refreshPageFlag = new CommonInfo();
            }
            // Caller cookies win; otherwise the cookie stored from the last response continues
            // paging, and a null result when nothing was stored yet becomes an empty map below.
            if (cookies == null) {
                refreshPageFlag.cookie = getGlobalCookie(request.getFirstExtra());
            } else {
                refreshPageFlag.cookie = cookies;
            }

            QZoneLog.info("TinListService", "cookies info.get:" + request.getFirstExtra() + " " + refreshPageFlag.cookie);

            refreshPageFlag.isRefresh = 0;
            if (refreshPageFlag.cookie == null) {
                refreshPageFlag.cookie = new HashMap<String, String>();
            }

            // The scene entry is written into whichever map was chosen, which may be the caller's
            // own map or the map object held in cookieCache.
            refreshPageFlag.cookie.put("scene", "" + scene);

            field.set(request.req, refreshPageFlag);
        } catch (Exception e1) {
            try {
                Field field = request.req.getClass().getField("commonInfoList");
                isBatchRequest = true;
                ArrayList<CommonInfo> commonInfoList = (ArrayList<CommonInfo>) field.get(request.req);
                if (commonInfoList == null) {
                    commonInfoList = new ArrayList<CommonInfo>();
                }
                ArrayList<CommonInfo> commonInfoListRet = new ArrayList<CommonInfo>();
                for (int index = 0; index < request.getExtras().size(); index++) {
                    CommonInfo refreshPageFlag = null;
                    if (commonInfoList.size() > index) {
                        refreshPageFlag = commonInfoList.get(index);
                    }
                    if (refreshPageFlag == null) {
                        refreshPageFlag = new CommonInfo();
                    }
                    // Batch entries take each key's own stored cookie; a key with no stored cookie
                    // is sent with a null cookie and no scene entry.
                    refreshPageFlag.cookie = getGlobalCookie(request.getExtras().get(index));
                    QZoneLog.info("TinListService", "cookies info.get:" + request.getExtras().get(index) + " " + refreshPageFlag.cookie);
                    refreshPageFlag.isRefresh = 0;
                    commonInfoListRet.add(refreshPageFlag);
                }
                field.set(request.req, commonInfoListRet);

            } catch (Exception e2) {
                QZoneLog.warn("TinListService", "getNextPage,set commonInfo Error" + e2.getMessage());
            }
        }

        TinTask task = new TinTask(request, this, null, 2);
        task.extras.put("privateKey", request.getExtras());
        task.extras.put("sourceName", sourceName);
        task.extras.put("reqCmd", request.getRequestCmd());
        task.extras.put("isBatchCmd", isBatchRequest);
        // Read back in onTaskResponse: records are saved only when this is above 0 and the table
        // currently holds fewer rows.
        task.extras.put("dbLimitCnt", dbRecordsLimit);

        TinBusinessService.getInstance().getBusiness().submitTask(task);
        return true;
    }

    //---update data Asynchronizely
    public boolean updateData(String privateKey, BusinessData newRecord) {
        boolean result = false;
        // getDbCache creates and opens a table when none exists for privateKey, so this call can
        // also bring a new table into being.
        BusinessDataCache dbCache = getDbCache(privateKey);
        if (dbCache != null) {
            dbCache.deleteItem(newRecord);
            result = true;
        } else {
            QZoneLog.error("TinListService", "updateData but not find DBcache,privateKey=" + privateKey);
        }

        return result;
    }

    public boolean insertData(String privateKey, BusinessData newRecord) {
        boolean result = false;
        BusinessDataCache dbCache = getDbCache(privateKey);
        if (dbCache != null) {
            // True is returned once saveItem has been called on the obtained cache.
            dbCache.saveItem(newRecord);
            result = true;
        } else {
            QZoneLog.error("TinListService", "updateData but not find DBcache,privateKey=" + privateKey);
        }
        return result;
    }

    /**
     * Releases and closes the table, then releaseDbCache removes it from dbCaches and closes it
     * again, so the next getDbCache for this key opens a new cache.
     */
    public boolean doDropTable(String privateKey) {
        boolean result = false;
        BusinessDataCache dbCache = getDbCache(privateKey);
        if (dbCache != null) {
            dbCache.release();
            dbCache.close();
            releaseDbCache(privateKey);
            result = true;
        } else {
            QZoneLog.error("TinListService", "dropTable but not find DBcache,privateKey=" + privateKey);
        }
        return result;
    }

    public boolean deleteData(String privateKey, String primeKey) {
        boolean result = false;
        BusinessDataCache dbCache = getDbCache(privateKey);
        if (dbCache != null) {
            // Deletes by primary key rather than by record; onEventBackgroundThread feeds it the
            // record's getPrimeKey() for EnumDel handlers.
            dbCache.deleteByKey(primeKey);
            result = true;
        } else {
            QZoneLog.error("TinListService", "deleteData but not find DBcache,privateKey=" + privateKey);
        }
        return result;
    }


    //end mark处理
    private ConcurrentHashMap<String, Boolean> hasMoreCache = new ConcurrentHashMap<String, Boolean>();
    /**
     * Created lazily by getCookiePrefs and then kept, so it stays bound to the account that was
     * current at its first use.
     */
    private SharedPreferences cookiePrefs;

    /**
     * The file name embeds the account id, e.g. account 1001 gives TinListService_1001_Cookie, so
     * hasMore flags and cookies are kept per account.
     */
    private SharedPreferences getCookiePrefs() {
        String account = AppContext.getLoginHelper().getAccountId();
        if (cookiePrefs == null) {
            String fullName = "TinListService_" + account + "_Cookie";
            cookiePrefs = AppContext.getPreferencesManager().getPreferences(account, fullName);
        }
        return cookiePrefs;
    }

    /**
     * Memory first, then prefs via apply under "has_more"+privateKey, so hasMore sees the new
     * value immediately and it survives restarts.
     */
    private void saveHasMore(String privateKey, boolean hasMore) {
        QZoneLog.info("TinListService", "hasmore save:" + privateKey + "-" + hasMore);
        hasMoreCache.put(privateKey, Boolean.valueOf(hasMore));
        SharedPreferences p = getCookiePrefs();
        p.edit().putBoolean("has_more" + privateKey, hasMore).apply();
    }

    /**
     * Memory first, then prefs; a key never saved reports true, so a list with no recorded state
     * is treated as having more pages. Prefs hits are not copied into hasMoreCache.
     */
    public boolean hasMore(String privateKey) {
        Boolean r = hasMoreCache.get(privateKey);
        if (r == null) {
            SharedPreferences p = getCookiePrefs();
            r = p.getBoolean("has_more" + privateKey, true);
        }
        QZoneLog.info("TinListService", "hasmore get:" + privateKey + "-" + r);
        return r.booleanValue();
    }

    /**
     * Memory copy of each stored cookie map keyed by the full prefs key including its
     * global_cookie prefix; filled only by saveCookieInfo.
     */
    private ConcurrentHashMap<String, Map<String, String>> cookieCache = new ConcurrentHashMap<String, Map<String, String>>();

    /**
     * Stores the map in cookieCache and, Java-serialized and Base64-encoded, in the account's
     * cookie prefs under privateKey; an empty key is ignored. The memory copy is updated even if
     * serialization fails, and a null map makes the ConcurrentHashMap put throw before anything is
     * written.
     */
    private void saveCookieInfo(String privateKey, Map<String, String> cookieInfo) {

        if (TextUtils.isEmpty(privateKey)) {
            return;
        }
        cookieCache.put(privateKey, cookieInfo);
        SharedPreferences p = getCookiePrefs();
        ObjectOutputStream oos;
        ByteArrayOutputStream bos = new ByteArrayOutputStream(3000);
        String cookieStr;
        try {
            oos = new ObjectOutputStream(bos);
            oos.writeObject(cookieInfo);
            cookieStr = new String(android.util.Base64.encodeToString(bos.toByteArray(), android.util.Base64.DEFAULT));
            p.edit().putString(privateKey, cookieStr).apply();
        } catch (Exception e) {
            QZoneLog.error("TinListService", "saveCookieInfo err,", e);
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached map, else decodes the Base64 string from prefs, else null; a decoded map
     * is not put into cookieCache, so each miss decodes again. Decoding errors are logged and
     * yield null.
     */
    private Map<String, String> getCookieInfo(String privateKey) {
        Map<String, String> cookie = cookieCache.get(privateKey);
        if (cookie == null) {
            SharedPreferences p = getCookiePrefs();
            String cookieStr = p.getString(privateKey, "");
            if (!TextUtils.isEmpty(cookieStr)) {
                byte[] mobileBytes = android.util.Base64.decode(cookieStr, android.util.Base64.DEFAULT);
                ByteArrayInputStream bis = new ByteArrayInputStream(mobileBytes);
                ObjectInputStream ois = null;
                try {
                    ois = new ObjectInputStream(bis);
                    cookie = (Map<String, String>) ois.readObject();
                } catch (Exception e) {
                    QZoneLog.error("TinListService", "getCookieInfo err,", e);
                    e.printStackTrace();
                }
            }
        }
        return cookie;
    }

    //全局cookie存储
    private void saveGlobalCookie(String privateKey, Map<String, String> cookie, int refreshType) {
        // Every response updates the running cookie that getNextPage sends next; only first-page
        // tasks (refreshType 1) also snapshot it under the global_cookie_first prefix for
        // retrieveFirstPageCookie.
        saveCookieInfo("global_cookie" + privateKey, cookie);
        if (refreshType == 1) {
            QZoneLog.info("TinListService", "saveFirstPageCookie:" + privateKey + " " + cookie);
            saveCookieInfo("global_cookie_first" + privateKey, cookie);
        }


    }

    /**
     * Running cookie for privateKey; null until a response has stored one.
     */
    public Map<String, String> getGlobalCookie(String privateKey) {
        return getCookieInfo("global_cookie" + privateKey);
    }

    /**
     * Copies the first-page snapshot over the running cookie; nothing changes when no snapshot
     * exists.
     */
    private void retrieveFirstPageCookie(String privateKey) {

        Map<String, String> cookie = getCookieInfo("global_cookie_first" + privateKey);
        QZoneLog.info("TinListService", "retrieveFirstPageCookie:" + privateKey + " " + cookie);
        if (cookie != null) {
            saveCookieInfo("global_cookie" + privateKey, cookie);
        }
    }

    //维护最近访问的每个表
    private SharedPreferences tableListPrefs;

    /**
     * Holds "TABLE_"+privateKey entries with last-save times plus LAST_CLEAN_TIME, under group id
     * account+"_0"; like cookiePrefs it is bound to the account current at first use.
     */
    private SharedPreferences getTableListPrefs() {
        String account = AppContext.getLoginHelper().getAccountId();
        if (tableListPrefs == null) {
            String fullName = "TinListService_TableList";
            tableListPrefs = AppContext.getPreferencesManager().getPreferences(account + "_0", fullName);
        }
        return tableListPrefs;
    }

    /**
     * Records now as the table's last use for doCleanJob. It is called only for first-page saves
     * with cleanCache true, so only such tables get entries here.
     */
    private void saveTableTimestamp(String privateKey) {
        if (!TextUtils.isEmpty(privateKey)) {
            getTableListPrefs().edit().putLong("TABLE_" + privateKey, System.currentTimeMillis()).apply();
        }

    }

    //数据库清理任务
    private boolean shouldCleanDb() {
        // Example: the first heartbeat after install finds no LAST_CLEAN_TIME, stores now and
        // returns false; a heartbeat more than 86,400,000 ms (24 h) later returns true. Within 10
        // s of class load the result is false regardless.
        long now = System.currentTimeMillis();
        if (now - startTime < 10 * 1000) { // run after 10s
            return false;
        }
        if (lastCleanTime == 0) {//读取上次清理时间，首次则记录当前时间
            SharedPreferences pres = getTableListPrefs();
            lastCleanTime = pres.getLong("LAST_CLEAN_TIME", 0);
            if (lastCleanTime == 0) {
                lastCleanTime = now;
                pres.edit().putLong("LAST_CLEAN_TIME", lastCleanTime).apply();
                return false;
            }
        }

        if (now - lastCleanTime > 24 * 60 * 60 * 1000) {//一天进行一次访问数据库的clean
            QZoneLog.info("TinListService", "begin to clean db. last time:" + lastCleanTime + ",now:" + now);
            return true;
        } else {
            return false;
        }

    }

    /**
     * Walks every entry of the table-list prefs and releases tables whose stored time is older
     * than maxInterval, skipping LAST_CLEAN_TIME and stripping "TABLE_" to recover the private
     * key. Each value is cast to Long before the key check, so every entry in these prefs must be
     * a long. Entries of purged tables stay in prefs.
     */
    public void doCleanJob(long maxInterval) {
        long currTime = System.currentTimeMillis();
        SharedPreferences pres = getTableListPrefs();
        Map<String, ?> tables = pres.getAll();
        for (Map.Entry<String, ?> key : tables.entrySet()) {
            QZoneLog.info("TinListService", "doCleanJob:Key=" + key.getKey() + ",timestamp=" + key.getValue());
            if (currTime - ((Long) key.getValue()).longValue() > maxInterval
                    && !key.getKey().equals("LAST_CLEAN_TIME")) {
                String privateKey = key.getKey().substring("TABLE_".length());
                QZoneLog.info("TinListService", "begin to clean db of " + privateKey);
                // getDbCache opens the table if it is not open, so release and close act on a live
                // cache even for tables unused in this session.
                BusinessDataCache dbCache = getDbCache(privateKey);
                dbCache.release();
                dbCache.close();
                releaseDbCache(privateKey);
            }
        }

        // Updated even when nothing was purged, which restarts the 24-hour wait in shouldCleanDb.
        lastCleanTime = currTime;
        pres.edit().putLong("LAST_CLEAN_TIME", lastCleanTime).apply();
    }

    /**
     * For EnumGetCacheThenNetwork the response is stored in the request record as
     * E_NETWORK_RETURN_DONE and not posted here. Otherwise, or when the record is missing or
     * already at E_DB_RETURN_DONE, busiRsp is posted as event 0 and the record cleared; e.g. DB
     * data arrived first, the update fails, so the error is posted at once.
     */
    private void notifyResult(String cmd, ERefreshPolicy policy, EventSource sourceObj, Object busiRsp) {
        boolean result = false;
        if (policy != null && policy == ERefreshPolicy.EnumGetCacheThenNetwork) {//先读缓存再读网络时，记录网络结果
            result = updateRequestStatus(cmd, sourceObj.getName(), ERspStatus.E_NETWORK_RETURN_DONE, busiRsp);
        }
        if (result == false) {//未能记录请求状态时，直接通知
            EventCenter.instance.post(sourceObj, 0, Event.EventRank.NORMAL, busiRsp);
            clearRequestState(cmd, sourceObj.getName());
        }
    }

    /**
     * Failures (non-zero result, null body, missing command, no decoder, decode exception) go to
     * notifyResult keyed by the first private key and stop. On success paging state is saved
     * first, then the request record is cleared, then records are posted (event 2 for type 1, 3
     * for type 2) and only then written to the DB, so listeners can see results before they are
     * stored.
     */
    @Override
    public void onTaskResponse(TinTask task, ErrorInfo RespInfo) {
        String cmd = (String) task.extras.get("reqCmd");
        ArrayList<String> privateKeys = (ArrayList<String>) task.extras.get("privateKey");
        String sourceName = (String) task.extras.get("sourceName");
        Boolean isBatchCmd = (Boolean) task.extras.get("isBatchCmd");
        EDBPolicy dbPolicy = (EDBPolicy) task.extras.get("dbPolicy");
        ERefreshPolicy refreshPolicy = (ERefreshPolicy) task.extras.get("refreshPolicy");
        Boolean cleanCache = (Boolean) task.extras.get("cleanPolicy");
        Integer dbLimitCnt = (Integer) task.extras.get("dbLimitCnt");
        EventSource sourceObj = new EventSource(sourceName);

        if (RespInfo.getResultCode() != 0) {
            QZoneLog.error("TinListService", "Response Failed,Task Type=" + task.taskType);
            notifyResult(privateKeys.get(0), refreshPolicy, sourceObj, RespInfo);
            return;
        } else if (RespInfo.getBusiRsp() == null) {//解码错误
            QZoneLog.error("TinListService", "Response Failed,Task Type=" + task.taskType + "busiRsp null");
            RespInfo.setMessage("解析后台数据失败");
            notifyResult(privateKeys.get(0), refreshPolicy, sourceObj, RespInfo);
            return;
        } else if (cmd == null || cmd.length() == 0) {
            QZoneLog.error("TinListService", "Something err with task,no have reqcmd.sourceName:" + sourceName);
            RespInfo.setMessage("系统出错啦~");
            notifyResult(privateKeys.get(0), refreshPolicy, sourceObj, RespInfo);
            return;
        }

        JceListDecoder decoder = decoders.get(cmd);
        if (decoder == null) {
            QZoneLog.error("TinListService", "Something err with task,no find TinRspDecoder,sourceName:" + sourceName);
            RespInfo.setMessage("系统出错啦~");
            notifyResult(privateKeys.get(0), refreshPolicy, sourceObj, RespInfo);
            return;
        }

        ArrayList<BusinessData> listRecords = null;
        Map<String, ArrayList<BusinessData>> listRecordsMap = null;
        try {
            // isBatchCmd is unboxed here, so it must be present in extras; both fetchFirstPage and
            // getNextPage put it.
            if (isBatchCmd == false) {
                listRecords = decoder.decodeList(RespInfo.getBusiRsp());
            } else {
                listRecordsMap = decoder.decodeMap(RespInfo.getBusiRsp());
            }
        } catch (Exception e) {//解析数据失败，直接返回错误
            QZoneLog.warn("TinListService", "Decode rsp of " + cmd + " failed,", e);
            RespInfo.setMessage("解析后台数据失败");
            notifyResult(privateKeys.get(0), refreshPolicy, sourceObj, RespInfo);
            return;
        }

        // Paging state is saved regardless of record count, and errors reading commonInfo only
        // log, so records are still delivered; hasMore above 0 counts as true.
        if (isBatchCmd == false) {
            try {
                final Field field = RespInfo.getBusiRsp().getClass().getField("commonInfo");
                CommonInfo refreshPageFlag = (CommonInfo) field.get(RespInfo.getBusiRsp());
                QZoneLog.warn("TinListService", "hasmore :" + privateKeys.get(0) + " " + refreshPageFlag.hasMore);
                saveHasMore(privateKeys.get(0), refreshPageFlag.hasMore > 0 ? true : false);
                QZoneLog.info("TinListService", "cookies info.save:" + privateKeys.get(0) + " " + refreshPageFlag.cookie);
                saveGlobalCookie(privateKeys.get(0), refreshPageFlag.cookie, task.taskType);
            } catch (Exception e) {
                QZoneLog.warn("TinListService", "get commonInfo Error" + e.getMessage());
            }
        } else {
            try {
                final Field field = RespInfo.getBusiRsp().getClass().getField("commonInfoMap");
                Map<String, CommonInfo> refreshPageFlagMap = (Map<String, CommonInfo>) field.get(RespInfo.getBusiRsp());
                int index = 0;
                // Map entries are paired with private keys by position, so commonInfoMap must
                // iterate in the same order as request.getExtras(). An extra entry overruns
                // the key list and ends the loop through the catch below.
                for (Map.Entry<String, CommonInfo> entry : refreshPageFlagMap.entrySet()) {
                    saveHasMore(privateKeys.get(index), entry.getValue().hasMore > 0 ? true : false);
                    QZoneLog.info("TinListService", "cookies info.save:" + privateKeys.get(index) + " " + entry.getValue().cookie);
                    saveGlobalCookie(privateKeys.get(index), entry.getValue().cookie, task.taskType);
                    index++;
                }
            } catch (Exception e) {
                QZoneLog.warn("TinListService", "get commonInfoMap Error" + e.getMessage());
            }
        }

        // Cleared before the posts below, so a request made by a listener reacting to them is not
        // rejected as a duplicate.
        clearRequestState(privateKeys.get(0), sourceName);//删除请求执行的标志

        if (listRecords != null) {
            QZoneLog.info("TinListService", "Decode rsp of " + cmd + " success and size=" + listRecords.size());
            if (task.taskType == 1) {
                EventCenter.instance.post(sourceObj, 2, Event.EventRank.NORMAL, listRecords);
            } else if (task.taskType == 2) {
                EventCenter.instance.post(sourceObj, 3, Event.EventRank.NORMAL, listRecords);
            }

            // Single responses go to the table of the first private key.
            BusinessDataCache dbCache = getDbCache(privateKeys.get(0));
            if (task.taskType == 1) {
                if (dbPolicy == EDBPolicy.EnumReSet) {//若设置重刷，则清空数据库
                    dbCache.clear();
                }
                dbCache.saveList(listRecords);
                if (cleanCache == true) {
                    saveTableTimestamp(privateKeys.get(0));
                }
            } else {//若是加载更多，则需判断当前加载的数量
                // Next pages are saved only while the table is below dbLimitCnt; e.g. limit 50
                // with 40 rows saves the whole page even past 50, while 50 rows or a limit of 0
                // saves nothing.
                if (dbLimitCnt != null && dbLimitCnt > 0 && dbCache.count() < dbLimitCnt) {
                    dbCache.saveList(listRecords);
                    QZoneLog.info("TinListService", "getNextPage,count=" + dbCache.count());
                }
            }
        } else if (listRecordsMap != null) {
            QZoneLog.info("TinListService", "Decode rsp of " + cmd + " success and size=" + listRecordsMap.size());
            if (task.taskType == 1) {
                EventCenter.instance.post(sourceObj, 2, Event.EventRank.NORMAL, listRecordsMap);
            } else if (task.taskType == 2) {
                EventCenter.instance.post(sourceObj, 3, Event.EventRank.NORMAL, listRecordsMap);
            }

            // Batch results are stored per map key, each in its own table; next-page batch results
            // are posted but not stored.
            if (task.taskType == 1) {
                for (Map.Entry<String, ArrayList<BusinessData>> entry : listRecordsMap.entrySet()) {
                    BusinessDataCache dbCache = getDbCache(entry.getKey());
                    if (dbPolicy == EDBPolicy.EnumReSet) {//若设置重刷，则清空数据库
                        dbCache.clear();
                    }
                    dbCache.saveList(entry.getValue());
                    if (cleanCache == true) {
                        saveTableTimestamp(entry.getKey());
                    }
                }
            }

        } else {//若为空的数据列表，需告知用户
            QZoneLog.warn("TinListService", "Decode rsp of " + cmd + " success.but decode return empty list");
            if (task.taskType == 1) {
                // A null payload tells listeners the request succeeded with nothing decoded,
                // distinct from the ErrorInfo sent as event 0 on failure.
                EventCenter.instance.post(sourceObj, 2, Event.EventRank.NORMAL, null);
            } else if (task.taskType == 2) {
                EventCenter.instance.post(sourceObj, 3, Event.EventRank.NORMAL, null);
            }
        }
    }

    @Override
    public void onEventMainThread(Event event) {

    }

    @Override
    public void onEventPostThread(Event event) {

    }

    @Override
    public void onEventAsync(Event event) {

    }

    /**
     * Two kinds of events arrive here: the network engine heartbeat, which may trigger the daily
     * purge with a limit of 604,800,000 ms (7 days), and write-op events, each applied through
     * every DbOperation registered for that source name.
     */
    @Override
    public void onEventBackgroundThread(Event event) {//心跳事件
        if (NetworkEngineNames.networkEngineClassName.equals(event.source.getName())) {//定时清理长期未访问的数据库表
            QZoneLog.info("TinListService", "HeartBeat onEventBackgroundThread");

            if (shouldCleanDb()) {
                doCleanJob(7 * 24 * 60 * 60 * 1000);
            }
        } else {//计算数据库变动的聚合结果
            QZoneLog.info("TinListService", "HeartBeat onEventBackgroundThread" + event.source.getName());
            HashSet<DbOperation> handlers = sourceHandlers.get(event.source.getName());
            if (handlers == null) {
                return;
            }

            // Each handler turns the event params into a (privateKey, record) pair; a throwing
            // handler or incomplete pair is skipped without affecting the others.
            for (DbOperation handler : handlers) {
                Pair<String, BusinessData> pair = null;
                try {
                    pair = handler.buildEntry(event.params);
                } catch (Exception e) {
                    QZoneLog.error("TinListService", "Process of " + event.source.getName() + " failed." + "processor.sourceName=" + handler.key);
                    continue;
                }
                if (pair == null || pair.first == null || pair.second == null) {//如果处理错误，则不存入数据库。消息无法通知
                    QZoneLog.error("TinListService", "Process of " + event.source.getName()
                            + " :process get no result." + "sourceName=" + handler.key);
                    continue;
                }
                // Update and insert pass the whole record; delete needs only its primary key.
                if (handler.opType == EDbOpType.EnumUpdate) {
                    updateData(pair.first, pair.second);
                } else if (handler.opType == EDbOpType.EnumInsert) {
                    insertData(pair.first, pair.second);
                } else if (handler.opType == EDbOpType.EnumDel) {
                    deleteData(pair.first, pair.second.getPrimeKey());
                }

                // Change notices go out as event 3 on the handler's key, the same event id
                // next-page results use, with the pair as payload.
                EventSource sourceObj = new EventSource(handler.key);
                EventCenter.instance.post(sourceObj, 3, Event.EventRank.NORMAL, pair);
            }
        }
    }

    /**
     第一次获取数据时，数据库存储策略
     */
    public enum EDBPolicy {
        /**
         * First-page tasks with this policy clear the table before saving, so it then holds only
         * the new page.
         */
        EnumReSet, //删除数据库
        /**
         * Keeps existing rows and adds the new first page to them.
         */
        EnumAppend, //追加数据库
    }

    /**
     收到数据变动时，向数据的操作（增、删、改）
     */
    public enum EDbOpType {
        /**
         * Chosen per DbOperation; onEventBackgroundThread maps the values to updateData,
         * insertData and deleteData.
         */
        EnumUpdate,
        EnumInsert,
        EnumDel,
    }

    /**
     数据刷新策略
     */
    public enum ERefreshPolicy {
        /**
         * getFirstPage starts only the DB read through RefreshTask and no network request.
         */
        EnumGetCacheOnly,       //只获取缓存数据
        /**
         * Both the DB read and the network fetch start; notifyResult stores a network failure in
         * the request record instead of posting it.
         */
        EnumGetCacheThenNetwork,//先获取缓存，然后获取网络数据
        /**
         * getFirstPage skips RefreshTask entirely.
         */
        EnumGetNetworkOnly,     //只获取网络数据
        /**
         * Inside getFirstPage this behaves like EnumGetCacheOnly: only RefreshTask is started.
         */
        EnumGetCacheOrNetwork,  //先获取缓存，如果缓存没有，再获取网络数据
    }

    /**
     请求返回状态
     */
    enum ERspStatus {
        /**
         * Only from this state, or when the same status is set again, does updateRequestStatus
         * accept a new status.
         */
        E_RSP_NOT_RETURN, // 没有返回任何信息
        E_DB_RETURN_DONE, // 先返回了DB数据
        E_NETWORK_RETURN_DONE, // 先返回了网络数据
    }

    /**
     订阅事件
     */
    public enum EWriteOp {
        /**
         * Each value string is an event source name the constructor subscribes to with event id 1;
         * onEventBackgroundThread uses it to look up the DbOperation set.
         */
        LIKE("COMMON_LIKE_PHOTO"),
        UnLike("COMMON_UNLIKE_PHOTO"),
        MARK("COMMON_MARK_PHOTO"),
        UnMark("COMMON_UNMARK_PHOTO"),

        COMMENT("COMMON_ADD_COMMENT"), DelComment("COMMON_DEL_COMMENT");

        private final String value;

        private EWriteOp(String val) {
            value = val;
        }

        public String getValue() {
            return value;
        }
    }
}

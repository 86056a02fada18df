/*
 * Background task that serves a list request from its table cache. It loads the cached rows and
 * lets the command's registered DbDecoder process them. If nothing was cached and the policy
 * allows it, it falls back to a network fetch. Otherwise it posts the rows to waiters and, when
 * updateRequestStatus reports false, also posts the stored response record and clears it.
 */
package com.tencent.mv.service;

import com.tencent.component.thread.UIAsyncTask;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

class RefreshTask extends UIAsyncTask {
    final TinListService service;

    RefreshTask(TinListService service) {
        this.service = service;
        // reference to the no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return loadFromDbAndNotify(objects);
    }

    protected Void loadFromDbAndNotify(Object... args) {
        // Arguments must come in this order and with these types: a wrong type throws
        // ClassCastException, and a null retention count throws NullPointerException on unboxing.
        TinNetworkRequest request = (TinNetworkRequest) args[0];
        String requestId = (String) args[1];
        TinListService.ERefreshPolicy refreshPolicy = (TinListService.ERefreshPolicy) args[2];
        TinListService.EDBPolicy dbPolicy = (TinListService.EDBPolicy) args[3];
        Boolean clearBefore = (Boolean) args[4];
        int retentionCount = (Integer) args[5];

        String type = request.getFirstExtra();
        BusinessDataCache cache = service.getDbCache(type);
        // getList returns null if this cache's table is not open.
        ArrayList<BusinessData> list = cache.getList();

        DbDecoder decoder = service.processors.get(request.getRequestCmd());
        if (decoder != null) {
            try {
                decoder.decode(list);
            } catch (Exception e) {
                QZoneLog.error("TinListService", request.getRequestCmd() + ":get from db and decode failed," + e.toString());
                // A failed decode ends the task without any event, so waiters get no result from
                // the database path.
                return null;
            }
        } else {
            QZoneLog.info("TinListService", request.getRequestCmd() + " not set db decoder");
        }

        boolean hasValidData = list != null && list.size() != 0;

        // Only the cache-or-network policy falls back; under any other policy an empty or null
        // list is still posted to waiters.
        if (!hasValidData && refreshPolicy == TinListService.ERefreshPolicy.EnumGetCacheOrNetwork) {
            // get from db failed,
            service.fetchFirstPage(request, requestId, refreshPolicy, dbPolicy, clearBefore, retentionCount);
        } else {
            EventSource source = new EventSource(requestId);

            boolean posted = service.postToWaiters(type, source, list);

            if (posted) {
                // On a false result, the stored record for this request, if present, is posted on
                // the same source with code 0 and then cleared.
                if (!service.updateRequestStatus(type, requestId, TinListService.ERspStatus.E_DB_RETURN_DONE, null)) {
                    ResponseRecord rsp = service.getRequestState(type, requestId);
                    if (rsp != null) {
                        EventCenter.instance.post(source, 0, Event.EventRank.NORMAL, rsp.data);
                        service.clearRequestState(type, requestId);
                    }
                }
            }
        }
        return null;
    }
}

// Stand-in for the QZone video player proxy library (not available): the requests the proxy is serving.
package com.tencent.mobileqq.qzoneplayer.cache;

import java.util.ArrayList;

public class ProxyCache {
    private final ArrayList<ProxyRequest> requests = new ArrayList<>();

    public synchronized void addRequest(String url, ProxyRequest request) {
        requests.add(request);
    }

    public synchronized void removeRequest(ProxyRequest request) {
        requests.remove(request);
    }

    /** The requests of the given priority for other keys than excludeKey. */
    public synchronized ArrayList<ProxyRequest> getRequests(String excludeKey, int priority) {
        ArrayList<ProxyRequest> result = new ArrayList<>();
        for (ProxyRequest r : requests) {
            if (r.getPriority() == priority && !r.getKey().equals(excludeKey)) {
                result.add(r);
            }
        }
        return result;
    }

    public synchronized void cancelAll(boolean interrupt) {
        for (ProxyRequest r : requests) {
            r.stop(interrupt);
        }
    }

    @Override
    public synchronized String toString() {
        return "ProxyCache" + requests;
    }
}

// Stand-in for the QZone video player proxy library (not available): hears a failed upstream request of one video.
package com.tencent.mobileqq.qzoneplayer.proxy;

import java.util.List;
import java.util.Map;

public interface RequestListener {
    void onError(String url, int errorCode, String errorMsg, Map<String, List<String>> headers, int costTime);
}

/*
 * Forwards offset changes to JavaScript: each onOffsetChanged call logs the value and invokes the
 * stored callback through the plugin's callJs, passing the offset as a string, so 3 becomes "3".
 */
package com.tencent.mv.web.plugin;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.web.OffsetCallback;

class ShareCallback implements OffsetCallback  {
    final WebUIApiPlugin plugin;
    final String callbackParam;

    ShareCallback(WebUIApiPlugin plugin,String param) {
        this.plugin = plugin;
        this.callbackParam = param;
    }

    @Override
    public void onOffsetChanged(int offset) {
        QZoneLog.debug(WebUIApiPlugin.TAG, "callback, type:" + offset);
        plugin.callJs(callbackParam,String.valueOf(offset));
    }
}

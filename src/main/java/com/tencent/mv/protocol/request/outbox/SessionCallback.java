/*
 * Task listener bound to one TinRequestSession; it declares no callback methods of its own.
 */
package com.tencent.mv.protocol.request.outbox;

import com.tencent.mv.base.business.TaskListener;

class SessionCallback implements TaskListener {

    final TinRequestSession session;

    SessionCallback(TinRequestSession session) {
        this.session = session;
    }

}

/*
 * Completes a ticket refresh started by VKeyServant.onAuthError. It clears ticketCheckPending,
 * runs the queued tasks only when the result code is 0, and empties the queue in every case.
 */
package com.tencent.wns.service;

import com.tencent.wns.request.TicketCallback;
import com.tencent.wns.request.TicketRequest;
import com.tencent.wns.request.TicketResult;

class VKeyRefreshCallback extends TicketCallback {
    final VKeyServant servant;

    VKeyRefreshCallback(VKeyServant servant) {
        this.servant = servant;
    }

    @Override
    public void onResult(TicketRequest req, TicketResult resp) {
        // Takes the same lock onAuthError holds, so a new refresh cannot start while the queue is
        // drained; the tasks run under this lock.
        synchronized (this.servant.pendingRunnables) {
            this.servant.ticketCheckPending = false;
            if (this.servant.pendingRunnables != null) {
                if (resp.getResultCode() == 0) {
                    for (Runnable task : this.servant.pendingRunnables) {
                        task.run();
                    }
                }
                this.servant.pendingRunnables.clear();
            }
        }
    }
}

/*
 * Bundle result of a ticket request; it adds no accessors, so fields are read from the bundle
 * directly.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

public class TicketResult extends BundleResult {
    public TicketResult() {
    }

    public TicketResult(Bundle data) {
        super(data);
    }
}

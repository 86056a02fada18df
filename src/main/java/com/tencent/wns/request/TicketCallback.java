/*
 * Told the TicketResult of a TicketRequest, together with that request.
 */
package com.tencent.wns.request;

public abstract class TicketCallback {
    public abstract void onResult(TicketRequest request, TicketResult result);
}

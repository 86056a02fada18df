/*
 * Carries a TicketRequest's code: 0 for a valid ticket, else 1903.
 */
package com.tencent.wns.request;

public class TicketResult {
    private final int resultCode;

    public TicketResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}

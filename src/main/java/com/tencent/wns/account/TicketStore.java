package com.tencent.wns.account;

import com.tencent.wns.data.B2Ticket;

/**
 * B2 tickets of the accounts, by uin (kept in the account storage).
 */
public class TicketStore {
    public static void saveTicket(long uin, B2Ticket ticket, int appId) {
        AccountManager.getDelegate().saveB2Ticket(String.valueOf(uin), ticket, appId);
    }

    /** Replaces the ticket after a refresh; with keepOld a null ticket leaves the old one. */
    public static void updateTicket(long uin, B2Ticket ticket, boolean keepOld) {
        if (ticket != null || !keepOld) {
            AccountManager.getDelegate().saveB2Ticket(String.valueOf(uin), ticket, 0);
        }
    }

    public static B2Ticket getTicket(long uin) {
        return AccountManager.getDelegate().getB2Ticket(String.valueOf(uin), 0);
    }
}

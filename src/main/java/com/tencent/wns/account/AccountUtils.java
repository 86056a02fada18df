package com.tencent.wns.account;

public class AccountUtils {
    public static long parseUin(String account) {
        return AccountManager.getUin(account);
    }

    /** Whether the account still holds a valid ticket. */
    public static boolean checkTicket(String account) {
        return AccountDB.hasValidB2Ticket(account, parseUin(account));
    }
}

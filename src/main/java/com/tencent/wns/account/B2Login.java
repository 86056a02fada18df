package com.tencent.wns.account;

/**
 * Checks that an account can use its session: it must hold a valid B2 ticket (from its sign-in).
 */
public class B2Login {
    public static boolean ensure(String account, long uin) {
        return AccountDB.hasValidB2Ticket(account, uin);
    }
}

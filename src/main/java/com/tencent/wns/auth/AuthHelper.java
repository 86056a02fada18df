package com.tencent.wns.auth;

import android.os.RemoteException;

import com.tencent.wns.account.TicketStore;
import com.tencent.wns.ipc.BundleResponseContext;
import com.tencent.wns.ipc.IServiceCallback;

/**
 * Signs an account in for the client; the result goes to the callback as a bundle.
 */
public abstract class AuthHelper {
    /** @return 0 when started, -1 when answered at once with an error */
    public abstract int auth(BundleResponseContext request, IServiceCallback callback) throws RemoteException;

    /** The uin of a non-numeric account name: a positive number from its hash, above 10000. */
    public static long accountToUin(String account) {
        if (account != null && account.matches("\\d{5,18}")) {
            return Long.parseLong(account);
        }
        long h = 1125899906842597L;
        for (int i = 0; account != null && i < account.length(); i++) {
            h = 31 * h + account.charAt(i);
        }
        return 10000L + ((h & Long.MAX_VALUE) % 4000000000L);
    }

    /** A failed sign-in drops the account's B2 ticket, so the next request signs in again. */
    void handleAuthFailure(long uin) {
        TicketStore.updateTicket(uin, null, false);
    }
}

package com.tencent.wns.account.storage;

import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;

/**
 * Where account infos and tickets are kept, by account name (or uin text).
 */
public interface AccountStorage {
    AccountInfo getAccountInfo(String account);

    void saveAccountInfo(AccountInfo info);

    void removeAccountInfo(String account);

    A2Ticket getA2Ticket(String account);

    void saveA2Ticket(String account, A2Ticket ticket);

    void removeA2Ticket(String account);

    B2Ticket getB2Ticket(String uin, int appId);

    void saveB2Ticket(String uin, B2Ticket ticket, int appId);
}

package com.tencent.wns.data;

import java.io.Serializable;

/**
 * Who an account is: the user id text (uid) and its number (uin).
 */
public class UserId implements Serializable {
    public String uid;
    public long uin;

    public UserId(String uid, long uin) {
        this.uid = uid;
        this.uin = uin;
    }

    @Override
    public String toString() {
        return "UserId[uid=" + uid + ", uin=" + uin + "]";
    }
}

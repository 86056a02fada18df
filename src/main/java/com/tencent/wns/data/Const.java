package com.tencent.wns.data;

public class Const {
    /** How accounts are logged out: IM and SIMPLE both close the session of the uin. */
    public enum BusinessType {
        IM, SIMPLE
    }
}

/*
 * Serializable follow-state record holding an object, a follow flag and an int type; serializing
 * it succeeds only if object is null or itself Serializable.
 */
package com.tencent.mv.proxy.fakefeed;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.Serializable;

public class FollowObject implements Serializable {
    public boolean isFollow;
    public int type;
    public Object object;

    public FollowObject(Object object, boolean follow, int type) {
        this.isFollow = follow;
        this.type = type;
        this.object = object;
        // dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
}

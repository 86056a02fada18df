/*
 * Serializable pair of a video id and a star count, set by the constructor and kept in public
 * mutable fields.
 */
package com.tencent.mv.proxy.detail;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.Serializable;

public class SendStarObject implements Serializable {
    public long vid;
    public int number;

    public SendStarObject(long vid, int number) {
        this.vid = vid;
        this.number = number;
        // dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
}

/*
 * Serializable record for one feedback reason, holding its type, text and selected flag.
 */
package com.tencent.mv.view.module.feedback.protocol;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.Serializable;

public class ReasonData implements Serializable {

    public static int REASON_TYPE_NOMAL = 0;
    public static int REASON_TYPE_OTHER = 1;

    public String mReason;
    public boolean mSelected = false;
    public int mType;

    public ReasonData() {
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static ReasonData create(int type, String reason) {
        ReasonData tmp = new ReasonData();
        tmp.mType = type;
        // Only the normal type gets its text stored and selection cleared; an other-type entry
        // keeps a null reason and starts unselected.
        if (type == REASON_TYPE_NOMAL) {
            tmp.mReason = reason;
            tmp.mSelected = false;
        }
        return tmp;
    }
}

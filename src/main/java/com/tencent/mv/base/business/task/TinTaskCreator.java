/*
 * Parcelable.Creator behind TinTask.CREATOR: createFromParcel delegates to the TinTask(Parcel)
 * constructor and newArray allocates a null-filled array of the requested size.
 */
package com.tencent.mv.base.business.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class TinTaskCreator implements Parcelable.Creator<TinTask> {
    TinTaskCreator() {
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public TinTask createFromParcel(Parcel parcel) {
        return new TinTask(parcel);
    }

    public TinTask[] newArray(int size) {
        return new TinTask[size];
    }
}

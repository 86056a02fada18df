/*
 * Parcelable.Creator for MvDownloadTask. createFromParcel hands the Parcel to the task's Parcel
 * constructor. newArray allocates a task array of the requested size whose entries are all null.
 */
package com.tencent.mv.service.downloader;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class MvDownloadTaskCreator implements Parcelable.Creator {
    MvDownloadTaskCreator() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createTask(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newTaskArray(size);
    }

    public MvDownloadTask createTask(Parcel parcel) {
        return new MvDownloadTask(parcel);
    }

    public MvDownloadTask[] newTaskArray(int size) {
        return new MvDownloadTask[size];
    }
}

/*
 * Parcelable creator for TimeTracer.TimeRecord. It rebuilds a record from a Parcel through the
 * record's Parcel constructor and allocates typed arrays of the requested size.
 */
package com.tencent.component.debug;

import android.os.Parcel;
import android.os.Parcelable;

final class RecordParcelableCreator implements Parcelable.Creator<TimeTracer.TimeRecord> {
    public TimeTracer.TimeRecord createFromParcel(Parcel source) {
        return new TimeTracer.TimeRecord(source);
    }
    public TimeTracer.TimeRecord[] newArray(int size) {
        return new TimeTracer.TimeRecord[size];
    }
}

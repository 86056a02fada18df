/*
 * Times a labelled span. begin records the start with SystemClock.uptimeMillis. end records the
 * finish and logs the label, both times and their difference through LogUtils.debug. Records
 * implement Parcelable, writing and reading startTime, endTime and label in that order.
 */
package com.tencent.component.debug;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.tencent.component.utils.LogUtils;

public final class TimeTracer extends TraceBase {
    public static class TimeRecord implements android.os.Parcelable {
        /**
         * @noinspection UnusedDeclaration
         */
        public static final Parcelable.Creator<TimeRecord> CREATOR = new RecordParcelableCreator();

        TimeRecord(long start, String label) {
            this.startTime = start;
            this.label = label;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one order without
         * the other would scramble records.
         */
        TimeRecord(Parcel source) {
            startTime = source.readLong();
            endTime = source.readLong();
            label = source.readString();
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(startTime);
            dest.writeLong(endTime);
            dest.writeString(label);
        }

		long startTime;
		/**
		 * Stays 0 until end is called on the record.
		 */
		long endTime;
		String label;
    }

    public static TimeRecord begin(String tag) {
        return new TimeRecord(now(), tag);
    }

    /**
     * A null record is ignored. For example, a start of 1000 and an end of 1250 logs
     * "label(begin:1000 end:1250 cost:250)".
     */
    public static void end(TimeRecord record) {
        if (record != null) {
            record.endTime = now();
            LogUtils.debug("TimeTracer", record.label
                    + "(begin:" + record.startTime
                    + " end:" + record.endTime
                    + " cost:" + (record.endTime - record.startTime) + ")");
        }
    }

    private TimeTracer() {
        // Util class
    }

    /**
     * Uptime does not advance during deep sleep, so a span crossing sleep reports less than
     * wall-clock time.
     */
    private static long now() {
        return SystemClock.uptimeMillis();
    }
}

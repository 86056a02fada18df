/*
 * Sends each log line to logcat and, when a file could be opened, appends it to a file. write and
 * flush are synchronized on the instance, so lines from different threads do not interleave. After
 * any file error the writer is dropped and logging continues to logcat only.
 */
package com.tencent.base.debug;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes log lines to logcat and appends them to files/wns.log of the context.
 */
public class LogWriter {
    private Writer out;
    private final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");

    /**
     * The file is opened in append mode. A non-Context argument or an open failure leaves out
     * null, so only logcat is used.
     */
    public LogWriter(Object context) {
        try {
            if (context instanceof Context) {
                out = new FileWriter(new File(((Context) context).getFilesDir(), "wns.log"), true);
            }
        } catch (IOException e) {
            out = null;
        }
    }

    public synchronized void write(int level, String tag, String msg, Throwable tr) {
        // Levels map by threshold: 16 and up is ERROR, 8 to 15 WARN, 4 to 7 INFO, 2 to 3 DEBUG,
        // below 2 VERBOSE. For example, level 6 logs as INFO.
        int priority = level >= 16 ? Log.ERROR : level >= 8 ? Log.WARN : level >= 4 ? Log.INFO : level >= 2 ? Log.DEBUG : Log.VERBOSE;
        String text = tr == null ? String.valueOf(msg) : msg + "\n" + Log.getStackTraceString(tr);
        Log.println(priority, tag, text);
        if (out != null) {
            try {
                // The file line has the form "MM-dd HH:mm:ss.SSS level tag: text". It may stay
                // buffered until flush is called.
                out.write(format.format(new Date()) + " " + level + " " + tag + ": " + text + "\n");
            } catch (IOException e) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
                // Once dropped, the writer is never reopened for this instance.
                out = null;
            }
        }
    }

    public synchronized void flush() {
        if (out != null) {
            try {
                out.flush();
            } catch (IOException e) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
                out = null;
            }
        }
    }
}

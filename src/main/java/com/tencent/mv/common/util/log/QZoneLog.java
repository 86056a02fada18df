/*
 * Static logging facade. Each level method prints to Logcat only when isDebugEnabled is true, and
 * it returns false here. The method then forwards the message to the delegate one level lower and
 * calls emit, all inside a catch-all so logging never throws to callers. Verbose is the exception:
 * it always prints through Log.v and skips the delegate. The logFlags bits gate two outputs, bit 1
 * for rotating files under LOG_DIR and bit 4 for the sink. The static initializer sets the flags
 * to 0x7 and creates the background handler when the class loads.
 */
package com.tencent.mv.common.util.log;

import android.os.Environment;
import android.util.Log;

import com.tencent.component.annotation.Public;
import com.tencent.component.utils.handler.HandlerThreadFactory;
import com.tencent.component.utils.handler.PostHandlerThread;
import com.tencent.mv.common.AppDebug;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;

public class QZoneLog {

    /**
     * Backend that every level method except verbose forwards to.
     */
    private static LogDelegate delegate = new WnsLogDelegate();

    /**
     * sendToSink writes here only when this is non-null.
     */
    private static LogSink logSink;

    /**
     * Evaluated once at class load from the external storage root.
     */
    public static final String LOG_DIR = Environment.getExternalStorageDirectory() + "/Examplesoft/Qzone/log";

    /**
     * Shared by formatMessage and formatLine; the pattern runs from a two-digit year down to
     * milliseconds.
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yy-MM-dd HH:mm:ss.SSS");

    private QZoneLog() {
    }

    /**
     * Unlike the other levels, this one prints to Logcat on every call and never reaches the
     * delegate. Any Throwable is swallowed.
     */
    public static void verbose(String tag, String msg) {
        try {
            if (isDebugEnabled()) {
                Log.v(tag, msg);
            }

            Log.v(tag, msg);

            emit(Log.VERBOSE, tag, msg);
        } catch (Throwable e) {
        }
    }

    /**
     * A non-null e adds a newline and its full stack trace to msg before the two-argument form
     * runs. A null e leaves msg as it is. The debug, info, warn and error overloads below work the
     * same way.
     */
    public static void verbose(String tag, String msg, Throwable e) {
        if (e != null) {
            msg += '\n' + Log.getStackTraceString(e);
        }
        verbose(tag, msg);
    }

    private static final String QT4A_TAG = "QT4A_TAG";

    /**
     * Logs at error level under QT4A_TAG, and only when AppDebug.isDebuggable() is true.
     */
    public static void logQt4a(String msg) {
        if (AppDebug.isDebuggable()) {
            error(QT4A_TAG, msg);
        }
    }

    public static void debug(String tag, String msg) {
        try {
            if (isDebugEnabled()) {
                Log.d(tag, msg);
            }

            // The delegate level sits one step below the facade level: debug goes to
            // delegate.verbose, info to delegate.debug, warn to delegate.info and error to
            // delegate.warn.
            delegate.verbose(tag, msg);
            emit(Log.DEBUG, tag, msg);
        } catch (Throwable e) {
        }
    }

    public static void debug(String tag, String msg, Throwable e) {
        if (e != null) {
            msg += '\n' + Log.getStackTraceString(e);
        }
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        try {
            if (isDebugEnabled()) {
                Log.i(tag, msg);
            }


            delegate.debug(tag, msg);
            emit(Log.INFO, tag, msg);
        } catch (Throwable e) {
        }
    }

    public static void info(String tag, String msg, Throwable e) {
        if (e != null) {
            msg += '\n' + Log.getStackTraceString(e);
        }
        info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        try {
            if (isDebugEnabled()) {
                Log.w(tag, msg);
            }

            delegate.info(tag, msg);
            emit(Log.WARN, tag, msg);
        } catch (Throwable e) {
        }
    }


    public static void warn(String tag, String msg, Throwable e) {
        if (e != null) {
            msg += '\n' + Log.getStackTraceString(e);
        }
        warn(tag, msg);
    }


    /**
     * Logs only e.getMessage(), without a stack trace, under the tag QZoneLog. A null e throws
     * here because nothing guards it.
     */
    public static void logException(Throwable e) {
        error("QZoneLog", e.getMessage());
    }

    public static void error(String tag, String msg) {
        try {
            if (isDebugEnabled()) {
                Log.e(tag, msg);
            }

            delegate.warn(tag, msg);
            emit(Log.ERROR, tag, msg);
        } catch (Throwable e) {
        }
    }

    @Public
    public static void error(String tag, String msg, Throwable e) {
        if (e != null) {
            msg += '\n' + Log.getStackTraceString(e);
        }
        error(tag, msg);
    }

    /**
     * Bit 1 gates writeToFile and bit 4 gates sendToSink. Only setLogLevel assigns this field, and
     * it replaces the whole value.
     */
    private static int logFlags;

    public static boolean isVerboseEnabled() {
        return (logFlags & 1) != 0;
    }

    /**
     * Because this returns false, the Logcat lines in debug, info, warn and error never print.
     */
    public static boolean isDebugEnabled() {
        return false;
    }

    public static boolean isFileLogEnabled() {
        return (logFlags & 4) != 0;
    }

    private static void emit(final int level, final String tag, final String msg) {
    }

    /**
     * Needs bit 1 set. Each call opens its own appending writer through openWriter, writes one
     * formatLine line and closes the writer in finally. Write failures are swallowed silently,
     * while close failures are reported to Logcat.
     */
    static void writeToFile(int level, String tag, String msg, long time) {
        if (isVerboseEnabled()) {
            OutputStreamWriter writer = null;
            try {
                writer = openWriter();
                writer.write(formatLine(level, tag, msg, time));
            } catch (Throwable e) {
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e1) {
                        Log.e("QZoneLog", e1.getLocalizedMessage(), e1);
                    }
                }
            }
        }
    }

    /**
     * Needs bit 4 set and a sink present. The sink receives the raw tag plus the formatMessage
     * text.
     */
    static void sendToSink(int level, String tag, String msg, long time) {
        if (isFileLogEnabled() && logSink != null) {
            String logMessage = formatMessage(level, tag, msg, time);
            logSink.write(tag, logMessage);
        }
    }

    /**
     * If bit 1 or bit 4 ends up set, the handler is created; initHandler ignores repeat calls.
     * Otherwise closeWriter drops the cached file, so the next write selects a file again.
     */
    private static void setLogLevel(int logType) {
        int val = logType;
        logFlags = val;
        boolean logEnable = isVerboseEnabled() || isFileLogEnabled();
        if (logEnable) {
            initHandler();
        } else {
            try {
                closeWriter();
            } catch (IOException e) {
                Log.e("QZoneLog", e.getLocalizedMessage(), e);
            }
        }

        onLevelChanged();
    }

    private static void onLevelChanged() {
    }

    private static void initLevel() {
        // 0x7 sets bits 1, 2 and 4, so file writing and the sink both start enabled and the
        // handler is created during static init.
        setLogLevel(0x7);
    }

    public static void probeVerbose() {
        // Only flushes the delegate; nothing local is flushed.
        delegate.flush();
    }

    /**
     * Index of the current rotation file. It is also where the next selectLogFile search starts.
     */
    private static int fileIndex = 0;
    /**
     * Cached current file. A null value forces openWriter to select a file again.
     */
    private static File logFile;

    /**
     * A new file is selected when none is cached, when the cached one was deleted, or when it has
     * reached 4 MB (4194304 bytes). The returned writer appends, and the caller must close it.
     */
    private static FileWriter openWriter() throws IOException {
        if (logFile == null || !logFile.exists() || logFile.length() >= 4 * 1024 * 1024) {
            closeWriter();
            logFile = selectLogFile();
        }
        return new FileWriter(logFile, true);
    }

    /**
     * Only clears the cached file, because no stream is kept open between writes.
     */
    private static void closeWriter() throws IOException {
        logFile = null;
    }

    /**
     * Files rotate among indices 0 to 2. Example: fileIndex is 0 and log.0, log.1 and log.2 are
     * all full. At i=0 the loop records log.0's time. At i=1, if log.1 is older than log.0 it is
     * deleted and reused; otherwise its time is recorded. At i=2, because i>1, the index wraps to
     * 0 and log.0 is deleted and reused. A file that is missing or below 4 MB is used as it is.
     */
    private static File selectLogFile() {
        ensureLogDir();

        int i = fileIndex;
        File f = getLogFile(i);
        if (f.exists() && f.length() >= 4 * 1024 * 1024) {
            long firstFileModifyTime = 0;
            while (f.exists() && f.length() >= 4 * 1024 * 1024) {
                if ((i > 1)) {
                    i = 0;
                    f = getLogFile(i);
                    deleteRecursively(f);
                    break;
                } else if (firstFileModifyTime > f.lastModified()) {
                    deleteRecursively(f);
                    break;
                } else {
                    firstFileModifyTime = f.lastModified();
                }

                i++;

                f = getLogFile(i);
            }
        }
        // If the chosen path is a directory, its contents are deleted.
        clearDirectory(f);
        fileIndex = i;
        return f;
    }

    /**
     * A plain file sitting at LOG_DIR is deleted first, so that mkdirs can create the directory
     * there.
     */
    private static void ensureLogDir() {
        File dir = new File(LOG_DIR);
        if (dir.isFile()) {
            deleteRecursively(dir);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    private static void clearDirectory(File dir) {
        if (dir != null && dir.exists() && !dir.isFile()) {
            deleteRecursively(dir);
        }
    }

    /**
     * Deletes plain files. For a directory it recurses into the entries returned by listFiles, but
     * the directory itself is not deleted.
     */
    private static void deleteRecursively(File f) {
        if (f != null && f.exists()) {
            if (f.isFile()) {
                f.delete();
            } else {
                File[] files = f.listFiles();
                for (File sub : files) {
                    deleteRecursively(sub);
                }
            }
        }
    }

    /**
     * For example, index 2 gives LOG_DIR/qzone.log.2.
     */
    private static File getLogFile(int index) {
        return new File(LOG_DIR + File.separator + "qzone.log." + index);
    }

    /**
     * Returns the timestamp, " : ", a newline, the message and a newline. The level and tag are
     * not included. If formatting throws NumberFormatException, the timestamp is replaced by
     * "NumberFormatException = " followed by the raw time.
     */
    private static String formatMessage(int level, String tag, String msg, long time) {
        String levelName = levelName(level);

        String dateString = "NumberFormatException = " + time;
        try {
            dateString = DATE_FORMAT.format(time);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return dateString + " : \n" + msg + "\n";
    }

    /**
     * For example, level Log.WARN, tag "Net" and msg "x" give "<time>: WARN/Net: x" followed by a
     * newline. A null tag becomes "QZoneLog" and an unknown level becomes an empty name.
     */
    private static String formatLine(int level, String tag, String msg, long time) {
        String levelName = levelName(level);
        if (tag == null) {
            tag = "QZoneLog";
        }
        if (levelName == null) {
            levelName = "";
        }

        String dateString = "NumberFormatException = " + time;
        try {
            dateString = DATE_FORMAT.format(time);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return dateString + ": " + levelName + '/' + tag + ": " + msg + '\n';
    }

    /**
     * Maps the five android.util.Log level constants to names. Any other value returns null.
     */
    private static String levelName(int level) {
        switch (level) {
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.DEBUG:
                return "DEBUG";
            case Log.INFO:
                return "INFO";
            case Log.WARN:
                return "WARN";
            case Log.ERROR:
                return "ERROR";
            default:
                return null;
        }
    }

    /**
     * Shared background thread whose looper the LogHandler uses. Both fields are created together,
     * once.
     */
    private static PostHandlerThread handlerThread;
    private static LogHandler handler;

    /**
     * Synchronized so that concurrent setLogLevel calls create only one handler.
     */
    private static synchronized void initHandler() {
        if (handler == null) {
            handlerThread = HandlerThreadFactory.getHandlerThread("BackGround_HandlerThread");
            handler = new LogHandler(handlerThread.getLooper());
        }
    }

    static {
        // Runs the first time QZoneLog is used, so even a single call sets the flags and creates
        // the handler.
        initLevel();
    }
}

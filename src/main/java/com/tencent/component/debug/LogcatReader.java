/*
 * Static helpers that copy diagnostic text into a Printer. They read either a dump of the logcat
 * buffer from a child logcat process or the ANR traces file, opened directly or through a root
 * cat. Both readers stop once the printed characters reach a limit and report any error only as a
 * false result. Each closes its reader and destroys any child process before returning.
 */
package com.tencent.component.debug;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Printer;
import android.util.StringBuilderPrinter;

import com.tencent.component.utils.IoUtils;
import com.tencent.component.utils.RootUtils;
import com.tencent.component.utils.SystemPropertyUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public final class LogcatReader {
    /**
     * -d dumps the existing log and exits instead of following it; -v time prefixes each line with
     * its timestamp.
     */
    private static final String[] logcatCommand = new String[]{"logcat", "-d", "-v", "time"};

    private LogcatReader() {
        // util class, should not instanced.
    }

    public static String readLogcat(Context context, int limit, boolean rootAllowed) {
        StringBuilder builder = new StringBuilder();
        StringBuilderPrinter printer = new StringBuilderPrinter(builder);
        boolean result = readLogcatTo(context, printer, limit, rootAllowed);
        // On failure any partly read text is dropped and an empty string is returned.
        return result ? builder.toString() : "";
    }

    /**
     * read logcat log.
     *
     * @param printer           printer to receive data.
     * @param limit             how many characters can read of logcat.
     * @param rootAccessAllowed whether root may be used to grant the log permission.
     * @return true if successful, else false.
     */
    public static boolean readLogcatTo(Context context, Printer printer, int limit, boolean rootAccessAllowed) {
        Process process = null;
        BufferedReader reader = null;
        boolean success = true;
        try {
            String[] command = logcatCommand;
            // try grant permission
            if (Build.VERSION.SDK_INT >= 16 && rootAccessAllowed && context.checkCallingOrSelfPermission("android.permission.READ_LOGS") != PackageManager.PERMISSION_GRANTED) {
                RootUtils.canRunAsRoot("pm", "grant", context.getPackageName(), "android.permission.READ_LOGS");
            }

            // execute logcat
            process = Runtime.getRuntime().exec(command);

            // get result
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            int count = 0;
            while ((line = reader.readLine()) != null) {
                // The limit counts characters without line breaks and is checked before each line,
                // so output can overrun it by one line. Example: limit 10 with 6-character lines
                // prints two lines (12 characters) and stops at the third. A negative limit means
                // no cap; zero prints nothing.
                if (limit < 0 || count < limit) {
                    printer.println(line);
                    count += line.length();
                } else {
                    break;
                }
            }
        } catch (Throwable ex) {
            // Any failure, including a failed exec, makes the result false even if some lines were
            // already printed.
            success = false;
        } finally {
            IoUtils.closeSilently(reader);

            // kill process
            destroyProcess(process);
        }
        return success;
    }

    public static boolean readTraces(Printer printer, boolean rootAccessAllowed) {
        return readTracesTo(printer, -1, rootAccessAllowed);
    }

    public static boolean readTracesTo(Printer printer, int limit, boolean rootAccessAllowed) {
        Process process = null;
        BufferedReader reader = null;

        // Starts false, so a missing trace file also yields false.
        boolean success = false;

        File file = getTraceFile();
        if (file != null && file.exists()) {
            try {
                // Root cat is used only when the file exists but is unreadable and root is
                // available. Otherwise a plain FileInputStream is opened, which throws if the file
                // is still unreadable.
                if (!file.canRead() && rootAccessAllowed && RootUtils.isRootAvailable()) {
                    process = RootUtils.execAsRoot("cat", file.getAbsolutePath());
                    reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                } else {
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                }

                String line;
                int count = 0;
                while ((line = reader.readLine()) != null) {
                    if (limit < 0 || count < limit) {
                        printer.println(line);
                        count += line.length();
                    } else {
                        break;
                    }
                }
                success = true;
            } catch (Throwable e) {
            } finally {
                IoUtils.closeSilently(reader);
                destroyProcess(process);
            }
        }

        return success;
    }

    public static File getTraceFile() {
        // When the property is empty, the data directory plus /anr/traces.txt is used, so a File
        // is returned either way.
        String traceFilePath = SystemPropertyUtils.getProperty("dalvik.vm.stack-trace-file", null);
        if (TextUtils.isEmpty(traceFilePath)) {
            traceFilePath = Environment.getDataDirectory().getAbsolutePath() + "/anr/traces.txt";
        }
        return (!TextUtils.isEmpty(traceFilePath) ? new File(traceFilePath) : null);
    }

    private static void destroyProcess(Process process) {
        if (process != null) {
            try {
                process.destroy();
            } catch (Throwable ignored) {
            }
        }
    }
}

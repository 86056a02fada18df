/*
 * Installs itself as the JVM default uncaught exception handler. For each crash it writes the
 * stack trace, device and memory details and recent logcat output to logcat and to a timestamped
 * file in its cache directory. It then hands the throwable to CrashDispatcher and to the handler
 * installed before it. It kills the process when no such handler exists or that handler throws. A
 * CrashInterceptor can cut the sequence short before or after logging.
 */
package com.tencent.component.debug;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.util.Log;
import android.util.Printer;

import com.tencent.component.utils.DateUtils;
import com.tencent.component.utils.IoUtils;
import com.tencent.component.utils.LazyValue;
import com.tencent.component.utils.MemoryUtils;
import com.tencent.component.utils.ProcessUtils;

import java.io.File;

public class CrashTracer extends ReportCache implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "UncaughtExceptionTracer";

    private static final String SUB_DIR = "crash";

    /**
     * Captured once when this class is initialized; used as a fallback when no previous handler
     * was recorded at install time.
     */
    private static final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    private static LazyValue<CrashTracer, Context> factory = new CrashTracerFactory();

    private volatile Thread.UncaughtExceptionHandler previousHandler;
    private volatile CrashInterceptor interceptor;
    private volatile PackageInfo packageInfo;
    /**
     * Re-entry guard: a crash thrown while another is being handled is dropped instead of being
     * handled recursively.
     */
    private volatile boolean handling = false;

    CrashTracer(Context context) {
        super(context, TAG, SUB_DIR);
    }

    /**
     * Double-checked, so repeated install calls neither replace the chain nor record this tracer
     * as its own previous handler.
     */
    public void install() {
        if (this != Thread.getDefaultUncaughtExceptionHandler()) {
            synchronized (this) {
                Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
                if (this != next) {
                    setPreviousHandler(next);
                    Thread.setDefaultUncaughtExceptionHandler(this);
                }
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (handling) {
            return;
        }
        handling = true;

        // do-while(false) acts as a breakable block. Each break leaves without killing the
        // process, so only the fall-through paths reach killProcess.
        do {
            try {
                CrashInterceptor interceptor = this.interceptor;
                // Returning true from onCrash skips logging, dispatching, the previous handler and
                // the kill.
                if (interceptor != null && interceptor.onCrash(thread, ex)) {
                    break;
                }

                // write crash log to file.
                writeCrashLog(thread, ex);

                // pass the exception to the crash dispatcher
                CrashDispatcher.getInstance().report(ex);

                // Returning true here skips the previous handler and the kill, leaving the process
                // alive.
                if (interceptor != null && interceptor.onCrashHandled(thread, ex)) {
                    break;
                }
            } catch (Throwable e) {
                // continue when exception happen
            }

            try {
                // If a previous or default handler exists, it runs and the process is left to it;
                // without one, control falls through to killProcess.
                if (callPreviousHandler(thread, ex)) {
                    break;
                }
            } catch (Throwable e) {
                // kill process and stop when exception happen
                killProcess();
                break;
            }

            killProcess();
        } while (false);
        // Reached only when the sequence breaks out without killing the process, so a later crash
        // is handled again.
        handling = false;

    }

    protected void writeCrashLog(Thread thread, Throwable ex) {
        MultiPrinter printer = null;
        try {
            // getCacheFile also deletes expired reports; a null file means there is no cache
            // directory, and only the logcat printer then gets a real target.
            File file = getCacheFile(DateUtils.formatCurrentTime() + ".log");
            printer = new MultiPrinter(
                    new ClosablePrinter[]{
                            new LogcatPrinter(Log.ERROR, TAG),
                            file != null ? new FilePrinter(file) : null});

            // The header, device and memory sections are assembled in memory and written with a
            // single println. Logcat is then streamed straight to both printers, capped at about
            // 200,000 characters.
            StringPrinter stringPrinter = new StringPrinter();
            printLine(stringPrinter, "FATAL EXCEPTION: " + thread.getName());
            printStackTrace(stringPrinter, ex);
            printLine(stringPrinter, "");
            printDeviceInfo(stringPrinter, thread);
            printLine(stringPrinter, "\nMemory:");
            printMemory(stringPrinter);

            printLine(printer, stringPrinter.toString());
            printLine(printer, "\nLogcat:");
            printLogcat(printer);
        } catch (Throwable err) {
            Log.d(TAG, "fail to handle uncaught exception: " + ex.getMessage(), err);
        } finally {
            IoUtils.closeSilently(printer);
        }
    }

    private void setPreviousHandler(Thread.UncaughtExceptionHandler previous) {
        if (previous != this) {
            previousHandler = previous;
        }
    }

    private boolean callPreviousHandler(Thread thread, Throwable ex) {
        Thread.UncaughtExceptionHandler last = previousHandler;
        // Example: if install found no handler, previousHandler is null and the handler captured
        // at class initialization is used instead.
        if (last == null || last == this) {
            last = defaultHandler;
        }
        if (last != null && last != this) {
            last.uncaughtException(thread, ex);
            return true;
        }
        return false;
    }

    private void printLine(Printer printer, String text) {
        printer.println(text);
    }

    private void printDeviceInfo(Printer printer, Thread thread) {
        PackageInfo info = getPackageInfo();
        printer.println(DateUtils.formatCurrentTime());
        printer.println("Version: " + (info != null ? info.versionName : null) + "|" + (info != null ? info.versionCode : null));
        printer.println("Model: " + Build.MODEL);
        printer.println("Android: " + Build.VERSION.SDK_INT);
        printer.println("UID: " + Process.myUid());
        printer.println("PID: " + Process.myPid());
        printer.println("Process: " + ProcessUtils.getProcessName(getContext()));
        printer.println("Thread: " + (thread != null ? thread.getName() : null));
        printer.println("Foreground: " + ProcessUtils.isAppForeground(getContext()) + "|" + ProcessUtils.isAppPerceptible(getContext()));
    }

    private void printStackTrace(Printer printer, Throwable ex) {
        printer.println(Log.getStackTraceString(ex));
    }

    private void printMemory(Printer printer) {
        printer.println(MemoryUtils.getMemoryInfo(getContext()));
    }

    private void printLogcat(Printer printer) {
        String logs = LogcatReader.readLogcat(getContext(), 200 * 1000, false);
        printer.println(logs);
    }

    private PackageInfo getPackageInfo() {
        if (packageInfo == null) {
            synchronized (this) {
                // A NameNotFoundException leaves packageInfo null, so the lookup is retried on the
                // next call.
                if (packageInfo == null) {
                    try {
                        Context context = getContext();
                        packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        // ignored
                    }
                }
            }
        }
        return packageInfo;
    }

    private static void killProcess() {
        // System.exit(10) runs only if killing its own pid returns control.
        Process.killProcess(Process.myPid());
        System.exit(10);
    }

    public static CrashTracer getInstance(Context context) {
        return factory.get(context);
    }
}

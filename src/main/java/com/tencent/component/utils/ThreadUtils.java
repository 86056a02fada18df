/*
 * Gives access to the main thread: its Thread and a Handler on the main looper, both captured in
 * the static initializer, for posting, delaying and removing runnables. It also attaches a
 * per-looper dispatcher as the looper's message logger, so several printers can watch one looper.
 */
package com.tencent.component.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Printer;

import java.util.WeakHashMap;

public final class ThreadUtils
{
    private static Thread mainThread;
    private static Handler mainHandler;
    private static final WeakHashMap<Looper, PrinterDispatcher> looperPrinters;

    private ThreadUtils()
    {
    }

    public static void post(Runnable r)
    {
        mainHandler.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis)
    {
        mainHandler.postDelayed(r, delayMillis);
    }

    public static void removeCallbacks(Runnable r) {
        mainHandler.removeCallbacks(r);
    }

    public static void runOnMainThread(Runnable r)
    {
        // On the main thread the runnable runs at once, before this returns; elsewhere it is
        // queued and runs later.
        if (isMainThread())
            r.run();
        else
            post(r);
    }

    public static boolean isMainThread()
    {
        return mainThread == Thread.currentThread();
    }

    public static Handler getMainHandler()
    {
        return mainHandler;
    }

    // Each looper gets one dispatcher as its message logger, shared by all added printers.
    public static void addLooperPrinter(Looper looper, Printer printer)
    {
        // A null looper throws; the printer itself is not checked here.
        if (looper == null) {
            throw new RuntimeException("null looper");
        }
        PrinterDispatcher pd;
        synchronized (looperPrinters) {
            pd = looperPrinters.get(looper);
            if (pd == null) {
                pd = new PrinterDispatcher();
                looperPrinters.put(looper, pd);
                // setMessageLogging replaces whatever logger the looper had, so a logger set
                // outside this class is dropped the first time a printer is added.
                looper.setMessageLogging(pd);
            }
        }
        // The printer is handed to the dispatcher after the map lock is released.
        pd.addPrinter(printer);
    }

    static
    {
        mainThread = Looper.getMainLooper().getThread();
        mainHandler = new Handler(Looper.getMainLooper());
        // Weak keys let a looper's entry go once nothing else refers to that looper.
        looperPrinters = new WeakHashMap<Looper, PrinterDispatcher>();
    }
}

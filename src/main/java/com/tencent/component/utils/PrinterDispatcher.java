/*
 * Fans each printed message out to a list of Printers. New registrations wait in side lists and
 * are merged into the live list on the next println. The pending flag lets println skip the lock
 * when nothing has changed, and the live list is iterated outside the lock.
 */
package com.tencent.component.utils;

import android.util.Printer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

final class PrinterDispatcher implements Printer {
    private final List<Printer> printers = new ArrayList<Printer>();
    private final List<Printer> addedPrinters = new LinkedList<Printer>();
    private final List<Printer> removedPrinters = new LinkedList<Printer>();
    private final AtomicBoolean pending = new AtomicBoolean(false);
    private final Object lock = new Object();

    @Override
    public void println(String message) {
        // getAndSet clears the flag before the merge, so an add that sets the flag during the
        // merge is picked up with the next message.
        if (pending.getAndSet(false)) {
            synchronized (lock) {
                for (Printer printer : removedPrinters) {
                    printers.remove(printer);
                }
                printers.addAll(addedPrinters);
                addedPrinters.clear();
                removedPrinters.clear();
            }
        }
        for (Printer printer : printers) {
            printer.println(message);
        }
    }

    public void addPrinter(Printer printer) {
        synchronized (lock) {
            addedPrinters.add(printer);
            // Adding a printer cancels any queued removal of that same printer.
            removedPrinters.remove(printer);
        }
        pending.set(true);
    }
}

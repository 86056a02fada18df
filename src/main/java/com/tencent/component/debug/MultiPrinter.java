/*
 * Copies each line to several printers in array order, skipping null entries. Closing affects them
 * only if they were passed as ClosablePrinters.
 */
package com.tencent.component.debug;

import android.util.Printer;

public class MultiPrinter implements ClosablePrinter {

    /**
     * Java picks this overload when any argument is a plain Printer, and close() then leaves every
     * printer open.
     */
    public MultiPrinter(Printer... printers) {
        this.printers = printers;
        this.ownsPrinters = false;
    }

    /**
     * Java picks this overload when every argument is a ClosablePrinter, so the cast in close()
     * always holds.
     */
    public MultiPrinter(ClosablePrinter... printers) {
        this.printers = printers;
        this.ownsPrinters = true;
    }
	public void close() {
        if (ownsPrinters) {
            for (Printer p : printers) {
                if (p != null)
                    ((ClosablePrinter) p).close();
            }
        }
	}

	public void println(String message) {
		for (Printer p : printers) {
			if (p != null)
				p.println(message);
		}
	}

	private final Printer[] printers;
    private final boolean ownsPrinters;

}

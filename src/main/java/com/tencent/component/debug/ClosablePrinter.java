package com.tencent.component.debug;

import android.util.Printer;

import java.io.Closeable;

/**
 * A Printer can be closed sometimes, such as <code>PrintWriter</code>.
 */
public interface ClosablePrinter extends Printer, Closeable {
	/**
	 * Redeclared without IOException so callers need no try/catch.
	 */
	public abstract void close();
}

/*
 * A StringBuilderPrinter that keeps its builder, so toString returns everything printed so far.
 */
package com.tencent.component.debug;

import android.util.StringBuilderPrinter;

public class StringPrinter extends StringBuilderPrinter {

	public StringPrinter() {
		this(new StringBuilder());
	}

	/**
	 * A builder passed in is shared: text added to it elsewhere also appears in toString.
	 */
	public StringPrinter(StringBuilder sb) {
		super(sb);
		builder = sb;
	}

	@Override
    public String toString() {
		return builder.toString();
	}

	private final StringBuilder builder;

}

/*
 * Holds a fixed level and FIFO flag; HIGH, unlike LOW and DEFAULT, orders jobs of equal level
 * newest first.
 */
package com.tencent.component.thread;

public class Priority {

	public static final Priority LOW = new Priority(-1, true);
	public static final Priority DEFAULT = new Priority(0, true);
	public static final Priority HIGH = new Priority(1, false);

	public final int level;

	public final boolean fifo;

	public Priority(int level, boolean fifo) {
		this.level = level;
		this.fifo = fifo;
	}
}

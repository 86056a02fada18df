/*
 * Holds CPU, memory and I/O switches, all false until assigned.
 */
package com.tencent.component.debug;

class DebugFlags {

    DebugFlags() {
        cpuEnabled = false;
        memEnabled = false;
        ioEnabled = false;
    }

    boolean cpuEnabled;
    boolean memEnabled;
    boolean ioEnabled;
	
}

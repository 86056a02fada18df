/*
 * Holds the CrashDispatcher, created when this class is first initialized.
 */
package com.tencent.component.debug;

final class CrashDispatcherHolder {
    final static CrashDispatcher instance = new CrashDispatcher();
}

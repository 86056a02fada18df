package com.tencent.safemode;

/**
 * Kinds of crash the safe mode counts and the scenes in which it is entered.
 */
public class SafeModeConst {
    public enum CrashType {
        JAVA_CRASH,
        NATIVE_CRASH
    }

    public enum SafeModeScene {
        START_CRASH_JAVA,
        START_CRASH_NATIVE,
        UNKNOWN
    }
}

/*
 * Holds fixed int view ids for the maintab menu as public static final fields; callers only read
 * them, since the class has no methods or state.
 */
package com.tencent.mv.module.maintab;

/**
 * Resource numbers used by this package.
 */
public final class MenuIdRes {
    /**
     * All nineteen values differ, so they can serve together as case labels in one switch over
     * view ids.
     */
    public static final int address = 0x7f0d03d9;
    public static final int avatar = 0x7f0d01b8;
    public static final int downloadDot = 0x7f0d03e8;
    public static final int downloadLayout = 0x7f0d03e5;
    public static final int downloadNum = 0x7f0d03e7;
    public static final int followLayout = 0x7f0d03db;
    public static final int followNum = 0x7f0d03dd;
    public static final int historyLayout = 0x7f0d03e9;
    public static final int historyNum = 0x7f0d03eb;
    public static final int likeLayout = 0x7f0d03e2;
    public static final int likeNum = 0x7f0d03e4;
    public static final int loginBtn = 0x7f0d03da;
    public static final int menuHeader = 0x7f0d0182;
    public static final int nickname = 0x7f0d01b9;
    public static final int setting = 0x7f0d03d5;
    public static final int settingDot = 0x7f0d03d6;
    public static final int starsDot = 0x7f0d03e1;
    public static final int starsLayout = 0x7f0d03de;
    /**
     * Java inlines these constants into their readers at compile time.
     */
    public static final int starsNum = 0x7f0d03e0;
}

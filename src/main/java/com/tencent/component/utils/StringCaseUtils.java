package com.tencent.component.utils;

public final class StringCaseUtils
{
    private StringCaseUtils()
    {
    }

    // True when s1 begins with s2, ignoring case.
    public static boolean equalsIgnoreCase(String s1, String s2)
    {
        // Example: ("Abcd", "aB") gives true, and ("ab", "abc") gives false.
        return s1 == s2 ? true : ((s1 == null) || (s2 == null)) ? false : s1.regionMatches(true, 0, s2, 0, s2.length());
    }
}

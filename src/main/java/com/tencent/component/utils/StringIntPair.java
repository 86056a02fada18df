/*
 * Holds an immutable name and integer code that are compared by value, so pairs work as map keys
 * and print as name:code.
 */
package com.tencent.component.utils;

import android.text.TextUtils;

public final class StringIntPair
{
    public final String name;
    public final int code;

    StringIntPair(String name, int code)
    {
        this.name = name;
        this.code = code;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if ((obj == null) || (!(obj instanceof StringIntPair)))
            return false;
        StringIntPair other = (StringIntPair)obj;
        // TextUtils.equals treats two null names as equal.
        return (TextUtils.equals(this.name, other.name)) && (this.code == other.code);
    }

    public int hashCode()
    {
        int hashCode;
        if (this.name != null)
            hashCode = this.name.hashCode();
        else
            hashCode = 0;
        // For a null name and code 3: 0 + 527 = 527, then 527 × 31 + 3 = 16340.
        hashCode += 527;
        hashCode = hashCode * 31 + this.code;
        return hashCode;
    }

    public String toString()
    {
        return this.name + ":" + this.code;
    }
}

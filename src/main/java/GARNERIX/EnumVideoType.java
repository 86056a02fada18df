/*
 * Maps the two video kinds to fixed int codes and names with a hand-written enum pattern. Each
 * private constructor call stores its instance in a shared static table at its index. Both convert
 * methods search that table linearly, one by code and one by name.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumVideoType implements Serializable
{
    /**
     * This field is declared before the constants so the table exists when their constructors
     * store into it. Its length must cover every constructor index; an index of 2 or more would
     * throw while the class loads.
     */
    private static EnumVideoType[] __values = new EnumVideoType[2];

    public static final int _VideoTypeNormal = 0;
    public static final EnumVideoType VideoTypeNormal = new EnumVideoType(0, 0, "VideoTypeNormal");

    public static final int _VideoTypeVR = 1;
    public static final EnumVideoType VideoTypeVR = new EnumVideoType(1, 1, "VideoTypeVR");

    public String toString()
    {
        return __T;
    }

    public static EnumVideoType convert(int value)
    {
        for(int i = 0; i < __values.length; i++)
        {
            // The match is on the code, not the index, although the two are equal for both
            // constants: convert(1) returns VideoTypeVR.
            if(__values[i].value() == value)
            {
                return __values[i];
            }
        }
        // With assertions disabled, which is the JVM default, an unknown code such as 5 falls
        // through and the method returns null.
        assert(false);
        return null;
    }

    public static EnumVideoType convert(String name)
    {
        for(int i = 0; i < __values.length; i++)
        {
            // The match is exact and case-sensitive, so "videotypevr" finds nothing.
            if(__values[i].toString().equals(name))
            {
                return __values[i];
            }
        }
        assert(false);
        return null;
    }
    public int value()
    {
        return __value;
    }

    private EnumVideoType(int index, int value, String s)
    {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    private String    __T = new String();
    private int        __value;
}

/*
 * Two constants, TagTypeNormal with code 0 and TagTypeTopped with code 1. They register themselves
 * in a static table while the class initializes, and the two convert methods look them up in it by
 * code or by exact name.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumTagType implements Serializable
{
    /**
     * Declared ahead of the constant fields so that the array already exists when each constructor
     * stores into it.
     */
    private static EnumTagType __values[] = new EnumTagType[2];

	public static final int _TagTypeNormal = 0;
	public final static EnumTagType TagTypeNormal = new EnumTagType(0, _TagTypeNormal, "TagTypeNormal");

	public static final int _TagTypeTopped = 1;
	public final static EnumTagType TagTypeTopped = new EnumTagType(1, _TagTypeTopped, "TagTypeTopped");

    /**
     * convert(0) returns TagTypeNormal on the first pass. convert(-1) checks both slots, finds no
     * match and falls through.
     */
    public static EnumTagType convert(int value)
    {	
            for (int i = 0; i < __values.length; ++i)
                if (__values[i].value() == value)
                    return __values[i];

            assert false;
            return null;
    }

    /**
     * Uses String.equals, so "tagtypetopped" does not match; only the exact registered name does.
     */
    public static EnumTagType convert(String str)
    {	
            for (int i = 0; i < __values.length; ++i){
                if (__values[i].toString().equals(str))
                        return __values[i];
            }
            assert false;
            return null;
    }

    public int value()
    {
            return __value;
    }

    public String toString()
    {
            return __T;
    }

    private EnumTagType(int index, int value, String str)
    {
            __T = str;
            __value = value;
            __values[index] = this;
    }

    /**
     * The empty-string initializer runs before the constructor body, and the constructor then
     * replaces it with the str argument.
     */
    private String __T = new String();
    private int __value;
}

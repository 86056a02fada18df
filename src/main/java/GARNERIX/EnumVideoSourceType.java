/*
 * Two constants, TypeVideoSourceLibrary with code 0 and TypeVideoSourceArtist with code 1. They
 * record themselves in a static table during class initialization, and both convert overloads scan
 * it to recover the instance from its code or its exact name.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumVideoSourceType implements Serializable
{
	/**
	 * Allocated before the constants, since the constructors store into it in declaration order.
	 * Its length must match the two constants.
	 */
	private static EnumVideoSourceType __values[] = new EnumVideoSourceType[2];

	public static final int _TypeVideoSourceLibrary = 0;
	public final static EnumVideoSourceType TypeVideoSourceLibrary = new EnumVideoSourceType(0, _TypeVideoSourceLibrary, "TypeVideoSourceLibrary");

	public static final int _TypeVideoSourceArtist = 1;
	public final static EnumVideoSourceType TypeVideoSourceArtist = new EnumVideoSourceType(1, _TypeVideoSourceArtist, "TypeVideoSourceArtist");

	/**
	 * For example, convert(0) returns TypeVideoSourceLibrary on the first check. Any code other
	 * than 0 or 1 falls through.
	 */
	public static EnumVideoSourceType convert(int value)
	{	
		for (int i = 0; i < __values.length; ++i)
			if (__values[i].value() == value)
				return __values[i];

		// Null is returned normally; AssertionError is thrown only when assertions are enabled.
		assert false;
		return null;
	}

	public static EnumVideoSourceType convert(String str)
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

	private EnumVideoSourceType(int index, int value, String str)
	{
			__T = str;
			__value = value;
			// Registers the instance at its slot, which is what makes convert able to find it.
			__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}

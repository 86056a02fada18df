/*
 * Three constants, TypeUserProfileVideo, TypeUserProfileVideoSet and TypeUserProfileArtist, with
 * codes 0 to 2. The private constructor records each one in a static table, and both convert
 * overloads walk that table to map an int code or an exact name string back to the registered
 * instance.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumUserProfileType implements Serializable
{
	/**
	 * Declared before the constants so the array exists when they are constructed. Its length must
	 * equal the number of constants, because the scans read every slot.
	 */
	private static EnumUserProfileType __values[] = new EnumUserProfileType[3];

	public static final int _TypeUserProfileVideo = 0;
	public final static EnumUserProfileType TypeUserProfileVideo = new EnumUserProfileType(0, _TypeUserProfileVideo, "TypeUserProfileVideo");

	public static final int _TypeUserProfileVideoSet = 1;
	public final static EnumUserProfileType TypeUserProfileVideoSet = new EnumUserProfileType(1, _TypeUserProfileVideoSet, "TypeUserProfileVideoSet");

	public static final int _TypeUserProfileArtist = 2;
	public final static EnumUserProfileType TypeUserProfileArtist = new EnumUserProfileType(2, _TypeUserProfileArtist, "TypeUserProfileArtist");

	/**
	 * For example, convert(1) returns TypeUserProfileVideoSet on the second iteration, and
	 * convert(5) finds nothing.
	 */
	public static EnumUserProfileType convert(int value)
	{	
		for (int i = 0; i < __values.length; ++i)
			if (__values[i].value() == value)
				return __values[i];

		// Falling through returns null, unless assertions are enabled, in which case
		// AssertionError is thrown.
		assert false;
		return null;
	}

	public static EnumUserProfileType convert(String str)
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

	private EnumUserProfileType(int index, int value, String str)
	{
			__T = str;
			__value = value;
			// The index given by each caller decides the table slot; here it equals the code.
			__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}

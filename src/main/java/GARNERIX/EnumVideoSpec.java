/*
 * Four constants with codes 0 to 3, VideoSpecSD, VideoSpecHD, VideoSpecFHD and VideoSpecBlueRay.
 * Each private constructor call registers its instance in a static table. The two convert
 * overloads scan that table by int code or by exact name, returning the shared instance, or null
 * when nothing matches.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumVideoSpec implements Serializable
{
	/**
	 * Must be declared before the constants because static initializers run in textual order. A
	 * length of 4 has to equal the constant count.
	 */
	private static EnumVideoSpec __values[] = new EnumVideoSpec[4];

	public static final int _VideoSpecSD = 0;
	public final static EnumVideoSpec VideoSpecSD = new EnumVideoSpec(0, _VideoSpecSD, "VideoSpecSD");

	public static final int _VideoSpecHD = 1;
	public final static EnumVideoSpec VideoSpecHD = new EnumVideoSpec(1, _VideoSpecHD, "VideoSpecHD");

	public static final int _VideoSpecFHD = 2;
	public final static EnumVideoSpec VideoSpecFHD = new EnumVideoSpec(2, _VideoSpecFHD, "VideoSpecFHD");

	public static final int _VideoSpecBlueRay = 3;
	public final static EnumVideoSpec VideoSpecBlueRay = new EnumVideoSpec(3, _VideoSpecBlueRay, "VideoSpecBlueRay");

	/**
	 * For example, convert(2) checks codes 0 and 1, then returns VideoSpecFHD. convert(4) checks
	 * all four and falls through.
	 */
	public static EnumVideoSpec convert(int value)
	{	
		for (int i = 0; i < __values.length; ++i)
			if (__values[i].value() == value)
				return __values[i];

		assert false;
		return null;
	}

	/**
	 * Case-sensitive: "videospechd" returns null, and "VideoSpecHD" returns the code-1 constant.
	 */
	public static EnumVideoSpec convert(String str)
	{	
		for (int i = 0; i < __values.length; ++i){
			if (__values[i].toString().equals(str))
					return __values[i];
		}
		// Without assertions this yields null; with -ea it throws AssertionError.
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

	private EnumVideoSpec(int index, int value, String str)
	{
			__T = str;
			__value = value;
			__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}

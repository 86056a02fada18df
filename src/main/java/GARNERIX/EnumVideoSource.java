/*
 * Two constants, EnumVideoSourceOfficial with code 0 and EnumVideoSourceThirdParty with code 1.
 * Each is registered in a static table while the class initializes, and the two convert methods
 * map a code or exact name back to that instance.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumVideoSource implements Serializable
{
	/**
	 * Must precede the constant fields so the array exists when they are constructed. Size 2
	 * matches the constant count.
	 */
	private static EnumVideoSource __values[] = new EnumVideoSource[2];

	public static final int _EnumVideoSourceOfficial = 0;
	public final static EnumVideoSource EnumVideoSourceOfficial = new EnumVideoSource(0, _EnumVideoSourceOfficial, "EnumVideoSourceOfficial");

	public static final int _EnumVideoSourceThirdParty = 1;
	public final static EnumVideoSource EnumVideoSourceThirdParty = new EnumVideoSource(1, _EnumVideoSourceThirdParty, "EnumVideoSourceThirdParty");

	/**
	 * For example, convert(1) misses at slot 0 and returns EnumVideoSourceThirdParty.
	 */
	public static EnumVideoSource convert(int value)
	{	
		for (int i = 0; i < __values.length; ++i)
			if (__values[i].value() == value)
				return __values[i];

		assert false;
		return null;
	}

	/**
	 * A name that differs in case or spelling, or a null argument, matches no entry.
	 */
	public static EnumVideoSource convert(String str)
	{	
		for (int i = 0; i < __values.length; ++i){
			if (__values[i].toString().equals(str))
					return __values[i];
		}
		// Unmatched input returns null, or AssertionError is thrown under -ea.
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

	private EnumVideoSource(int index, int value, String str)
	{
			__T = str;
			__value = value;
			__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}

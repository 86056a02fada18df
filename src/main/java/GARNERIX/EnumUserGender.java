/*
 * Three constants coded 0, 1 and 2 register themselves in a static table as the class initializes.
 * Lookups by int code or by exact name scan that table and return the single shared instance, so
 * callers may compare results with ==.
 */
package GARNERIX;

import java.io.Serializable;

/** 
 * EnumUserGender
 */ 
public final class EnumUserGender implements Serializable
{
	/**
	 * Must precede the constants; if it were moved below them, the first constructor would store
	 * into a null array. Its length of 3 matches the constant count.
	 */
	private static EnumUserGender __values[] = new EnumUserGender[3];

	public static final int _UserGenderUnknow = 0;
	public final static EnumUserGender UserGenderUnknow = new EnumUserGender(0, _UserGenderUnknow, "UserGenderUnknow");

	public static final int _UserGenderMale = 1;
	public final static EnumUserGender UserGenderMale = new EnumUserGender(1, _UserGenderMale, "UserGenderMale");

	public static final int _UserGenderFamale = 2;
	public final static EnumUserGender UserGenderFamale = new EnumUserGender(2, _UserGenderFamale, "UserGenderFamale");

	/**
	 * For example, convert(2) returns UserGenderFamale after checking codes 0 and 1.
	 */
	public static EnumUserGender convert(int value)
	{	
		for (int i = 0; i < __values.length; ++i)
			if (__values[i].value() == value)
				return __values[i];

		assert false;
		return null;
	}

	public static EnumUserGender convert(String str)
	{	
		for (int i = 0; i < __values.length; ++i){
			// Case-sensitive: "usergendermale" finds nothing, while "UserGenderMale" returns the
			// code-1 constant. A null argument never matches.
			if (__values[i].toString().equals(str))
					return __values[i];
		}
		// Unmatched input returns null, or throws AssertionError when assertions are on.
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

	private EnumUserGender(int index, int value, String str)
	{
			__T = str;
			__value = value;
			__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}

/*
 * Three constants, UserTypeNormal, UserTypeArtist and UserTypeTalent, coded 0, 1 and 2. Each
 * registers itself in a static table when the class initializes, and the two convert methods find
 * it again by code or by exact name.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumUserType implements Serializable
{
	/**
	 * The static initialization order matters: this array must exist before the constant fields
	 * below are built. It is sized to the three constants.
	 */
	private static EnumUserType __values[] = new EnumUserType[3];

	public static final int _UserTypeNormal = 0;
	public final static EnumUserType UserTypeNormal = new EnumUserType(0, _UserTypeNormal, "UserTypeNormal");

	public static final int _UserTypeArtist = 1;
	public final static EnumUserType UserTypeArtist = new EnumUserType(1, _UserTypeArtist, "UserTypeArtist");

	public static final int _UserTypeTalent = 2;
	public final static EnumUserType UserTypeTalent = new EnumUserType(2, _UserTypeTalent, "UserTypeTalent");

	/**
	 * For example, convert(2) checks slots 0 and 1, then returns UserTypeTalent.
	 */
	public static EnumUserType convert(int value)
	{	
		for (int i = 0; i < __values.length; ++i)
			if (__values[i].value() == value)
				return __values[i];

		assert false;
		return null;
	}

	/**
	 * Compared with String.equals against the registered name, so any spelling or case difference
	 * returns null.
	 */
	public static EnumUserType convert(String str)
	{	
		for (int i = 0; i < __values.length; ++i){
			if (__values[i].toString().equals(str))
					return __values[i];
		}
		// Unmatched names end here: null normally, AssertionError when run with -ea.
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

	private EnumUserType(int index, int value, String str)
	{
			__T = str;
			__value = value;
			__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}

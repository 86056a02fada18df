/*
 * Two constants, UpgradeTypeActive with code 0 and UpgradeTypePassive with code 1. They
 * self-register in a static table during class initialization, which both convert methods search
 * to map a code or name back to the instance.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumUpgradeType implements Serializable
{
	/**
	 * Placed first because static initializers run in order. Size 2 must equal the number of
	 * constants below.
	 */
	private static EnumUpgradeType __values[] = new EnumUpgradeType[2];

	public static final int _UpgradeTypeActive = 0;
	public final static EnumUpgradeType UpgradeTypeActive = new EnumUpgradeType(0, _UpgradeTypeActive, "UpgradeTypeActive");

	public static final int _UpgradeTypePassive = 1;
	public final static EnumUpgradeType UpgradeTypePassive = new EnumUpgradeType(1, _UpgradeTypePassive, "UpgradeTypePassive");

	/**
	 * convert(1) returns UpgradeTypePassive after a miss on slot 0. Any other code besides 0 or 1
	 * falls through.
	 */
	public static EnumUpgradeType convert(int value)
	{	
		for (int i = 0; i < __values.length; ++i)
			if (__values[i].value() == value)
				return __values[i];

		// Without -ea this returns null; with assertions enabled it throws AssertionError.
		assert false;
		return null;
	}

	public static EnumUpgradeType convert(String str)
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

	private EnumUpgradeType(int index, int value, String str)
	{
			__T = str;
			__value = value;
			// Stores this instance at the slot index, which equals the code for both constants.
			__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}

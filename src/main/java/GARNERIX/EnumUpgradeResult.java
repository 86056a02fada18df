/*
 * Four constants, coded 0 to 3, from UpgradeResultNone to UpgradeResultForce. Each constructor
 * call places its instance in a static table. The two convert overloads scan that table to recover
 * an instance from its int code or its exact name, returning null, or throwing AssertionError
 * under -ea, when nothing matches.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumUpgradeResult implements Serializable
{
	/**
	 * Kept above the constants so it is non-null while they are constructed. Its length of 4 must
	 * track the number of constants.
	 */
	private static EnumUpgradeResult __values[] = new EnumUpgradeResult[4];

	public static final int _UpgradeResultNone = 0;
	public final static EnumUpgradeResult UpgradeResultNone = new EnumUpgradeResult(0, _UpgradeResultNone, "UpgradeResultNone");

	public static final int _UpgradeResultRedPoint = 1;
	public final static EnumUpgradeResult UpgradeResultRedPoint = new EnumUpgradeResult(1, _UpgradeResultRedPoint, "UpgradeResultRedPoint");

	public static final int _UpgradeResultPropmt = 2;
	public final static EnumUpgradeResult UpgradeResultPropmt = new EnumUpgradeResult(2, _UpgradeResultPropmt, "UpgradeResultPropmt");

	public static final int _UpgradeResultForce = 3;
	public final static EnumUpgradeResult UpgradeResultForce = new EnumUpgradeResult(3, _UpgradeResultForce, "UpgradeResultForce");

	/**
	 * For example, convert(3) compares codes 0, 1 and 2 first and returns UpgradeResultForce from
	 * the last slot.
	 */
	public static EnumUpgradeResult convert(int value)
	{	
		for (int i = 0; i < __values.length; ++i)
			if (__values[i].value() == value)
				return __values[i];

		assert false;
		return null;
	}

	/**
	 * The name must match the constructor string exactly; convert("UpgradeResultPropmt") returns
	 * the code-2 constant.
	 */
	public static EnumUpgradeResult convert(String str)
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

	/**
	 * Returns the registered name, so convert(x.toString()) gives back x for each constant.
	 */
	public String toString()
	{
			return __T;
	}

	private EnumUpgradeResult(int index, int value, String str)
	{
			__T = str;
			__value = value;
			__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}

/*
 * Five constants, coded 0 to 4, from GroupTypeVideo to GroupTypeTalent. The private constructor
 * places each instance in a static table at its index during class initialization. The convert
 * overloads then scan that table to translate an int code or exact name into the instance, and
 * value() and toString() give those two forms back.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumVideoGroupType implements Serializable
{
	/**
	 * Declared before the constants because static fields initialize top to bottom. The length of
	 * 5 must be raised together with any added constant, or the constructor would write past the
	 * end.
	 */
	private static EnumVideoGroupType __values[] = new EnumVideoGroupType[5];

	public static final int _GroupTypeVideo = 0;
	public final static EnumVideoGroupType GroupTypeVideo = new EnumVideoGroupType(0, _GroupTypeVideo, "GroupTypeVideo");

	public static final int _GroupTypeVideoSet = 1;
	public final static EnumVideoGroupType GroupTypeVideoSet = new EnumVideoGroupType(1, _GroupTypeVideoSet, "GroupTypeVideoSet");

	public static final int _GroupTypeChart = 2;
	public final static EnumVideoGroupType GroupTypeChart = new EnumVideoGroupType(2, _GroupTypeChart, "GroupTypeChart");

	public static final int _GroupTypeChartVideo = 3;
	public final static EnumVideoGroupType GroupTypeChartVideo = new EnumVideoGroupType(3, _GroupTypeChartVideo, "GroupTypeChartVideo");

	public static final int _GroupTypeTalent = 4;
	public final static EnumVideoGroupType GroupTypeTalent = new EnumVideoGroupType(4, _GroupTypeTalent, "GroupTypeTalent");

	/**
	 * For example, convert(3) passes slots 0 to 2 and returns GroupTypeChartVideo from slot 3. A
	 * code such as 9 checks all five slots and falls through.
	 */
	public static EnumVideoGroupType convert(int value)
	{	
		for (int i = 0; i < __values.length; ++i)
			if (__values[i].value() == value)
				return __values[i];

		// Reaching this point returns null, or throws AssertionError when assertions are enabled.
		assert false;
		return null;
	}

	/**
	 * Exact, case-sensitive name match; convert("GroupTypeChart") returns the code-2 constant.
	 */
	public static EnumVideoGroupType convert(String str)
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

	private EnumVideoGroupType(int index, int value, String str)
	{
			__T = str;
			__value = value;
			__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}

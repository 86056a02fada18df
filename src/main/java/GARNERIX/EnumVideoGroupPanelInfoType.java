/*
 * Two constants, VideoGroupPanelInfoPlayCount with code 0 and VideoGroupPanelInfoUploadTime with
 * code 1. Constructing each one stores it in a static table, which the int and String convert
 * overloads search linearly to return the shared instance or, on no match, null.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumVideoGroupPanelInfoType implements Serializable
{
	/**
	 * Must come before the constants, because they write into it during static initialization.
	 * Length 2 equals the number of constants.
	 */
	private static EnumVideoGroupPanelInfoType __values[] = new EnumVideoGroupPanelInfoType[2];

	public static final int _VideoGroupPanelInfoPlayCount = 0;
	public final static EnumVideoGroupPanelInfoType VideoGroupPanelInfoPlayCount = new EnumVideoGroupPanelInfoType(0, _VideoGroupPanelInfoPlayCount, "VideoGroupPanelInfoPlayCount");

	public static final int _VideoGroupPanelInfoUploadTime = 1;
	public final static EnumVideoGroupPanelInfoType VideoGroupPanelInfoUploadTime = new EnumVideoGroupPanelInfoType(1, _VideoGroupPanelInfoUploadTime, "VideoGroupPanelInfoUploadTime");

	/**
	 * For example, convert(0) returns VideoGroupPanelInfoPlayCount at once, while convert(2) scans
	 * both slots and falls through.
	 */
	public static EnumVideoGroupPanelInfoType convert(int value)
	{	
		for (int i = 0; i < __values.length; ++i)
			if (__values[i].value() == value)
				return __values[i];

		// AssertionError is thrown here only with assertions enabled; otherwise null is returned.
		assert false;
		return null;
	}

	public static EnumVideoGroupPanelInfoType convert(String str)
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

	private EnumVideoGroupPanelInfoType(int index, int value, String str)
	{
			__T = str;
			__value = value;
			__values[index] = this;
	}

	/**
	 * The initial empty string is always overwritten by the constructor before any use.
	 */
	private String __T = new String();
	private int __value;
}

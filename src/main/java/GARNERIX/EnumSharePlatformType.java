/*
 * Defines four fixed constants, each pairing an int code with a name string, and maps either form
 * back to its shared instance. Each private constructor call records its instance in a static
 * table at its slot, and both convert methods search that table, so lookups rely on all four
 * constant initializers having run.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumSharePlatformType implements Serializable
{
	/**
	 * Must stay above the constants, because static initializers run top to bottom and the
	 * constructors would otherwise write into a null array. Its length of 4 has to match the
	 * constant count, since the convert loops read every slot.
	 */
	private static EnumSharePlatformType __values[] = new EnumSharePlatformType[4];

	public static final int _ShareTypeWeibo = 0;
	public final static EnumSharePlatformType ShareTypeWeibo = new EnumSharePlatformType(0, _ShareTypeWeibo, "ShareTypeWeibo");

	public static final int _ShareTypeOthers = 1;
	public final static EnumSharePlatformType ShareTypeOthers = new EnumSharePlatformType(1, _ShareTypeOthers, "ShareTypeOthers");

	public static final int _ShareTypeWeChatMoments = 2;
	public final static EnumSharePlatformType ShareTypeWeChatMoments = new EnumSharePlatformType(2, _ShareTypeWeChatMoments, "ShareTypeWeChatMoments");

	public static final int _ShareTypeQzone = 3;
	public final static EnumSharePlatformType ShareTypeQzone = new EnumSharePlatformType(3, _ShareTypeQzone, "ShareTypeQzone");

	/**
	 * Linear scan by code; for example, convert(2) checks codes 0, 1 and 2 and returns
	 * ShareTypeWeChatMoments.
	 */
	public static EnumSharePlatformType convert(int value)
	{	
		for (int i = 0; i < __values.length; ++i)
			if (__values[i].value() == value)
				return __values[i];

		// An unmatched code such as 7 throws AssertionError only when assertions are enabled;
		// otherwise the caller gets null and must check for it.
		assert false;
		return null;
	}

	/**
	 * Matching is exact and case-sensitive against the constructor's name string, and a null
	 * argument matches nothing.
	 */
	public static EnumSharePlatformType convert(String str)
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

	private EnumSharePlatformType(int index, int value, String str)
	{
			__T = str;
			__value = value;
			__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}

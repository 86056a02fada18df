/*
 * Enum-style set of five gift kinds, each holding an int value and a name. The private constructor
 * registers each constant in __values at its index. The two convert methods scan that array to map
 * a wire int or a name back to its constant.
 */
package GARNERIX;

import java.io.Serializable;

public final class GiftType
	implements Serializable
{
	/**
	 * index selects the slot in __values; any new constant needs an index below the array length,
	 * or the store throws.
	 */
	private GiftType(int index, int value, String name)
	{
		this.__T = new String();
		this.__value = value;
		this.__T = name;
		__values[index] = this;
	}

	/**
	 * Scans all five constants in turn, and value equals index for each one, so convert(3) yields
	 * uComment. When nothing matches, the assert fails only if assertions are enabled; otherwise
	 * the method returns null.
	 */
	public static GiftType convert(int value)
	{
		for (int i = 0; i < __values.length; i++)
		{
			if (__values[i].value() == value)
				return __values[i];
		}
		assert (false);
		return null;
	}

	/**
	 * Compares against toString with equals, so matching is case sensitive, and a null name
	 * matches nothing and falls through to null.
	 */
	public static GiftType convert(String name)
	{
		for (int i = 0; i < __values.length; i++)
		{
			if (__values[i].toString().equals(name))
				return __values[i];
		}
		assert (false);
		return null;
	}

	public int value()
	{
		return this.__value;
	}

	public String toString()
	{
		return this.__T;
	}

	// Must be initialized before the constants below, whose constructors register into it.
	private static GiftType[] __values = new GiftType[5];
	public static final int _uLogin = 0;
	public static final GiftType uLogin = new GiftType(0, 0, "uLogin");
	public static final int _uDisplay = 1;
	public static final GiftType uDisplay = new GiftType(1, 1, "uDisplay");
	public static final int _uShare = 2;
	public static final GiftType uShare = new GiftType(2, 2, "uShare");
	public static final int _uComment = 3;
	public static final GiftType uComment = new GiftType(3, 3, "uComment");
	public static final int _uHistory = 4;
	public static final GiftType uHistory = new GiftType(4, 4, "uHistory");
	private int __value;
	private String __T = new String();
}

/*
 * Hand-built enumeration of three action types, each a single instance with an int value and a
 * name. convert maps an int or a name back to its instance by linear search over the private
 * __values table, and value and toString return the two parts.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumActionType
	implements Serializable
{

	public static final EnumActionType ActionTypeDoNothing;
	public static final int _ActionTypeDoNothing = 0;
	public static final EnumActionType ActionTypeOpenWeb;
	public static final int _ActionTypeOpenWeb = 1;
	public static final EnumActionType ActionTypeOpenScheme;
	public static final int _ActionTypeOpenScheme = 2;
	private static EnumActionType __values[];
	private String __T;
	private int __value;

	/**
	 * Registers itself in __values at index, so the table must be allocated before the first
	 * instance is built, as the static block does.
	 */
	private EnumActionType(int index, int value, String name)
	{
		__T = new String();
		__value = value;
		__T = name;
		__values[index] = this;
	}

	public static EnumActionType convert(int value)
	{
		for(int i = 0; i < __values.length; i++)
			if(__values[i].value() == value)
				return __values[i];

		// Reached when no value matches, for example convert(3), which checks 0, 1 and 2 without
		// success. With assertions enabled this throws AssertionError; otherwise the method
		// returns null.
		assert false;
		return null;
	}

	public static EnumActionType convert(String name)
	{
		for(int i = 0; i < __values.length; i++)
			if(__values[i].toString().equals(name))
				return __values[i];

		assert false;
		return null;
	}

	public int value()
	{
		return __value;
	}

	@Override
	public String toString()
	{
		return __T;
	}

	static 
	{
		__values = new EnumActionType[3];
		ActionTypeDoNothing = new EnumActionType(0, 0, "ActionTypeDoNothing");
		ActionTypeOpenWeb = new EnumActionType(1, 1, "ActionTypeOpenWeb");
		ActionTypeOpenScheme = new EnumActionType(2, 2, "ActionTypeOpenScheme");
	}
}

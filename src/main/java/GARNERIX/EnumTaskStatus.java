/*
 * Three status constants with codes 0 to 2, each created once and stored in a static table at its
 * slot. convert maps a code or a name back to that same instance, and value() and toString() give
 * the two forms back, so converting either form returns the original object.
 */
package GARNERIX;

import java.io.Serializable;

/** 
 * EnumTaskStatus
 */ 
public final class EnumTaskStatus implements Serializable
{
	/**
	 * Must be declared before the three constants it is filled by, and sized to exactly three,
	 * because every slot is read during lookups.
	 */
	private static EnumTaskStatus __values[] = new EnumTaskStatus[3];

	public static final int _sForbidStatus = 0;
	public final static EnumTaskStatus sForbidStatus = new EnumTaskStatus(0, _sForbidStatus, "sForbidStatus");

	
	public static final int _sReceived = 1;
	public final static EnumTaskStatus  sReceived= new EnumTaskStatus(1, _sReceived, "sReceived");

	
	public static final int _sUnReceived = 2;
	public final static EnumTaskStatus sUnReceived = new EnumTaskStatus(2, _sUnReceived, "sUnReceived");

	/**
	 * For example, convert(1) skips sForbidStatus and returns sReceived.
	 */
	public static EnumTaskStatus convert(int value)
	{	
		for (int i = 0; i < __values.length; ++i)
			if (__values[i].value() == value)
				return __values[i];

		// Reached only for codes outside 0 to 2. It returns null unless assertions are enabled, in
		// which case it throws AssertionError.
		assert false;
		return null;
	}

	public static EnumTaskStatus convert(String str)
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

	private EnumTaskStatus(int index, int value, String str)
	{
			__T = str;
			__value = value;
			// Registration happens here, so every instance lands in the table at the index its
			// caller gives.
			__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}

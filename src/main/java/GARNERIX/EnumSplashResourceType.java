/*
 * Holds the two constants SplashResourceImage and SplashResourceVideo, each carrying an int code
 * and a name. The constructor fills a static table, and both convert overloads search that table
 * to turn a code or a name back into the shared instance.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumSplashResourceType implements Serializable
{
	/**
	 * Allocated before the constants because static fields initialize in textual order. A length
	 * of 2 must equal the constant count, or the lookups would reach a null slot.
	 */
	private static EnumSplashResourceType __values[] = new EnumSplashResourceType[2];

	public static final int _SplashResourceImage = 0;
	public final static EnumSplashResourceType SplashResourceImage = new EnumSplashResourceType(0, _SplashResourceImage, "SplashResourceImage");

	public static final int _SplashResourceVideo = 1;
	public final static EnumSplashResourceType SplashResourceVideo = new EnumSplashResourceType(1, _SplashResourceVideo, "SplashResourceVideo");

	/**
	 * For example, convert(1) misses at slot 0 and returns SplashResourceVideo from slot 1.
	 */
	public static EnumSplashResourceType convert(int value)
	{	
		for (int i = 0; i < __values.length; ++i)
			if (__values[i].value() == value)
				return __values[i];

		assert false;
		return null;
	}

	public static EnumSplashResourceType convert(String str)
	{	
		for (int i = 0; i < __values.length; ++i){
			if (__values[i].toString().equals(str))
					return __values[i];
		}
		// An unknown name yields null when assertions are off and AssertionError when they are on.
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

	private EnumSplashResourceType(int index, int value, String str)
	{
			__T = str;
			__value = value;
			__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}

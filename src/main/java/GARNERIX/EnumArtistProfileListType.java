/*
 * Hand-built enumeration with two constants, ArtistProfileListTypeArtist (0) and
 * ArtistProfileListTypeArtistVideo (1), each paired with an int constant of the same value and a
 * name returned by toString.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumArtistProfileListType
	implements Serializable
{

	public static final EnumArtistProfileListType ArtistProfileListTypeArtist;
	public static final int _ArtistProfileListTypeArtist = 0;
	public static final EnumArtistProfileListType ArtistProfileListTypeArtistVideo;
	public static final int _ArtistProfileListTypeArtistVideo = 1;
	private static EnumArtistProfileListType __values[];
	private String __T;
	private int __value;

	private EnumArtistProfileListType(int index, int value, String name)
	{
		__T = new String();
		__value = value;
		__T = name;
		__values[index] = this;
	}

	/**
	 * Returns the instance with the given value by scanning both entries. convert(1) returns
	 * ArtistProfileListTypeArtistVideo; any int other than 0 or 1 falls through to the assertion
	 * and then to null.
	 */
	public static EnumArtistProfileListType convert(int value)
	{
		for(int i = 0; i < __values.length; i++)
			if(__values[i].value() == value)
				return __values[i];

		assert false;
		return null;
	}

	public static EnumArtistProfileListType convert(String name)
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
		// Allocated before the constructors run because each constructor writes itself into this
		// array at its index; a smaller length would fail during class initialization.
		__values = new EnumArtistProfileListType[2];
		ArtistProfileListTypeArtist = new EnumArtistProfileListType(0, 0, "ArtistProfileListTypeArtist");
		ArtistProfileListTypeArtistVideo = new EnumArtistProfileListType(1, 1, "ArtistProfileListTypeArtistVideo");
	}
}

/*
 * Hand-built enumeration of seven artist profile data types with values 0 to 6, each with a public
 * instance and a public int constant. Instances exist only as the static constants. The private
 * constructor stores each in the __values table, which both convert methods search linearly to map
 * an int or a name back to its instance; value and toString give the two parts back.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumArtistProfileDataType
	implements Serializable
{

	public static final EnumArtistProfileDataType ArtistProfileDataTypeNone;
	public static final int _ArtistProfileDataTypeNone = 0;
	public static final EnumArtistProfileDataType ArtistProfileDataTypeVideo;
	public static final int _ArtistProfileDataTypeVideo = 1;
	public static final EnumArtistProfileDataType ArtistProfileDataTypeAlbum;
	public static final int _ArtistProfileDataTypeAlbum = 2;
	public static final EnumArtistProfileDataType ArtistProfileDataTypeContributor;
	public static final int _ArtistProfileDataTypeContributor = 3;
	public static final EnumArtistProfileDataType ArtistProfileDataTypeRecommendArtist;
	public static final int _ArtistProfileDataTypeRecommendArtist = 4;
	public static final EnumArtistProfileDataType ArtistProfileDataTypeLatestVideo;
	public static final int _ArtistProfileDataTypeLatestVideo = 5;
	public static final EnumArtistProfileDataType ArtistProfileDataTypeHottestVideo;
	public static final int _ArtistProfileDataTypeHottestVideo = 6;
	private static EnumArtistProfileDataType __values[];
	private String __T;
	private int __value;

	/**
	 * __T starts as a new String and is then replaced by name, so toString returns exactly the
	 * name passed here.
	 */
	private EnumArtistProfileDataType(int index, int value, String name)
	{
		__T = new String();
		__value = value;
		__T = name;
		__values[index] = this;
	}

	public static EnumArtistProfileDataType convert(int value)
	{
		for(int i = 0; i < __values.length; i++)
			if(__values[i].value() == value)
				return __values[i];

		// Reached only when no value matches, such as convert(7) or any negative number. The
		// caller gets null unless assertions are on, in which case an AssertionError is thrown.
		assert false;
		return null;
	}

	public static EnumArtistProfileDataType convert(String name)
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
		// Index and value coincide for every constant, so __values[i].value() equals i. convert
		// still compares values rather than indexing directly, so it would keep working if the two
		// diverged.
		__values = new EnumArtistProfileDataType[7];
		ArtistProfileDataTypeNone = new EnumArtistProfileDataType(0, 0, "ArtistProfileDataTypeNone");
		ArtistProfileDataTypeVideo = new EnumArtistProfileDataType(1, 1, "ArtistProfileDataTypeVideo");
		ArtistProfileDataTypeAlbum = new EnumArtistProfileDataType(2, 2, "ArtistProfileDataTypeAlbum");
		ArtistProfileDataTypeContributor = new EnumArtistProfileDataType(3, 3, "ArtistProfileDataTypeContributor");
		ArtistProfileDataTypeRecommendArtist = new EnumArtistProfileDataType(4, 4, "ArtistProfileDataTypeRecommendArtist");
		ArtistProfileDataTypeLatestVideo = new EnumArtistProfileDataType(5, 5, "ArtistProfileDataTypeLatestVideo");
		ArtistProfileDataTypeHottestVideo = new EnumArtistProfileDataType(6, 6, "ArtistProfileDataTypeHottestVideo");
	}
}

/*
 * Hand-built enumeration of five artist areas with values 0 to 4. Each has a public instance and a
 * matching int constant; being a compile-time constant, the int can serve as a switch label. Both
 * convert methods map back to the instance through the private __values table.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumArtistArea
	implements Serializable
{

	public static final EnumArtistArea ArtistAreaHongKongTaiWai;
	public static final int _ArtistAreaHongKongTaiWai = 0;
	public static final EnumArtistArea ArtistAreaChinaLand;
	public static final int _ArtistAreaChinaLand = 1;
	public static final EnumArtistArea ArtistAreaJapanSouthKorea;
	public static final int _ArtistAreaJapanSouthKorea = 2;
	public static final EnumArtistArea ArtistAreaEuropeAmerica;
	public static final int _ArtistAreaEuropeAmerica = 3;
	public static final EnumArtistArea ArtistAreaOtherArea;
	public static final int _ArtistAreaOtherArea = 4;
	private static EnumArtistArea __values[];
	private String __T;
	private int __value;

	private EnumArtistArea(int index, int value, String name)
	{
		__T = new String();
		__value = value;
		__T = name;
		__values[index] = this;
	}

	/**
	 * Scans __values in index order and returns the first instance whose value matches. Here index
	 * equals value, so convert(3) returns ArtistAreaEuropeAmerica on the fourth pass.
	 */
	public static EnumArtistArea convert(int value)
	{
		for(int i = 0; i < __values.length; i++)
			if(__values[i].value() == value)
				return __values[i];

		assert false;
		return null;
	}

	/**
	 * Matches names exactly and case-sensitively with String.equals. A null or unknown name
	 * matches nothing and falls through to the assertion.
	 */
	public static EnumArtistArea convert(String name)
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
		// The array length must equal the number of constructor calls below. One more instance
		// would throw ArrayIndexOutOfBoundsException during class initialization.
		__values = new EnumArtistArea[5];
		ArtistAreaHongKongTaiWai = new EnumArtistArea(0, 0, "ArtistAreaHongKongTaiWai");
		ArtistAreaChinaLand = new EnumArtistArea(1, 1, "ArtistAreaChinaLand");
		ArtistAreaJapanSouthKorea = new EnumArtistArea(2, 2, "ArtistAreaJapanSouthKorea");
		ArtistAreaEuropeAmerica = new EnumArtistArea(3, 3, "ArtistAreaEuropeAmerica");
		ArtistAreaOtherArea = new EnumArtistArea(4, 4, "ArtistAreaOtherArea");
	}
}

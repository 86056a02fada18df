/*
 * Defines eight fixed singleton instances, each pairing an int code with its own name as text, and
 * converts between them and raw codes or names. Each private constructor call registers its
 * instance in the static valueTable at the given slot, so the table is filled as a side effect of
 * static initialization, in textual order. The two convert methods scan that table linearly, and
 * value() and toString() expose the code and text that convert matches against. Here every slot
 * index equals the code, so slot i holds the instance whose value() is i.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumArtistProfileType implements Serializable {
    public static final int _ArtistProfileTypeChart = 0;

    public static final int _ArtistProfileTypeVideo = 1;

    public static final int _ArtistProfileTypeRecommendArtist = 2;

    public static final int _ArtistProfileTypeLatestVideo = 3;

    public static final int _ArtistProfileTypeHottestVideo = 4;

    public static final int _ArtistProfileTypeAlbum = 5;

    public static final int _ArtistProfileTypeContributor = 6;

    public static final int _ArtistProfileTypeVideoTag = 7;

    // 须在实例常量之前初始化，构造函数会写入此表
    private static EnumArtistProfileType[] valueTable = new EnumArtistProfileType[8];

    /**
     * The first constructor argument is the table slot and the second is the code returned by
     * value(). Because they are separate parameters, a new constant needs both a free slot below
     * the table length and a code not used elsewhere.
     */
    public static final EnumArtistProfileType ArtistProfileTypeChart = new EnumArtistProfileType(0,
                                                                                                 _ArtistProfileTypeChart,
                                                                                                 "ArtistProfileTypeChart");
    public static final EnumArtistProfileType ArtistProfileTypeVideo = new EnumArtistProfileType(1,
                                                                                                 _ArtistProfileTypeVideo,
                                                                                                 "ArtistProfileTypeVideo");
    public static final EnumArtistProfileType ArtistProfileTypeRecommendArtist = new EnumArtistProfileType(2,
                                                                                                           _ArtistProfileTypeRecommendArtist,
                                                                                                           "ArtistProfileTypeRecommendArtist");
    public static final EnumArtistProfileType ArtistProfileTypeLatestVideo = new EnumArtistProfileType(3,
                                                                                                       _ArtistProfileTypeLatestVideo,
                                                                                                       "ArtistProfileTypeLatestVideo");
    public static final EnumArtistProfileType ArtistProfileTypeHottestVideo = new EnumArtistProfileType(4,
                                                                                                        _ArtistProfileTypeHottestVideo,
                                                                                                        "ArtistProfileTypeHottestVideo");
    public static final EnumArtistProfileType ArtistProfileTypeAlbum = new EnumArtistProfileType(5,
                                                                                                 _ArtistProfileTypeAlbum,
                                                                                                 "ArtistProfileTypeAlbum");
    public static final EnumArtistProfileType ArtistProfileTypeContributor = new EnumArtistProfileType(6,
                                                                                                       _ArtistProfileTypeContributor,
                                                                                                       "ArtistProfileTypeContributor");
    public static final EnumArtistProfileType ArtistProfileTypeVideoTag = new EnumArtistProfileType(7,
                                                                                                    _ArtistProfileTypeVideoTag,
                                                                                                    "ArtistProfileTypeVideoTag");
    private String text = new String();

    /**
     * Returns the first instance whose code matches, checking slots from 0 upward. For example,
     * convert(5) stops at slot 5 and returns ArtistProfileTypeAlbum.
     */
    public static EnumArtistProfileType convert(int value) {
        {
            for (int i = 0; i < valueTable.length; i++) {
                if (valueTable[i].value() == value) {
                    return valueTable[i];
                }
            }
        }

        // On an unknown code the assert throws AssertionError only when assertions are enabled
        // with -ea. Otherwise the method returns null, so callers must be ready for null.
        assert false;
        return null;
    }

    public static EnumArtistProfileType convert(String str) {
        {
            for (int i = 0; i < valueTable.length; i++) {
                // Matching is on the exact, case-sensitive name text. A null argument never equals
                // a name, so it falls through to the not-found path.
                if (valueTable[i].toString().equals(str)) {
                    return valueTable[i];
                }
            }
        }

        assert false;
        return null;
    }

    public int value() {
        return code;
    }

    private int code = 0;

    public String toString() {
        return text;
    }

    private EnumArtistProfileType(int index, int value, String str) {
        text = str;
        code = value;
        valueTable[index] = this;
    }
}

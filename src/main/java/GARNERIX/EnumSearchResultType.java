/*
 * Holds three singleton instances with codes 0, 1 and 2, each written by its constructor into the
 * same-numbered slot of valueTable during static initialization. convert(int) and convert(String)
 * search that table in slot order, and value() and toString() return the code and name they
 * compare against.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumSearchResultType implements Serializable {
    public static final int _SearchResultTypeArtist = 0;

    public static final int _SearchResultTypeUser = 1;

    public static final int _SearchResultTypeVideo = 2;

    // 须在实例常量之前初始化，构造函数会写入此表
    private static EnumSearchResultType[] valueTable = new EnumSearchResultType[3];

    public static final EnumSearchResultType SearchResultTypeArtist = new EnumSearchResultType(0,
                                                                                               _SearchResultTypeArtist,
                                                                                               "SearchResultTypeArtist");
    public static final EnumSearchResultType SearchResultTypeUser = new EnumSearchResultType(1,
                                                                                             _SearchResultTypeUser,
                                                                                             "SearchResultTypeUser");
    public static final EnumSearchResultType SearchResultTypeVideo = new EnumSearchResultType(2,
                                                                                              _SearchResultTypeVideo,
                                                                                              "SearchResultTypeVideo");
    private String text = new String();

    public static EnumSearchResultType convert(int value) {
        {
            for (int i = 0; i < valueTable.length; i++) {
                if (valueTable[i].value() == value) {
                    return valueTable[i];
                }
            }
        }

        assert false;
        return null;
    }

    /**
     * Uses String.equals, so the match is exact and case-sensitive: "SearchResultTypeUser" returns
     * SearchResultTypeUser, while "searchresulttypeuser" falls through.
     */
    public static EnumSearchResultType convert(String str) {
        {
            for (int i = 0; i < valueTable.length; i++) {
                if (valueTable[i].toString().equals(str)) {
                    return valueTable[i];
                }
            }
        }

        // Without -ea the assert does nothing and the caller receives null.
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

    /**
     * The index argument only picks the table slot, and value() reports the separate code
     * argument, which here happens to equal it.
     */
    private EnumSearchResultType(int index, int value, String str) {
        text = str;
        code = value;
        valueTable[index] = this;
    }
}

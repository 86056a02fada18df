/*
 * Represents a two-valued flag as singleton instances with codes 0 and 1. They are kept in a
 * static table that the private constructor fills and that the convert methods search by code or
 * by name.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumClearUndealCountFlag implements Serializable {
    public static final int _FlagClearUndealCount = 0;

    public static final int _FlagNoClearUndealCount = 1;

    // 须在实例常量之前初始化，构造函数会写入此表
    private static EnumClearUndealCountFlag[] valueTable = new EnumClearUndealCountFlag[2];

    public static final EnumClearUndealCountFlag FlagClearUndealCount = new EnumClearUndealCountFlag(0,
                                                                                                     _FlagClearUndealCount,
                                                                                                     "FlagClearUndealCount");
    public static final EnumClearUndealCountFlag FlagNoClearUndealCount = new EnumClearUndealCountFlag(1,
                                                                                                       _FlagNoClearUndealCount,
                                                                                                       "FlagNoClearUndealCount");
    private String text = new String();

    /**
     * Walks both slots in order. Every slot must hold an instance, because an empty slot would
     * make valueTable[i].value() throw NullPointerException, so the table length must match the
     * number of constants.
     */
    public static EnumClearUndealCountFlag convert(int value) {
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

    public static EnumClearUndealCountFlag convert(String str) {
        {
            for (int i = 0; i < valueTable.length; i++) {
                if (valueTable[i].toString().equals(str)) {
                    return valueTable[i];
                }
            }
        }

        assert false;
        return null;
    }

    /**
     * Returns the code given to the constructor, which is the same number convert(int) accepts, so
     * the two round-trip: convert(FlagNoClearUndealCount.value()) returns FlagNoClearUndealCount.
     */
    public int value() {
        return code;
    }

    private int code = 0;

    public String toString() {
        return text;
    }

    private EnumClearUndealCountFlag(int index, int value, String str) {
        text = str;
        code = value;
        valueTable[index] = this;
    }
}

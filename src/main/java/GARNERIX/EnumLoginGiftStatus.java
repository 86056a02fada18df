/*
 * Defines three singleton instances with codes 0, 1 and 2, each stored at the matching slot of
 * valueTable by its constructor. It resolves a raw code or an exact name to one of them by linear
 * search.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumLoginGiftStatus implements Serializable {
    public static final int _GiftReceived = 0;

    public static final int _GiftUnReceive = 1;

    public static final int _GiftFuture = 2;

    // 须在实例常量之前初始化，构造函数会写入此表
    private static EnumLoginGiftStatus[] valueTable = new EnumLoginGiftStatus[3];

    public static final EnumLoginGiftStatus GiftReceived = new EnumLoginGiftStatus(0, _GiftReceived, "GiftReceived");
    public static final EnumLoginGiftStatus GiftUnReceive = new EnumLoginGiftStatus(1, _GiftUnReceive,
                                                                                    "GiftUnReceive");
    public static final EnumLoginGiftStatus GiftFuture = new EnumLoginGiftStatus(2, _GiftFuture, "GiftFuture");
    private String text = new String();

    /**
     * For example, convert(2) checks slots 0, 1 and 2 and returns GiftFuture, while convert(3)
     * finds nothing and returns null when assertions are off.
     */
    public static EnumLoginGiftStatus convert(int value) {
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

    public static EnumLoginGiftStatus convert(String str) {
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

    public int value() {
        return code;
    }

    private int code = 0;

    /**
     * The returned text is the constant's own name, which is also the key convert(String) accepts.
     */
    public String toString() {
        return text;
    }

    private EnumLoginGiftStatus(int index, int value, String str) {
        text = str;
        code = value;
        valueTable[index] = this;
    }
}

/*
 * Provides two singleton instances with codes 0 and 1. It looks them up from a raw code or from
 * their exact name by scanning the constructor-filled valueTable.
 */
package GARNERIX;

import java.io.Serializable;

/** 信息流类型 */
public final class EnumFeedType implements Serializable {
    public static final int _EnumFeedVideo = 0;

    public static final int _EnumFeedVideoSet = 1;

    // 须在实例常量之前初始化，构造函数会写入此表
    private static EnumFeedType[] valueTable = new EnumFeedType[2];

    public static final EnumFeedType EnumFeedVideo = new EnumFeedType(0, _EnumFeedVideo, "EnumFeedVideo");
    public static final EnumFeedType EnumFeedVideoSet = new EnumFeedType(1, _EnumFeedVideoSet, "EnumFeedVideoSet");
    private String text = new String();

    public static EnumFeedType convert(int value) {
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
     * Only the full names "EnumFeedVideo" and "EnumFeedVideoSet" match. Any other string,
     * including null, ends at the assert and then returns null.
     */
    public static EnumFeedType convert(String str) {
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

    public String toString() {
        return text;
    }

    /**
     * Slot and code coincide for both constants here, but lookup never relies on that.
     */
    private EnumFeedType(int index, int value, String str) {
        text = str;
        code = value;
        valueTable[index] = this;
    }
}

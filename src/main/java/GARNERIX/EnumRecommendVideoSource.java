/*
 * Defines three singleton instances whose codes are 100, 200 and 300, stored in valueTable slots 0
 * to 2 by the private constructor. The convert methods map a code or an exact name back to the
 * instance by scanning the table, and value() returns the code.
 */
package GARNERIX;

import java.io.Serializable;

/** 推荐视频的来源 */
public final class EnumRecommendVideoSource implements Serializable {
    public static final int _EnumSourceRecommend = 100;

    public static final int _EnumSourceFirstPublic = 200;

    public static final int _EnumSourceHotMv = 300;

    // 须在实例常量之前初始化，构造函数会写入此表
    private static EnumRecommendVideoSource[] valueTable = new EnumRecommendVideoSource[3];

    /**
     * The slot argument is not derived from the code, so a new constant needs the next slot, a
     * larger table and a code distinct from 100, 200 and 300.
     */
    public static final EnumRecommendVideoSource EnumSourceRecommend = new EnumRecommendVideoSource(0,
                                                                                                    _EnumSourceRecommend,
                                                                                                    "EnumSourceRecommend");
    public static final EnumRecommendVideoSource EnumSourceFirstPublic = new EnumRecommendVideoSource(1,
                                                                                                      _EnumSourceFirstPublic,
                                                                                                      "EnumSourceFirstPublic");
    public static final EnumRecommendVideoSource EnumSourceHotMv = new EnumRecommendVideoSource(2,
                                                                                                _EnumSourceHotMv,
                                                                                                "EnumSourceHotMv");
    private String text = new String();

    /**
     * Slot numbers are never accepted here: convert(1) returns null with assertions off, while
     * convert(200) returns EnumSourceFirstPublic from slot 1.
     */
    public static EnumRecommendVideoSource convert(int value) {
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
     * The search uses the constructor names such as "EnumSourceHotMv", so codes written as text,
     * such as "300", do not match.
     */
    public static EnumRecommendVideoSource convert(String str) {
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

    private EnumRecommendVideoSource(int index, int value, String str) {
        text = str;
        code = value;
        valueTable[index] = this;
    }
}

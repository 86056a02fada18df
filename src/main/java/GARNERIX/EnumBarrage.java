/*
 * Holds two singleton instances with codes 0 and 1, each registered by its constructor into
 * valueTable. It converts a code or a name back to the matching instance by scanning that table.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumBarrage implements Serializable {
    public static final int _BarrageComment = 0;

    public static final int _BarrageStar = 1;

    // 须在实例常量之前初始化，构造函数会写入此表
    private static EnumBarrage[] valueTable = new EnumBarrage[2];

    public static final EnumBarrage BarrageComment = new EnumBarrage(0, _BarrageComment, "BarrageComment");
    public static final EnumBarrage BarrageStar = new EnumBarrage(1, _BarrageStar, "BarrageStar");
    private String text = new String();

    /**
     * A code other than 0 or 1 finds no match, and with assertions off it yields null rather than
     * an exception.
     */
    public static EnumBarrage convert(int value) {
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

    public static EnumBarrage convert(String str) {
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
     * Each slot is written once, during static initialization of the class.
     */
    private EnumBarrage(int index, int value, String str) {
        text = str;
        code = value;
        valueTable[index] = this;
    }
}

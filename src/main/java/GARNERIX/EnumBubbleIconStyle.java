/*
 * Maps the codes 0 and 1 to two singleton instances and back, and maps each instance's name text
 * to it. The private constructor stores every instance in valueTable, which both convert methods
 * scan in order.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumBubbleIconStyle implements Serializable {
    public static final int _EnumBubbleIconSquare = 0;

    public static final int _EnumBubbleIconCircle = 1;

    // 须在实例常量之前初始化，构造函数会写入此表
    private static EnumBubbleIconStyle[] valueTable = new EnumBubbleIconStyle[2];

    public static final EnumBubbleIconStyle EnumBubbleIconSquare = new EnumBubbleIconStyle(0, _EnumBubbleIconSquare,
                                                                                           "EnumBubbleIconSquare");
    public static final EnumBubbleIconStyle EnumBubbleIconCircle = new EnumBubbleIconStyle(1, _EnumBubbleIconCircle,
                                                                                           "EnumBubbleIconCircle");
    private String text = new String();

    public static EnumBubbleIconStyle convert(int value) {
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
     * Compares against toString(), which returns the name passed to the constructor. So
     * "EnumBubbleIconCircle" returns EnumBubbleIconCircle, while "circle" returns null once
     * assertions are off.
     */
    public static EnumBubbleIconStyle convert(String str) {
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

    /**
     * This initializer runs before the constructor body on each instantiation, so the code
     * assigned by the constructor is the value that stays.
     */
    private int code = 0;

    public String toString() {
        return text;
    }

    private EnumBubbleIconStyle(int index, int value, String str) {
        text = str;
        code = value;
        valueTable[index] = this;
    }
}

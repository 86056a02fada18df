/*
 * Keeps three singleton instances with codes 1, 2 and 3 in valueTable, filled by the private
 * constructor. It converts codes and names back to those instances by scanning.
 */
package GARNERIX;

import java.io.Serializable;

/** 推送通知类型 */
public final class EnumPushType implements Serializable {
    public static final int _PushTypeOperate = 1;

    public static final int _PushTypeRedDot = 2;

    public static final int _PushTypeFollow = 3;

    // 须在实例常量之前初始化，构造函数会写入此表
    private static EnumPushType[] valueTable = new EnumPushType[3];

    /**
     * Codes start at 1 while slots start at 0, so each instance sits one slot below its code.
     */
    public static final EnumPushType PushTypeOperate = new EnumPushType(0, _PushTypeOperate, "PushTypeOperate");
    public static final EnumPushType PushTypeRedDot = new EnumPushType(1, _PushTypeRedDot, "PushTypeRedDot");
    public static final EnumPushType PushTypeFollow = new EnumPushType(2, _PushTypeFollow, "PushTypeFollow");
    private String text = new String();

    /**
     * convert(0) finds no match and returns null with assertions off, while convert(3) scans to
     * slot 2 and returns PushTypeFollow.
     */
    public static EnumPushType convert(int value) {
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

    public static EnumPushType convert(String str) {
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
     * Called only from the three static initializers above, since the constructor is private.
     */
    private EnumPushType(int index, int value, String str) {
        text = str;
        code = value;
        valueTable[index] = this;
    }
}

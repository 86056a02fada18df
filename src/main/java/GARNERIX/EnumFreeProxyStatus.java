/*
 * Models two states as singleton instances with codes 0 and 1. The private constructor records
 * each in valueTable, and the convert methods turn a stored code or name back into the shared
 * instance.
 */
package GARNERIX;

import java.io.Serializable;

/** 免流代理服务开关状态 */
public final class EnumFreeProxyStatus implements Serializable {
    public static final int _EnumFreeProxyClose = 0;

    public static final int _EnumFreeProxyOpen = 1;

    // 须在实例常量之前初始化，构造函数会写入此表
    private static EnumFreeProxyStatus[] valueTable = new EnumFreeProxyStatus[2];

    public static final EnumFreeProxyStatus EnumFreeProxyClose = new EnumFreeProxyStatus(0, _EnumFreeProxyClose,
                                                                                         "EnumFreeProxyClose");
    public static final EnumFreeProxyStatus EnumFreeProxyOpen = new EnumFreeProxyStatus(1, _EnumFreeProxyOpen,
                                                                                        "EnumFreeProxyOpen");
    private String text = new String();

    /**
     * Returns the same shared instance on every call for a given code, so results can be compared
     * with == against the constants. An unmatched code gives null when assertions are off.
     */
    public static EnumFreeProxyStatus convert(int value) {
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

    public static EnumFreeProxyStatus convert(String str) {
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
     * Yields the int code, 0 for EnumFreeProxyClose and 1 for EnumFreeProxyOpen, which
     * convert(int) maps back to the instance.
     */
    public int value() {
        return code;
    }

    private int code = 0;

    public String toString() {
        return text;
    }

    private EnumFreeProxyStatus(int index, int value, String str) {
        text = str;
        code = value;
        valueTable[index] = this;
    }
}

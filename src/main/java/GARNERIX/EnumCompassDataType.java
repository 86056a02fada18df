/*
 * Defines sixteen singleton instances whose codes are not contiguous: 0 to 4, then 10, then 20 to
 * 29. The constructor's slot argument runs 0 to 15 independently of the code, and each instance is
 * written into valueTable at that slot during static initialization. The convert methods search
 * the table by code or by exact name, and value() and toString() supply what they compare.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumCompassDataType implements Serializable {
    public static final int _opertime = 0;

    public static final int _login_src = 1;

    public static final int _op1 = 2;

    public static final int _op2 = 3;

    public static final int _op3 = 4;

    public static final int _login_times = 10;

    public static final int _mvid = 20;

    public static final int _path1 = 21;

    public static final int _path2 = 22;

    public static final int _path3 = 23;

    public static final int _int1 = 24;

    public static final int _int2 = 25;

    public static final int _int3 = 26;

    public static final int _str1 = 27;

    public static final int _str2 = 28;

    public static final int _str3 = 29;

    // 须在实例常量之前初始化，构造函数会写入此表
    private static EnumCompassDataType[] valueTable = new EnumCompassDataType[16];

    public static final EnumCompassDataType opertime = new EnumCompassDataType(0, _opertime, "opertime");
    public static final EnumCompassDataType login_src = new EnumCompassDataType(1, _login_src, "login_src");
    public static final EnumCompassDataType op1 = new EnumCompassDataType(2, _op1, "op1");
    public static final EnumCompassDataType op2 = new EnumCompassDataType(3, _op2, "op2");
    public static final EnumCompassDataType op3 = new EnumCompassDataType(4, _op3, "op3");
    /**
     * From here slot and code diverge: login_times sits in slot 5 but has code 10, and mvid sits
     * in slot 6 with code 20.
     */
    public static final EnumCompassDataType login_times = new EnumCompassDataType(5, _login_times, "login_times");
    public static final EnumCompassDataType mvid = new EnumCompassDataType(6, _mvid, "mvid");
    public static final EnumCompassDataType path1 = new EnumCompassDataType(7, _path1, "path1");
    public static final EnumCompassDataType path2 = new EnumCompassDataType(8, _path2, "path2");
    public static final EnumCompassDataType path3 = new EnumCompassDataType(9, _path3, "path3");
    public static final EnumCompassDataType int1 = new EnumCompassDataType(10, _int1, "int1");
    public static final EnumCompassDataType int2 = new EnumCompassDataType(11, _int2, "int2");
    public static final EnumCompassDataType int3 = new EnumCompassDataType(12, _int3, "int3");
    public static final EnumCompassDataType str1 = new EnumCompassDataType(13, _str1, "str1");
    public static final EnumCompassDataType str2 = new EnumCompassDataType(14, _str2, "str2");
    public static final EnumCompassDataType str3 = new EnumCompassDataType(15, _str3, "str3");
    private String text = new String();

    /**
     * Because codes are sparse, the slot cannot be computed from the code, so the loop scans.
     * convert(10) compares slots 0 to 5 and returns login_times, whereas convert(5), which lies in
     * a gap, matches nothing.
     */
    public static EnumCompassDataType convert(int value) {
        {
            for (int i = 0; i < valueTable.length; i++) {
                if (valueTable[i].value() == value) {
                    return valueTable[i];
                }
            }
        }

        // With assertions disabled, a gap code such as 5 or 15 returns null.
        assert false;
        return null;
    }

    public static EnumCompassDataType convert(String str) {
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
     * Codes must stay unique, because if two slots shared one, convert(int) would always return
     * the lower slot.
     */
    private EnumCompassDataType(int index, int value, String str) {
        text = str;
        code = value;
        valueTable[index] = this;
    }
}

/*
 * Defines six singleton instances: five take codes 0 to 4 and the last takes code 11, while slots
 * in valueTable run 0 to 5. Each constructor call stores its instance at its slot, and the convert
 * methods search that table by code or by exact name.
 */
package GARNERIX;

import java.io.Serializable;

public final class EnumPhotoSpec implements Serializable {
    public static final int _PhotoSpecOrigin = 0;

    public static final int _PhotoSpecBig = 1;

    public static final int _PhotoSpecMedium = 2;

    public static final int _PhotoSpecSmall = 3;

    public static final int _PhotoSpecHD = 4;

    public static final int _PhotoSpecCurrent = 11;

    // 须在实例常量之前初始化，构造函数会写入此表
    private static EnumPhotoSpec[] valueTable = new EnumPhotoSpec[6];

    public static final EnumPhotoSpec PhotoSpecOrigin = new EnumPhotoSpec(0, _PhotoSpecOrigin, "PhotoSpecOrigin");
    public static final EnumPhotoSpec PhotoSpecBig = new EnumPhotoSpec(1, _PhotoSpecBig, "PhotoSpecBig");
    public static final EnumPhotoSpec PhotoSpecMedium = new EnumPhotoSpec(2, _PhotoSpecMedium, "PhotoSpecMedium");
    public static final EnumPhotoSpec PhotoSpecSmall = new EnumPhotoSpec(3, _PhotoSpecSmall, "PhotoSpecSmall");
    public static final EnumPhotoSpec PhotoSpecHD = new EnumPhotoSpec(4, _PhotoSpecHD, "PhotoSpecHD");
    /**
     * PhotoSpecCurrent occupies slot 5 but carries code 11, so value() returns 11 and convert(11)
     * finds it only after scanning all six slots.
     */
    public static final EnumPhotoSpec PhotoSpecCurrent = new EnumPhotoSpec(5, _PhotoSpecCurrent, "PhotoSpecCurrent");
    private String text = new String();

    /**
     * convert(5) matches no instance, since no code is 5. It returns null with assertions disabled
     * or throws AssertionError with them enabled.
     */
    public static EnumPhotoSpec convert(int value) {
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

    public static EnumPhotoSpec convert(String str) {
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

    private EnumPhotoSpec(int index, int value, String str) {
        text = str;
        code = value;
        valueTable[index] = this;
    }
}

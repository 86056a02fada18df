/*
 * Maps a lowercased device model string to a constant of the matching brand enum from
 * IMoblieModelConfig, and raises a ModelQuirks flag for the few models that need one. Each handle
 * method converts the model with toEnumName, looks it up with valueOf, and returns quietly if no
 * constant matches. ModelQuirks calls at most one handler, chosen by manufacturer, from its static
 * initializer. The handlers are synchronized on the shared instance and write static fields of
 * ModelQuirks. Listed models without a flag are matched but change nothing.
 */
package com.tencent.mv.common.kapalaiadapter;

public class ModelConfigDispatcher implements IMoblieModelConfig {
    /**
     * Created lazily by getInstance and null until the first call.
     */
    private static ModelConfigDispatcher instance = null;

    private ModelConfigDispatcher() { }

    public static ModelConfigDispatcher getInstance() {
        if (instance == null) {
            synchronized (ModelConfigDispatcher.class) {
                // Checked again under the class lock so that a thread which waited on the lock
                // reuses the instance built by the thread ahead of it.
                if (instance == null) {
                    instance = new ModelConfigDispatcher();
                }
            }
        }
        return instance;
    }

    // 处理三星
    public synchronized void handleSamsung(String phoneModel) {
        SAMSUNG phone = null;
        try {
            // An unlisted model makes valueOf throw IllegalArgumentException, and a null model
            // makes toEnumName throw NullPointerException. Both land in the catch and leave every
            // flag untouched. For example, "gt-s5830i" becomes "_GT_S5830I" and matches.
            phone = SAMSUNG.valueOf(toEnumName(phoneModel));
        } catch (Exception e) {
            // do nothing
            return;
        }

        // Every Samsung case only breaks, so a match here sets no flag.
        switch (phone) {
            case _GT_S5830I:
                break;
            case _SCH_I699:
                break;
            case _GT_I8160:
                break;
            case _GT_S7568:
                break;
            case _SCH_I739:
                break;
            case _GT_I9008L:
                break;
        }
    }

    // 处理天宇
    public synchronized void handleTianyu(String phoneModel) {
        TIANYU phone = null;
        try {
            phone = TIANYU.valueOf(toEnumName(phoneModel));
        } catch (Exception e) {
            // do nothing
            return;
        }
        switch (phone) {
            case _T580:
                break;
            case _K_TOUCH_T619:
                break;
            case _K_TOUCH_T621:
                // This is the only Tianyu model that marks the device as special; "k-touch t621"
                // reaches it as "_K_TOUCH_T621".
                ModelQuirks.specialModel = true;
                break;
        }
    }

    //处理联想
    public synchronized void handleLenovo(String phoneModel) {
        LENOVO phone = null;
        try {
            phone = LENOVO.valueOf(toEnumName(phoneModel));
        } catch (Exception e) {
            return;
        }
        switch (phone) {
            case _LENOVO_P700:
                break;
            case _LENOVO_S880:
                break;
            case _LENOVO_A798T:
                break;
        }
    }

    //处理中兴
    public synchronized void handleZte(String phoneModel) {
        ZTE phone = null;
        try {
            phone = ZTE.valueOf(toEnumName(phoneModel));
        } catch (Exception e) {
            return;
        }
        switch (phone) {
            case _ZTE_T_U960S:
                break;
            case _ZTE_U880S:
                break;
        }
    }

    //处理华为
    public synchronized void handleHuawei(String phoneModel) {
        HUAWEI phone = null;
        try {
            phone = HUAWEI.valueOf(toEnumName(phoneModel));
        } catch (Exception e) {
            return;
        }
        switch (phone) {
            case _HUAWEI_Y_220T:
                break;
            // For example, "huawei-c8650+" becomes "_HUAWEI_C8650_", because the hyphen, the space
            // and the plus sign each turn into an underscore.
            case _HUAWEI_C8650_:
                break;
            case _HUAWEI_Y210_0010:
                break;
            // Both C8813 variants fall through to the same flag.
            case _HUAWEI_C8813D:
            case _HUAWEI_C8813:
                ModelQuirks.huaweiModel = true;
                break;
        }
    }

    //处理酷派
    public synchronized void handleKupai(String phoneModel) {
        KUPAI phone = null;
        try {
            phone = KUPAI.valueOf(toEnumName(phoneModel));
        } catch (Exception e) {
            return;
        }
        switch (phone) {
            case _8150D:
                break;
            case _COOLPAD_W706:
                break;
            case _5832:
                break;
        }
    }

    //处理OPPO
    public synchronized void handleOppo(String phoneModel) {
        OPPO phone = null;
        try {
            phone = OPPO.valueOf(toEnumName(phoneModel));
        } catch (Exception e) {
            return;
        }
        // A single-constant switch, so a match sets nothing.
        switch (phone) {
            case _X907:
                break;
        }
    }

    //处理HTC
    public synchronized void handleHtc(String phoneModel) {
        HTC phone = null;
        try {
            phone = HTC.valueOf(toEnumName(phoneModel));
        } catch (Exception e) {
            return;
        }
        switch (phone) {
            case _HTC_SENSATION_Z710E:
                break;
        }
    }

    //处理步步高(BBK)
    public synchronized void handleBbk(String PhoneModel) {
        BBK phone = null;
        try {
            phone = BBK.valueOf(toEnumName(PhoneModel));
        } catch (Exception e) {
            return;
        }
        switch (phone) {
            case _VIVO_E1T:
                break;
        }
    }

    //处理小米
    public synchronized void handleXiaomi(String phoneModel) {
        XIAOMI phone = null;
        try {
            phone = XIAOMI.valueOf(toEnumName(phoneModel));
        } catch (Exception e) {
            return;
        }
        switch (phone) {
            case _MI_3:
                // MI 3 and MI 2A set the Xiaomi flag, which ModelCompatManager.isXiaomiModel
                // reads; MI ONE C1 sets the special flag instead.
                ModelQuirks.xiaomiModel = true;
                break;
            case _MI_ONE_C1:
                ModelQuirks.specialModel = true;
                break;
            case _MI_2A:
                ModelQuirks.xiaomiModel = true;
                break;
        }
    }

    //处理LG
    public synchronized void handleLg(String PhoneModel) {
        LG phone = null;
        try {
            phone = LG.valueOf(toEnumName(PhoneModel));
        } catch (Exception e) {
            return;
        }
        switch (phone) {
            case _NEXUS_4:
                break;
        }
    }

    public synchronized void handleMeizu(String phoneModel) {
        MEIZU phone = null;
        try {
            phone = MEIZU.valueOf(toEnumName(phoneModel));
        } catch (Exception e) {
            return;
        }
        switch (phone) {
            case _M032:
                // Both listed Meizu models set the same flag.
                ModelQuirks.meizuModel = true;
                break;
            case _M356:
                ModelQuirks.meizuModel = true;
                break;
        }
    }

    /**
     * Builds the constant name: a leading underscore, since a Java identifier such as 8150D cannot
     * start with a digit, then the model with each hyphen, whitespace character or plus sign
     * replaced by an underscore, uppercased in the root locale. For example, "coolpad w706" gives
     * "_COOLPAD_W706" and "8150d" gives "_8150D".
     */
    private String toEnumName(String phoneModel) {
        StringBuffer sb = new StringBuffer();
        sb.append("_");
        sb.append(phoneModel.replaceAll("[-\\s+]", "_").toUpperCase(java.util.Locale.ROOT));
        return sb.toString();
    }
}

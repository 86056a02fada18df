/*
 * Builds per-vendor lookup tables that turn a phone-model enum constant into a small case number,
 * so code can branch on a model with a plain int switch. Each array is sized to its enum's
 * values() and indexed by a constant's ordinal. Listed constants get 1, 2, 3 in the order written,
 * and every other slot stays 0. The tables are filled once, when the class is first initialised.
 * Each assignment sits in its own try, so a constant that no longer exists leaves its slot at 0
 * without stopping the assignments after it.
 */
package com.tencent.mv.common.kapalaiadapter;

/**
 * 各厂商机型枚举在 switch 语句中使用的序号映射表
 */
class ModelConfigSwitchMaps {
    /**
     * The MEIZU table is allocated in its field initializer, which runs before the static block,
     * so the first assignments below can index it directly; the other tables are allocated inside
     * the block, each just before it is filled.
     */
    static final int[] SWITCH_MAP_MEIZU = new int[IMoblieModelConfig.MEIZU.values().length];
    static final int[] SWITCH_MAP_LG;
    static final int[] SWITCH_MAP_XIAOMI;
    static final int[] SWITCH_MAP_BBK;
    static final int[] SWITCH_MAP_HTC;
    static final int[] SWITCH_MAP_OPPO;
    static final int[] SWITCH_MAP_KUPAI;
    static final int[] SWITCH_MAP_HUAWEI;
    static final int[] SWITCH_MAP_ZTE;
    static final int[] SWITCH_MAP_LENOVO;
    static final int[] SWITCH_MAP_TIANYU;
    static final int[] SWITCH_MAP_SAMSUNG;

    static {
        // NoSuchFieldError is thrown when the enum class in use lacks the named constant; catching
        // it keeps class initialisation from failing and leaves that slot at 0, which a switch
        // over the table treats as no matching case.
        try {
            SWITCH_MAP_MEIZU[IMoblieModelConfig.MEIZU._M032.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP_MEIZU[IMoblieModelConfig.MEIZU._M356.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Sizing from values().length makes every ordinal of the enum a valid index, so a lookup
        // by ordinal() never goes out of bounds for this enum.
        SWITCH_MAP_LG = new int[IMoblieModelConfig.LG.values().length];
        try {
            SWITCH_MAP_LG[IMoblieModelConfig.LG._NEXUS_4.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP_XIAOMI = new int[IMoblieModelConfig.XIAOMI.values().length];
        try {
            SWITCH_MAP_XIAOMI[IMoblieModelConfig.XIAOMI._MI_3.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Worked example: if _MI_2A had ordinal 5, SWITCH_MAP_XIAOMI[5] would become 2, so a
            // switch reading the table for _MI_2A takes case 2, while an unlisted XIAOMI constant
            // reads 0 and takes no numbered case.
            SWITCH_MAP_XIAOMI[IMoblieModelConfig.XIAOMI._MI_2A.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP_XIAOMI[IMoblieModelConfig.XIAOMI._MI_ONE_C1.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP_BBK = new int[IMoblieModelConfig.BBK.values().length];
        try {
            SWITCH_MAP_BBK[IMoblieModelConfig.BBK._VIVO_E1T.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP_HTC = new int[IMoblieModelConfig.HTC.values().length];
        try {
            SWITCH_MAP_HTC[IMoblieModelConfig.HTC._HTC_SENSATION_Z710E.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP_OPPO = new int[IMoblieModelConfig.OPPO.values().length];
        try {
            SWITCH_MAP_OPPO[IMoblieModelConfig.OPPO._X907.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP_KUPAI = new int[IMoblieModelConfig.KUPAI.values().length];
        try {
            SWITCH_MAP_KUPAI[IMoblieModelConfig.KUPAI._8150D.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP_KUPAI[IMoblieModelConfig.KUPAI._COOLPAD_W706.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP_KUPAI[IMoblieModelConfig.KUPAI._5832.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Numbers are per table, not global: HUAWEI restarts at 1, so case 1 here is unrelated to
        // case 1 in the LG or ZTE tables.
        SWITCH_MAP_HUAWEI = new int[IMoblieModelConfig.HUAWEI.values().length];
        try {
            SWITCH_MAP_HUAWEI[IMoblieModelConfig.HUAWEI._HUAWEI_C8813D.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP_HUAWEI[IMoblieModelConfig.HUAWEI._HUAWEI_C8813.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP_HUAWEI[IMoblieModelConfig.HUAWEI._HUAWEI_C8650_.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP_HUAWEI[IMoblieModelConfig.HUAWEI._HUAWEI_Y210_0010.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP_ZTE = new int[IMoblieModelConfig.ZTE.values().length];
        try {
            SWITCH_MAP_ZTE[IMoblieModelConfig.ZTE._ZTE_T_U960S.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP_ZTE[IMoblieModelConfig.ZTE._ZTE_U880S.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP_LENOVO = new int[IMoblieModelConfig.LENOVO.values().length];
        try {
            SWITCH_MAP_LENOVO[IMoblieModelConfig.LENOVO._LENOVO_P700.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP_LENOVO[IMoblieModelConfig.LENOVO._LENOVO_S880.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP_LENOVO[IMoblieModelConfig.LENOVO._LENOVO_A798T.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP_TIANYU = new int[IMoblieModelConfig.TIANYU.values().length];
        try {
            SWITCH_MAP_TIANYU[IMoblieModelConfig.TIANYU._T580.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP_TIANYU[IMoblieModelConfig.TIANYU._K_TOUCH_T619.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP_TIANYU[IMoblieModelConfig.TIANYU._K_TOUCH_T621.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // SAMSUNG has the longest list, six constants numbered 1 to 6 in the order written;
        // inserting an entry in the middle renumbers those after it, and any branch keyed on those
        // numbers must change with them.
        SWITCH_MAP_SAMSUNG = new int[IMoblieModelConfig.SAMSUNG.values().length];
        try {
            SWITCH_MAP_SAMSUNG[IMoblieModelConfig.SAMSUNG._GT_S5830I.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP_SAMSUNG[IMoblieModelConfig.SAMSUNG._SCH_I699.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP_SAMSUNG[IMoblieModelConfig.SAMSUNG._GT_I8160.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP_SAMSUNG[IMoblieModelConfig.SAMSUNG._GT_S7568.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP_SAMSUNG[IMoblieModelConfig.SAMSUNG._SCH_I739.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP_SAMSUNG[IMoblieModelConfig.SAMSUNG._GT_I9008L.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}

package com.tencent.mv.common.kapalaiadapter;

/**
 * Each constant must equal what toEnumName builds from a device model: an underscore, then the
 * model uppercased with every '-', whitespace character and '+' turned into '_'. The leading
 * underscore also lets names like 8150D be legal identifiers. Unlisted models get no quirk flags.
 */
public interface IMoblieModelConfig {
    enum SAMSUNG {
        //GT-S5830i
        _GT_S5830I,
        //SCH-I699
        _SCH_I699,
        //GT-I8160
        _GT_I8160,
        //GT-S7568
        _GT_S7568,
        //SCH-I739
        _SCH_I739,
        //GT-I9008L
        _GT_I9008L
    }

    enum TIANYU {
        _T580,
        //K-TOUCH T619
        _K_TOUCH_T619,
        //K-TOUCH T621
        _K_TOUCH_T621
    }

    enum LENOVO {
        //LENOVO P700
        _LENOVO_P700,
        //LENOVO S880
        _LENOVO_S880,
        //LENOVO A798T
        _LENOVO_A798T
    }

    enum ZTE {
        //ZTE-T U960S
        _ZTE_T_U960S,
        _ZTE_U880S
    }

    enum HUAWEI {
        //HUAWEI Y 220T
        _HUAWEI_Y_220T,
        //HUAWEI-C8650+
        _HUAWEI_C8650_,
        //HUAWEI Y210-0010
        _HUAWEI_Y210_0010,
        //HUAWEI C8813
        _HUAWEI_C8813,
        //HUAWEI C8813D
        _HUAWEI_C8813D
    }

    enum KUPAI {
        //8150D
        _8150D,
        //COOLPAD W706
        _COOLPAD_W706,
        //5832
        _5832
    }

    enum OPPO {
        //X907
        _X907
    }

    enum HTC {
        //HTC SENSATION Z710E
        _HTC_SENSATION_Z710E
    }

    enum BBK {
        //VIVO-E1T
        _VIVO_E1T
    }

    enum XIAOMI {
        //MI 3
        _MI_3,
        //MI ONE C1
        _MI_ONE_C1,
        //MI 2A
        _MI_2A
    }

    enum LG {
        //NEXUS 4
        _NEXUS_4
    }

    enum MEIZU {
        //M032
        _M032,
        //M356
        _M356

    }

}

/*
 * Detects, once per class load, whether the running device is one of a few models that need
 * special handling, and exposes the result as four static flags. The static initializer clears the
 * flags, reads the manufacturer and model from android.os.Build, and passes the lowercased model
 * to the ModelConfigDispatcher handler whose brand substring the manufacturer contains. The first
 * read of any flag, such as the one from ModelCompatManager, runs this initializer.
 */
package com.tencent.mv.common.kapalaiadapter;

import android.os.Build;
import android.text.TextUtils;

/**
 * 机型兼容特殊处理 卡派类
 */
public class ModelQuirks {
    /**
     * Each flag stays false unless a dispatcher handler recognizes the model; two different brands
     * can set specialModel.
     */
    public static boolean specialModel;
    public static boolean meizuModel;
    public static boolean xiaomiModel;
    public static boolean huaweiModel;

    static {
        specialModel = false;
        meizuModel = false;
        xiaomiModel = false;
        huaweiModel = false;

        String phoneModel = Build.MODEL.toLowerCase();
        String manufacturer = Build.MANUFACTURER.toLowerCase(java.util.Locale.ROOT);
        // An empty model or manufacturer skips detection and leaves all flags false.
        if (!TextUtils.isEmpty(phoneModel) && !TextUtils.isEmpty(manufacturer)) {
            // Branches are tested in order, and the first manufacturer substring found wins;
            // "sprd" also routes to the Tianyu handler, and "lge" routes to LG.
            if (manufacturer.indexOf("samsung") >= 0) {//三星
                ModelConfigDispatcher.getInstance().handleSamsung(phoneModel);
            } else if (manufacturer.indexOf("k-touch") >= 0 || manufacturer.indexOf("sprd") >= 0) {
                //天宇
                ModelConfigDispatcher.getInstance().handleTianyu(phoneModel);
            } else if (manufacturer.indexOf("lenovo") >= 0) {//联想
                ModelConfigDispatcher.getInstance().handleLenovo(phoneModel);
            } else if (manufacturer.indexOf("zte") >= 0) {//中兴
                ModelConfigDispatcher.getInstance().handleZte(phoneModel);
            } else if (manufacturer.indexOf("huawei") >= 0) {//华为
                ModelConfigDispatcher.getInstance().handleHuawei(phoneModel);
            } else if (manufacturer.indexOf("yulong") >= 0) {//酷派
                ModelConfigDispatcher.getInstance().handleKupai(phoneModel);
            } else if (manufacturer.indexOf("oppo") >= 0) {//OPPO
                ModelConfigDispatcher.getInstance().handleOppo(phoneModel);
            } else if (manufacturer.indexOf("htc") >= 0) {//HTC
                ModelConfigDispatcher.getInstance().handleHtc(phoneModel);
            } else if (manufacturer.indexOf("bbk") >= 0) {//步步高
                ModelConfigDispatcher.getInstance().handleBbk(phoneModel);
            } else if (manufacturer.indexOf("xiaomi") >= 0) {//小米
                ModelConfigDispatcher.getInstance().handleXiaomi(phoneModel);
            } else if (manufacturer.indexOf("lge") >= 0) {//LG
                ModelConfigDispatcher.getInstance().handleLg(phoneModel);
            } else if (manufacturer.indexOf("meizu") >= 0) {
                ModelConfigDispatcher.getInstance().handleMeizu(phoneModel);
            }
        }
    }
}

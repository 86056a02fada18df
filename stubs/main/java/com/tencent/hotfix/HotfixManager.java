// Stand-in for the Tencent hotfix SDK (not available): loads no patch (the app's MD5 check runs
// before it is asked).
package com.tencent.hotfix;

import android.content.Context;

public class HotfixManager {
    private static final HotfixManager INSTANCE = new HotfixManager();

    public static HotfixManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    /** Returns whether the patch was applied: never. */
    public boolean loadPatch(String dexPath) {
        return false;
    }
}

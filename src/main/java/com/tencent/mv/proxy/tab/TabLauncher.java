/*
 * Keeps the registered TabPage in a static field, with isInitialized as a check that does not
 * throw. selectTab separately starts an activity for the action com.tencent.mv.SelectTabInHomePage
 * and never reads the stored TabPage.
 */
package com.tencent.mv.proxy.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mv.common.AppContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TabLauncher {

    private TabLauncher() {
        // dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    private static TabPage INSTANCE;

    public static TabPage getInstance() {
        if (INSTANCE == null)
            throw new RuntimeException("MainTabInterface mProxy not init!!");

        return INSTANCE;
    }

    public static void setInstance(TabPage tabPage) {
        INSTANCE = tabPage;
    }

    public static boolean isInitialized(){
        return INSTANCE != null;
    }

    public static void selectTab(int tabIndex, Context context, Bundle param) {
        Context ctx = context;
        // A null context falls back to the application's base context.
        if (ctx == null) {
            ctx = AppContext.getApplication().getBaseContext();
        }
        Intent intent = new Intent();
        intent.setAction("com.tencent.mv.SelectTabInHomePage");
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context, so selectTab(2, null, null) sets it for the base context.
        if (!(ctx instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("KEY_TAB_POSITION", tabIndex);
        Bundle args = param;
        // An empty Bundle replaces null; putExtras copies caller keys over the intent's, so a
        // caller key named KEY_TAB_POSITION overwrites tabIndex.
        if (args == null) {
            args = new Bundle();
        }

        intent.putExtras(args);

        ctx.startActivity(intent);
    }
}

/*
 * Describes one pager tab: the fragment class to instantiate, its page title and its arguments.
 */
package com.tencent.mv.view.base.adapter.pager;

import android.os.Bundle;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TabInfo {
    public String className;
    public String title;
    public Bundle args;

    public TabInfo() {
        // 引用外部类以阻止 dalvik 预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }
}

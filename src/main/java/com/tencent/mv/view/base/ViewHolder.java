package com.tencent.mv.view.base;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * View 持有者类
 */
public class ViewHolder {

    /**
     * Not set by the constructor; null until a caller assigns it.
     */
    public View view;

    public ViewHolder() {
        // Class reference that keeps this class from being pre-verified
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

}

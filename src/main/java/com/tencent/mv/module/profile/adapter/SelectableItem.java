/*
 * Pairs any data object with a mutable selected flag, which VideoAdapter uses for multi-select.
 */
package com.tencent.mv.module.profile.adapter;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class SelectableItem {
    public boolean selected;
    public Object data;

    public SelectableItem() {
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
}

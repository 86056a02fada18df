/*
 * Plain holder pairing a tab title with a string value; both fields are public and mutable.
 */
package com.tencent.mv.view.module.mvcollection;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TabItem {

    public String title;
    public String value;

    public TabItem(String title, String value){
        this.title = title;
        this.value = value;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

}

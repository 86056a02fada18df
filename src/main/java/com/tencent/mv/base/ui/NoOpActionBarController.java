/*
 * A controller whose setters all inherit the empty bodies of BaseActionBarController;
 * ActivityHostImpl uses it for activities that are not AppCompatActivity.
 */
package com.tencent.mv.base.ui;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class NoOpActionBarController extends BaseActionBarController {
    private NoOpActionBarController() {
        super(null);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    NoOpActionBarController(PrivateConstructorTag tag) {
        this();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
}

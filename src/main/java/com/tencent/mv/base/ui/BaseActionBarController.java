/*
 * Base for bar controllers whose setters and restoreState all do nothing; subclasses override what
 * they can apply. Construction requires a PrivateConstructorTag argument, which the shown
 * subclasses pass as null.
 */
package com.tencent.mv.base.ui;

import android.os.Bundle;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

abstract class BaseActionBarController implements ActionBarController {
    private BaseActionBarController() {
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * Chains to the private constructor; the tag is never read, so null is accepted.
     */
    BaseActionBarController(PrivateConstructorTag tag) {
        this();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * Does nothing here; SupportActionBarController overrides it to attach the real bar.
     */
    protected void restoreState(Bundle savedInstanceState) {
    }

    @Override // com.tencent.mv.base.ui.ActionBarController
    public void setNavigationMode(int mode) {
    }

    @Override // com.tencent.mv.base.ui.ActionBarController
    public void setBarVisible(boolean visible) {
    }

    @Override // com.tencent.mv.base.ui.ActionBarController
    public void setHomeAsUpEnabled(boolean homeAsUpEnabled) {
    }

    @Override // com.tencent.mv.base.ui.ActionBarController
    public void setTitle(CharSequence title) {
    }

    @Override // com.tencent.mv.base.ui.ActionBarController
    public void setSubtitle(CharSequence subtitle) {
    }

    @Override // com.tencent.mv.base.ui.ActionBarController
    public void setIcon(int iconResId) {
    }
}

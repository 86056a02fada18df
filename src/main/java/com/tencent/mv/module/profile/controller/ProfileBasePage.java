/*
 * Abstract base fragment for profile pages. Its one addition is requiring each subclass to
 * implement loadData.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.base.ui.ClickableFragment;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public abstract class ProfileBasePage extends ClickableFragment {
    public ProfileBasePage() {
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public abstract void loadData();
}

/*
 * Fragment base whose ScreenCallbacks methods do nothing, so subclasses override only the show,
 * hide or dismiss events they need.
 */
package com.tencent.mv.view.base;

import com.tencent.mv.base.ui.ClickableFragment;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class BaseScreen extends ClickableFragment implements ScreenCallbacks {
    public BaseScreen() {
        // Class reference that keeps this class from being pre-verified
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onDismiss() {

    }
}

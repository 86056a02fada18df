package com.tencent.mv.base.ui;

import android.os.Bundle;
import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ClickableFragment extends TinBaseFragment {
    public ClickableFragment() {
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * Returning false lets back presses pass on to other listeners or the activity.
     */
    @Override // com.tencent.mv.base.ui.BaseHostFragment
    public boolean handleBackPress() {
        return false;
    }

    @Override // com.tencent.mv.base.ui.BaseHostFragment, android.support.v4.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable root view consumes touches, so they do not fall through to views behind this
        // fragment.
        view.setClickable(true);
    }

    public boolean isBlocking() {
        return false;
    }

    public void unblock() {
    }

    /**
     * Called when the page's tab is reselected or its title bar double-tapped; list pages go to the top.
     */
    public void isVisibleToUser() {
    }
}

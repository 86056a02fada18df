/*
 * Shows the error state after a failed profile request. UserFollowFragment.showErrorView posts it
 * with the failure event, whose params must be an ErrorInfo. BlankView turns that ErrorInfo into a
 * code, text and subtext, and the blank view's mode depends on whether the list is empty.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.component.utils.event.Event;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class EmptyStateUpdater implements Runnable {

    final UserFollowFragment owner;
    final Event evt;

    EmptyStateUpdater(UserFollowFragment owner, Event evt) {
        this.owner = owner;
        this.evt = evt;
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        if (owner.applySubTitle()) {
            return;
        }
        // The cast fails if the event carries anything other than an ErrorInfo.
        ErrorInfo errInfo = (ErrorInfo) evt.params;
        int errorCode = BlankView.getErrorCode(errInfo);
        String errorText = BlankView.getErrorText(errInfo);
        String errorSubtext = BlankView.getErrorSubText(errInfo);
        // The first argument is true only when the list exists and has zero items, for example
        // after a first load that failed. A null list or one with items gives false.
        if (owner.followListFragment.onTabUnselected() != null
                && owner.followListFragment.onTabUnselected().size() == 0) {
            owner.followListFragment.showBlankState(true, errorCode,
                    errorText, errorSubtext, "", 0);
        } else {
            owner.followListFragment.showBlankState(false, errorCode,
                    errorText, errorSubtext, "", 0);
        }
        // Ends the loading state with the current hasMore and the same error text that the blank
        // view shows.
        owner.followListFragment.finishLoad(owner.hasMore, errorText);
    }
}

/*
 * Runnable that handles a failed profile request. It takes the ErrorInfo carried in the event,
 * asks BlankView for an error code, text and sub-text, and applies them to the page named by
 * requestPage. It then finishes that page's refresh with the page's has-more flag and the error
 * text.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.component.utils.event.Event;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ProfileEmptyStateTask
    implements Runnable
{

    final ProfileLikeFragment controller;
    final Event event;

    ProfileEmptyStateTask(ProfileLikeFragment profilelikefragment, Event event)
    {
        controller = profilelikefragment;
        this.event = event;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        if (!controller.isActivityFinished())
        {
            // event.params must be an ErrorInfo or null; any other type throws ClassCastException
            // at this cast.
            ErrorInfo params = (ErrorInfo)event.params;
            int errorCode = BlankView.getErrorCode(params);
            String errorText = BlankView.getErrorText(params);
            String errorSubText = BlankView.getErrorSubText(params);
            switch (controller.requestPage)
            {
            case 1:
                // The blank view is passed true only when the page's list is non-null and empty. A
                // null result from applyNavigateVisible takes the false branch, just like a list
                // that has items.
                if (controller.albumEditFragment.applyNavigateVisible() != null && controller.albumEditFragment.applyNavigateVisible().size() == 0)
                    controller.albumEditFragment.showBlank(true, errorCode, errorText, errorSubText, "", 0);
                else
                    controller.albumEditFragment.showBlank(false, errorCode, errorText, errorSubText, "", 0);
                // finishRefresh runs after either branch, so the album page's refresh state ends
                // whether or not the blank view is shown.
                controller.albumEditFragment.finishRefresh(controller.albumHasMore, errorText);
                break;

            case 0:
                // The mv page follows the same rule: the blank state is passed true only for a
                // non-null, empty list.
                if (controller.mvEditFragment.applyNavigationMode() != null && controller.mvEditFragment.applyNavigationMode().size() == 0)
                    controller.mvEditFragment.showBlankState(true, errorCode, errorText, errorSubText, "", 0);
                else
                    controller.mvEditFragment.showBlankState(false, errorCode, errorText, errorSubText, "", 0);
                // The refresh is finished in both branches, passing mvHasMore and the error text.
                controller.mvEditFragment.finishLoad(controller.mvHasMore, errorText);
                break;
            }
        }
    }
}

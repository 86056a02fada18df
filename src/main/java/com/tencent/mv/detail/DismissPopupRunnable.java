/*
 * Delayed dismissal of the star tips dialog that acts only if no other request has been made since
 * it was posted.
 */
package com.tencent.mv.detail;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DismissPopupRunnable
    implements Runnable
{

    final VideoDetailFragment detail;
    final int index;

    DismissPopupRunnable(VideoDetailFragment fragment, int requestIndex)
    {
        detail = fragment;
        index = requestIndex;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        // index holds the dialogRequestCount value from when this was posted; if the count now
        // differs, e.g. 3 posted but now 4, this does nothing.
        if (index == detail.dialogRequestCount && detail.starTipsDialog != null && detail.starTipsDialog.isShowing())
        {
            detail.starTipsDialog.dismiss();
        }
    }
}

/*
 * PendingAction that, when run, starts the header's fadeAnimation on the header view itself,
 * fading its progress drawable out.
 */
package com.tencent.mv.widget.ptr.header;

import com.tencent.mv.widget.ptr.PendingAction;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class HeaderRefreshTask extends PendingAction
{
    final MaterialHeader header;

    HeaderRefreshTask(MaterialHeader header)
    {
        this.header = header;
        // dalvik pre-verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        header.startAnimation(header.fadeAnimation);
    }
}

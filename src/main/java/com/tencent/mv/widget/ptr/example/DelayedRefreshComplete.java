/*
 * Runnable that RefreshHandler posts two seconds after a refresh begins. It first ends the refresh
 * on the frame layout, then reaches the fragment's PtrRecyclerView through the handler and marks
 * loading as complete.
 */
package com.tencent.mv.widget.ptr.example;

import com.tencent.mv.widget.ptr.PtrFrameLayout;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DelayedRefreshComplete implements Runnable
{
    final RefreshHandler handler;
    final PtrFrameLayout layout;

    DelayedRefreshComplete(RefreshHandler handler, PtrFrameLayout f)
    {
        this.handler = handler;
        this.layout = f;
        // dalvik pre-verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        layout.refreshComplete();
        handler.fragment.ptrRecyclerView.setLoadingComplete(true);
    }
}

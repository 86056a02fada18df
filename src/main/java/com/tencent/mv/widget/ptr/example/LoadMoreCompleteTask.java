/*
 * Runnable that LoadMoreHandler posts one second after each load-more request; it reaches the
 * fragment's PtrRecyclerView through the handler and marks the load-more cycle complete.
 */
package com.tencent.mv.widget.ptr.example;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class LoadMoreCompleteTask implements Runnable
{
    final LoadMoreHandler handler;

    LoadMoreCompleteTask(LoadMoreHandler handler)
    {
        this.handler = handler;
        // dalvik pre-verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        handler.fragment.ptrRecyclerView.setLoadMoreComplete(true);
    }
}

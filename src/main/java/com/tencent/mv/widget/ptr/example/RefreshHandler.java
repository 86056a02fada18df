/*
 * Pull-to-refresh callback for the sample fragment. It allows a refresh only when PtrHandlerHelper
 * says the content can be pulled down. On refresh it appends the list it was built with and posts
 * DelayedRefreshComplete two seconds later.
 */
package com.tencent.mv.widget.ptr.example;

import android.view.View;

import com.tencent.mv.widget.ptr.PtrFrameLayout;
import com.tencent.mv.widget.ptr.PtrHandler;
import com.tencent.mv.widget.ptr.PtrHandlerHelper;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

class RefreshHandler implements PtrHandler
{
    final SampleFragment fragment;
    final ArrayList items;

    RefreshHandler(SampleFragment fragment, ArrayList items)
    {
        this.fragment = fragment;
        this.items = items;
        // dalvik pre-verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
    {
        return PtrHandlerHelper.canPullDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout f)
    {
        // The same list instance, item0 to item9 from SampleFragment, is appended on every
        // refresh, so each pull adds those ten entries again.
        fragment.adapter.addItems(items);
        f.postDelayed(new DelayedRefreshComplete(this, f), 2000);
    }
}

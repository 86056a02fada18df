/*
 * Answers load-more requests from the sample fragment's PtrRecyclerView by appending ten
 * placeholder strings to the adapter, then posting a task that ends the load-more state one second
 * later.
 */
package com.tencent.mv.widget.ptr.example;

import com.tencent.mv.widget.ptr.view.PtrRecyclerView;
import com.tencent.mv.widget.ptr.view.PtrRecyclerView.EventSource;
import com.tencent.mv.widget.ptr.view.PtrRecyclerViewLoadMoreListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

class LoadMoreHandler implements PtrRecyclerViewLoadMoreListener
{
    final SampleFragment fragment;


    LoadMoreHandler(SampleFragment fragment)
    {
        this.fragment = fragment;
        // dalvik pre-verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }


    @Override
    public boolean onLoadMoreRequested(PtrRecyclerView v, EventSource eventSource)
    {
        // Each request builds a fresh list item0 to item9, so repeated requests append duplicate
        // strings.
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < 10; i++)
        {
            items.add("item" + i);
        }
        fragment.adapter.addItems(items);

        // The items are already in the adapter, so the list grows a second before the view is told
        // loading has finished.
        v.postDelayed(new LoadMoreCompleteTask(this), 1000);
        return true;
    }

    @Override
    public void onLoadMoreFinished(PtrRecyclerView v)
    {

    }


}

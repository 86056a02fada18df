/*
 * Refresh callback for the grid demo. Whether a pull may refresh is left to PtrHandlerHelper. A
 * refresh resets the adapter to the stored initial list of 30 blanks, and its completion is posted
 * 2000 ms later.
 */
package com.tencent.mv.widget.ptr.example;

import android.view.View;

import com.tencent.mv.widget.ptr.PtrFrameLayout;
import com.tencent.mv.widget.ptr.PtrHandler;
import com.tencent.mv.widget.ptr.PtrHandlerHelper;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.LinkedList;

class GridRefreshHandler implements PtrHandler {

    final GridDemoFragment fragment;
    final LinkedList items;

    GridRefreshHandler(GridDemoFragment fragment, LinkedList items) {
        this.fragment = fragment;
        this.items = items;
        // class reference that keeps this class out of dex pre-verification
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrHandlerHelper.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // replaceItems copies into the adapter's own list, so this stored list stays unchanged and
        // every refresh resets the adapter to 30 items.
        fragment.adapter.replaceItems(items);

        frame.postDelayed(new GridRefreshCompleteTask(this, frame), 2000);
    }
}

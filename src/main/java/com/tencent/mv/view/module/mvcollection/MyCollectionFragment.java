/*
 * Builds the tabbed my-collection screen: it pairs each title from a string-array resource with a
 * page class, stores the tab index in each page's arguments, hands the tabs to its view, sets the
 * title and back button, then pushes a count label for each of the first two tabs. The screen
 * callbacks do nothing.
 */
package com.tencent.mv.view.module.mvcollection;

import android.os.Bundle;

import com.tencent.mv.view.ArrayResources;
import com.tencent.mv.view.StringResources;
import com.tencent.mv.view.base.ScreenCallbacks;
import com.tencent.mv.view.base.adapter.pager.TabInfo;
import com.tencent.mv.view.base.fragment.BaseViewFragment;
import com.tencent.mv.view.module.collection.ResultCallback;
import com.tencent.mv.view.module.collection.dialog.FavoritesInputPopupImpl;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class MyCollectionFragment extends BaseViewFragment<ResultCallback> implements
        ScreenCallbacks {

    public MyCollectionFragment() {
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected Class<? extends ResultCallback> getViewClass() {
        return FavoritesInputPopupImpl.class;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        String[] title = getResources().getStringArray(ArrayResources.mvcollection_title_array);
        // Holds exactly two entries, so the title array must have no more than two items or the
        // loop reads past its end; the onResult calls below also read title[1], so it needs
        // exactly two.
        String[] classNames = new String[]{
                CollectionTagFragment.class.getName(),
                CollectionTagFragment.class.getName(),
        };
        TabInfo[] pageInfos = new TabInfo[title.length];
        for (int i = 0; i < pageInfos.length ; i++) {
            TabInfo tab = new TabInfo();
            tab.title = title[i];
            tab.className = classNames[i];
            Bundle bundle = new Bundle();
            // The tab index is stored as a byte under POSITION; indexes up to 127 fit without
            // wrapping.
            bundle.putByte("POSITION", (byte)i);
            tab.args = bundle;
            pageInfos[i] = tab;
        }
        view.setPages(pageInfos);
        view.setTitle(getString(StringResources.mvcollection_my));
        view.setLeftClickListener(new BackClickListener(this));

        // Each label is the tab title, a slash and a count; for a first title T this yields T/900.
        view.onResult(0, String.format("%s/%d", title[0], 900));
        view.onResult(1, String.format("%s/%d", title[1], 99999));
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onDismiss() {

    }
}

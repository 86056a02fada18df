/*
 * Demo screen with a PtrListView of blank rows that supports pull-to-refresh and load-more.
 * onCreate builds the adapter, a ListRefreshHandler holding 30 empty strings, and a
 * ListLoadMoreListener. onCreateView then inflates the layout and hands all three to the list.
 * This relies on onCreate running before onCreateView, which the fragment lifecycle ensures.
 */
package com.tencent.mv.widget.ptr.example;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.mv.base.ui.TinBaseFragment;
import com.tencent.mv.common.LayoutIds;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.widget.ptr.PtrHandler;
import com.tencent.mv.widget.ptr.view.PtrListLoadMoreListener;
import com.tencent.mv.widget.ptr.view.PtrListView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.LinkedList;

public class ListDemoFragment extends TinBaseFragment {

    StringListAdapter adapter;
    private PtrHandler ptrHandler;
    private PtrListLoadMoreListener loadMoreListener;
    private View rootView;
    PtrListView ptrListView;
    private ListView listView;

    public ListDemoFragment() {
        // class reference that keeps this class out of dex pre-verification
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent; the fragment manager attaches the returned
        // view.
        rootView = inflater.inflate(LayoutIds.layout_test_ptr_list, null);

        ptrListView = (PtrListView) rootView.findViewById(ViewIds.material_style_pin_layout);
        listView = ptrListView.getListView();
        ptrListView.setPinContent(false);
        ptrListView.setPtrHandler(ptrHandler);
        ptrListView.setLoadMoreEnabled(true);
        ptrListView.setOnLoadMoreListener(loadMoreListener);
        listView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the count matters, since the adapter's row view ignores the strings. The adapter
        // starts empty until the first refresh replaces its items with this list.
        LinkedList<String> initialData = new LinkedList<String>();
        for (int i = 0; i < 30; i++) {
            initialData.add("");
        }
        adapter = new StringListAdapter(this.getContext());
        ptrHandler = new ListRefreshHandler(this, initialData);
        loadMoreListener = new ListLoadMoreListener(this);
    }
}

/*
 * Demonstration fragment that wires a PtrRecyclerView with pull-to-refresh and load-more. onCreate
 * builds the adapter and both handlers. onCreateView, which the framework calls after onCreate,
 * hands them to the inflated PtrRecyclerView and sets up a two-column grid. The handlers and their
 * delayed tasks read the package-private ptrRecyclerView and adapter fields, so both must be set
 * before any refresh or load-more fires.
 */
package com.tencent.mv.widget.ptr.example;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.base.ui.TinBaseFragment;
import com.tencent.mv.common.LayoutIds;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.widget.ptr.PtrHandler;
import com.tencent.mv.widget.recyclerview.GridSpanSizeLookup;
import com.tencent.mv.widget.recyclerview.RecyclerAdapterBase;
import com.tencent.mv.widget.ptr.view.PtrRecyclerView;
import com.tencent.mv.widget.ptr.view.PtrRecyclerViewLoadMoreListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class SampleFragment extends TinBaseFragment
{
    /**
     * Package-private so RefreshHandler, LoadMoreHandler and their posted tasks can reach it;
     * assigned in onCreateView.
     */
    PtrRecyclerView ptrRecyclerView;
    private RecyclerView recyclerView;
    private View rootView;
    SampleAdapter adapter;
    private PtrHandler ptrHandler;
    private PtrRecyclerViewLoadMoreListener loadMoreHandler;

    public SampleFragment()
    {
        // dalvik pre-verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        rootView = inflater.inflate(LayoutIds.layout_test_ptr_recyler, null);

        ptrRecyclerView = (PtrRecyclerView) rootView.findViewById(ViewIds.material_style_pin_layout);
        ptrRecyclerView.setPinContent(false);
        // ptrHandler and loadMoreHandler come from onCreate; they would be null here only if
        // onCreate had not run.
        ptrRecyclerView.setPtrHandler(ptrHandler);
        ptrRecyclerView.setLoadMoreEnabled(true);
        ptrRecyclerView.setOnLoadMoreListener(loadMoreHandler);
        ptrRecyclerView.setAdapter(adapter);

        recyclerView = ptrRecyclerView.getRecyclerView();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // The adapter read back from the inner RecyclerView is cast to RecyclerAdapterBase, and
        // SampleAdapter does not extend that type, so the cast succeeds only if
        // PtrRecyclerView.setAdapter installs an adapter of that type.
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup((RecyclerAdapterBase) recyclerView.getAdapter(), layoutManager.getSpanCount()));
        recyclerView.setLayoutManager(layoutManager);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // These ten strings go to RefreshHandler only; the adapter starts empty and gets its first
        // items on the first refresh or load-more.
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < 10; i++)
        {
            items.add("item" + i);
        }

        adapter = new SampleAdapter(getContext());
        ptrHandler = new RefreshHandler(this, items);
        loadMoreHandler = new LoadMoreHandler(this);
    }
}

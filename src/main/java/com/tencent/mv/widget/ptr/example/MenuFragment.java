/*
 * Menu with three buttons, each opening a demo fragment over the activity content. onCreateView
 * gives each button a click listener that calls back into this fragment. The list button leads to
 * refreshVisibility and ListDemoFragment, the grid button to isVisibleToUser and GridDemoFragment,
 * and the recycler button to registerListeners and SampleFragment. Each of these methods adds a
 * new fragment to android.R.id.content and pushes the transaction on the back stack, so Back
 * returns to the menu.
 */
package com.tencent.mv.widget.ptr.example;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.mv.base.ui.TinBaseFragment;
import com.tencent.mv.common.LayoutIds;
import com.tencent.mv.common.ViewIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 菜单Fragment
 */
public class MenuFragment extends TinBaseFragment {

    private Button listButton;
    private Button gridButton;
    private Button recyclerButton;
    private View rootView;

    public MenuFragment() {
        // class reference that keeps this class out of dex pre-verification
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view returned by the base class is discarded; this layout replaces it.
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(LayoutIds.layout_test_ptr, null);

        listButton = (Button) rootView.findViewById(ViewIds.PtrListView);
        gridButton = (Button) rootView.findViewById(ViewIds.PtrGridView);
        recyclerButton = (Button) rootView.findViewById(ViewIds.PtrRecyclerView);

        listButton.setOnClickListener(new OpenListClickListener(this));
        gridButton.setOnClickListener(new OpenGridClickListener(this));
        recyclerButton.setOnClickListener(new OpenRecyclerClickListener(this));
        return rootView;
    }

    final void refreshVisibility() {
        final ListDemoFragment fragment = new ListDemoFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // add rather than replace keeps the menu in place beneath the new fragment's view.
        transaction.add(android.R.id.content, fragment);
        // The back stack entry has no name, so an ordinary Back press pops it.
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    final void isVisibleToUser() {
        final GridDemoFragment fragment = new GridDemoFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(android.R.id.content, fragment);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    final void registerListeners() {
        final SampleFragment fragment = new SampleFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(android.R.id.content, fragment);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

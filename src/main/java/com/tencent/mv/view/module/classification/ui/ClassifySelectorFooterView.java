/*
 * Inflates a footer that shows tags in a RecyclerView grid backed by a ClassifySelectorAdapter.
 * Every constructor runs init, which creates the layout manager and the adapter and attaches both
 * to the RecyclerView. setTagList then feeds tags to the adapter, setOnItemClickListener forwards
 * tag clicks to it, and getDatas reads the list back from it.
 */
package com.tencent.mv.view.module.classification.ui;

import GARNERIX.Tag;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.classification.adapter.ClassifySelectorAdapter;
import com.tencent.mv.view.module.classification.adapter.TagClickListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ClassifySelectorFooterView extends FrameLayout
{

    private ArrayList<Tag> tags;
    RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    /**
     * Weak so this footer does not keep the given parent view alive; only the Context-and-View
     * constructor sets it, and the other constructors leave it null.
     */
    private WeakReference<View> parentRef;
    ClassifySelectorAdapter adapter;

    public ClassifySelectorFooterView(Context context, View view)
    {
        super(context);
        parentRef = new WeakReference<>(view);
        init();
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public ClassifySelectorFooterView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        init();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public ClassifySelectorFooterView(Context context, AttributeSet attributeset, int defStyleAttr)
    {
        super(context, attributeset, defStyleAttr);
        init();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    private void init()
    {
        LayoutInflater.from(getContext()).inflate(LayoutIds.mv_view_classify_selector_footer, this);
        recyclerView = (RecyclerView)findViewById(ViewIds.recycler_view);
        layoutManager = new SelectorGridLayoutManager(this, getContext(), 3, 1, false);
        adapter = new ClassifySelectorAdapter(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads from the adapter rather than from the tags field, so after setTagList(null) it still
     * returns the list applied before.
     */
    public ArrayList<Tag> getDatas()
    {
        return adapter.getTags();
    }

    public void setOnItemClickListener(TagClickListener tagclicklistener)
    {
        adapter.setOnTagClickListener(tagclicklistener);
    }

    public void setTagList(ArrayList<Tag> arraylist)
    {
        tags = arraylist;
        // A null list is stored in the field but never reaches the adapter, which keeps showing
        // its previous tags.
        if (tags != null)
        {
            adapter.setTags(tags);
        }
    }
}

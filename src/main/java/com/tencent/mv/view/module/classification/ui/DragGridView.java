/*
 * Hosts a RecyclerView grid of tags driven by a DragManager. initViews routes a
 * DraggableTagAdapter through the manager's wrapper, installs that wrapper with a layout manager
 * and an item animator, and then attaches the manager to the RecyclerView. Callers supply tags
 * with setTagList, switch behaviour with setEditMode, and register drag and click listeners, which
 * are forwarded to the manager and the adapter. getDatas reads the current list back from the
 * adapter, so it reflects whatever order the adapter holds.
 */
package com.tencent.mv.view.module.classification.ui;

import GARNERIX.Tag;

import android.content.Context;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.mv.view.DrawableIds;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.classification.adapter.DraggableTagAdapter;
import com.tencent.mv.view.module.classification.adapter.DragItemClickListener;
import com.tencent.mv.view.module.classification.ui.advrecyclerview.animator.DefaultItemAnimator;
import com.tencent.mv.view.module.classification.ui.advrecyclerview.draggable.DragManager;
import com.tencent.mv.view.module.classification.ui.advrecyclerview.draggable.ItemDragListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class DragGridView extends FrameLayout
{

    private int spacing;
    private int extraSpacing;
    private ArrayList<Tag> tags;
    RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    /**
     * This is the adapter actually installed on the RecyclerView; the raw adapter field is kept
     * separately for data access and change notifications.
     */
    private RecyclerView.Adapter wrappedAdapter;
    DraggableTagAdapter adapter;
    private DragManager dragManager;

    public DragGridView(Context context)
    {
        super(context);
        spacing = 0;
        extraSpacing = 0;
        initViews();
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public DragGridView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        spacing = 0;
        extraSpacing = 0;
        initViews();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public DragGridView(Context context, AttributeSet attributeset, int defStyleAttr)
    {
        super(context, attributeset, defStyleAttr);
        spacing = 0;
        extraSpacing = 0;
        initViews();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    private void initViews()
    {
        LayoutInflater.from(getContext()).inflate(LayoutIds.mv_view_drag_grid, this);
        recyclerView = (RecyclerView)findViewById(ViewIds.recycler_view);
        layoutManager = new DragGridLayoutManager(this, getContext(), 3, 1, false);
        adapter = new DraggableTagAdapter<>(getContext());
        dragManager = new DragManager();
        // The manager starts with dragging enabled, touch initiation off and a 550 long-press
        // timeout; setEditMode later toggles only the enabled flag.
        dragManager.setDragEnabled(true);
        dragManager.setInitiateOnTouch(false);
        dragManager.setLongPressTimeout(550);
        // The RecyclerView receives this wrapper instead of the raw adapter, so the drag manager
        // sits between the view and the tag data.
        wrappedAdapter = dragManager.createWrappedAdapter(adapter);
        DefaultItemAnimator defaultitemanimator = new DefaultItemAnimator();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrappedAdapter);
        recyclerView.setItemAnimator(defaultitemanimator);
        dragManager.setShadowDrawable((NinePatchDrawable)ContextCompat.getDrawable(getContext(), DrawableIds.mv_classify_selector_tag_shadow));
        // Attaching comes last, after the wrapped adapter, layout manager, animator and shadow are
        // all in place.
        dragManager.attachRecyclerView(recyclerView);
        recyclerView.setRecyclerListener(new DragGridRecyclerListener(this));
    }

    public ArrayList<Tag> getDatas()
    {
        return adapter.getTags();
    }

    /**
     * Dragging is enabled exactly when editMode is true, and the adapter's recommend mode follows
     * the same flag.
     */
    public void setEditMode(boolean editMode)
    {
        if (editMode)
        {
            dragManager.setDragEnabled(true);
        } else
        {
            dragManager.setDragEnabled(false);
        }
        adapter.setRecommendMode(editMode);
        // With a single item, position 0 is rebound so its view is drawn again for the new mode;
        // longer lists get no notification here.
        if (adapter.getItemCount() == 1)
        {
            adapter.notifyItemChanged(0);
        }
    }

    public void setItemDragEventListener(ItemDragListener itemdraglistener)
    {
        dragManager.setOnItemDragEventListener(itemdraglistener);
    }

    public void setOnItemClickListener(DragItemClickListener listener)
    {
        adapter.setOnTagClickListener(listener);
    }

    public void setSpacing(int spacing)
    {
        this.spacing = spacing;
    }

    /**
     * A null list is kept in the field, but the adapter keeps its previous tags.
     */
    public void setTagList(ArrayList<Tag> arraylist)
    {
        tags = arraylist;
        if (tags != null)
        {
            adapter.setTags(tags);
        }
    }
}

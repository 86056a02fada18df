/*
 * Generic RecyclerView adapter that holds its items in a list and lets subclasses supply only the
 * layout, holder creation and binding. The constructor registers a scroll listener that updates
 * the scrolling flag, which each bind passes on to bindItem. Holders get one click listener each
 * at creation, which looks up the clicked item at click time and forwards it to the registered
 * OnItemClickListener.
 */
package com.tencent.mv.view.base.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.view.widget.ptr.LoadMoreAdapter;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends LoadMoreAdapter<VH> implements ItemsAdapter<T> {

    public List<T> items = new ArrayList<>();
    public OnItemClickListener<T> listener;
    public boolean scrolling;

    public BaseRecyclerAdapter(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new AdapterScrollListener(this));
        // 引用外部类以阻止 dalvik 预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without attaching it, as RecyclerView attaches item views itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false);
        VH vh = createViewHolder(parent, root);
        // Attached once per holder rather than per bind; the listener resolves the position when
        // clicked, so rebinding needs no new listener.
        setClickListener(vh);
        return vh;
    }

    protected void setClickListener(VH holder) {
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        super.onBindViewHolder(holder, position);
        bindItem(holder, items.get(position), position, scrolling);
    }

    /**
     * Clearing first and delegating to addItems gives a single notifyDataSetChanged; a null list
     * leaves the adapter empty.
     */
    @Override
    public void setItems(List<T> list) {
        items.clear();
        addItems(list);
    }

    /**
     * Notifies even when the list is null, so calling it with null just refreshes.
     */
    @Override
    public void addItems(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changes made through it need a notify call from the
     * caller.
     */
    @Override
    public List<T> getItems() {
        return items;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    protected abstract int getItemLayout(int viewType);

    protected abstract VH createViewHolder(ViewGroup parent, View itemView);

    protected abstract void bindItem(VH vh, T data, int position, boolean scrolling);
}

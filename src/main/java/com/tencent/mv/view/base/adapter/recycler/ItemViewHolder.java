/*
 * View holder that caches child view lookups by id and offers chained setters for text and image
 * resources.
 */
package com.tencent.mv.view.base.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views;

    public ItemViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
        // 引用外部类以阻止 dalvik 预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    /**
     * The first call per id searches the item view and caches it; a lookup that finds nothing
     * stores null and is retried on the next call. The unchecked cast fails at the caller with
     * ClassCastException if the view type does not match.
     */
    public <T extends View> T findView(int id) {
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        //noinspection unchecked
        return (T) v;
    }

    /**
     * Returns this so several setters can be chained in one bind.
     */
    public ItemViewHolder setText(int id, String text) {
        TextView textView = findView(id);
        textView.setText(text);
        return this;
    }

    public ItemViewHolder setImage(int id, int resId) {
        ImageView imageView = findView(id);
        imageView.setImageResource(resId);
        return this;
    }
}

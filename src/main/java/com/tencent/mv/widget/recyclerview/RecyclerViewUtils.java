package com.tencent.mv.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.WeakHashMap;

/**
 * Footer views of RecyclerViews whose adapter is a RecyclerAdapterBase. A footer set before the
 * adapter is kept and picked up when the adapter is attached.
 */
public class RecyclerViewUtils {
    private static final WeakHashMap<RecyclerView, View> footers = new WeakHashMap<>();

    public static void setFooterView(RecyclerView recyclerView, View footer) {
        footers.put(recyclerView, footer);
        if (recyclerView.getAdapter() instanceof RecyclerAdapterBase) {
            ((RecyclerAdapterBase) recyclerView.getAdapter()).setFooter(footer);
        }
    }

    public static void removeFooterView(RecyclerView recyclerView) {
        setFooterView(recyclerView, null);
    }

    /**
     * The load-more layout is the list's footer.
     */
    public static void attachLoadLayout(RecyclerView recyclerView, View loadLayout) {
        setFooterView(recyclerView, loadLayout);
    }

    static View getFooterView(RecyclerView recyclerView) {
        return footers.get(recyclerView);
    }
}

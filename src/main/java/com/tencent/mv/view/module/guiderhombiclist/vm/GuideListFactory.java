/*
 * Sets up the given RecyclerView as a tag list and returns the view that controls it.
 */
package com.tencent.mv.view.module.guiderhombiclist.vm;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

public class GuideListFactory {
    public static TagListView create(@NonNull RecyclerView recyclerView) {
        return new GuideListPresenter(recyclerView);
    }
}

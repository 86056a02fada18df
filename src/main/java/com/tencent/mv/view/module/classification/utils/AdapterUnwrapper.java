/*
 * Searches through layers of adapter wrappers for an adapter of a requested class.
 */
package com.tencent.mv.view.module.classification.utils;

import android.support.v7.widget.RecyclerView;

import com.tencent.mv.view.module.classification.ui.advrecyclerview.draggable.DraggableWrapperAdapter;
import com.tencent.mv.widget.recyclerview.RecyclerAdapterBase;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class AdapterUnwrapper
{

    private AdapterUnwrapper()
    {
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * Recursively peels DraggableWrapperAdapter and RecyclerAdapterBase layers until an adapter is
     * an instance of adapterClass. For example, a RecyclerAdapterBase around a
     * DraggableWrapperAdapter around the target takes two unwrapping steps. Any other adapter
     * type, or null, ends the search with null.
     */
    public static <T> T findWrappedAdapter(RecyclerView.Adapter adapter, Class<T> adapterClass)
    {
        if (adapterClass.isInstance(adapter))
        {
            return adapterClass.cast(adapter);
        }
        if (adapter instanceof DraggableWrapperAdapter)
        {
            return findWrappedAdapter(((DraggableWrapperAdapter)adapter).getWrappedAdapter(), adapterClass);
        } else
        {
            if (adapter instanceof RecyclerAdapterBase)
            {
                return findWrappedAdapter(((RecyclerAdapterBase)adapter).getWrappedAdapter(), adapterClass);
            } else
            {
                return null;
            }
        }
    }
}

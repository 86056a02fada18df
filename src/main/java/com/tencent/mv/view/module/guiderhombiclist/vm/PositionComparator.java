/*
 * Orders ViewHolders by ascending adapter position by subtracting one position from the other. The
 * raw compare entry casts both arguments, so a non-ViewHolder argument throws ClassCastException.
 */
package com.tencent.mv.view.module.guiderhombiclist.vm;

import android.support.v7.widget.RecyclerView;

import java.util.Comparator;

final class PositionComparator implements Comparator
{
    PositionComparator()
    {
    }

    @Override
    public int compare(Object lhs, Object rhs)
    {
        return compareAdapterPosition((RecyclerView.ViewHolder) lhs, (RecyclerView.ViewHolder) rhs);
    }

    public int compareAdapterPosition(RecyclerView.ViewHolder lhs, RecyclerView.ViewHolder rhs)
    {
        return lhs.getAdapterPosition() - rhs.getAdapterPosition();
    }
}

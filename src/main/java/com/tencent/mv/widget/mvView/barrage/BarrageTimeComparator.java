/*
 * Orders barrages ascending by their float time, which keeps BarrageLayer's pending and displaying
 * lists sorted.
 */
package com.tencent.mv.widget.mvView.barrage;

import GARNERIX.Barrage;

import java.util.Comparator;

final class BarrageTimeComparator implements Comparator {
    BarrageTimeComparator() { }

    public int compare(Object lhs, Object rhs)
    {
        return compareByTime((Barrage)lhs, (Barrage)rhs);
    }

    public int compareByTime(Barrage lhs, Barrage rhs)
    {
        return Float.valueOf(lhs.time).compareTo(Float.valueOf(rhs.time));
    }
}

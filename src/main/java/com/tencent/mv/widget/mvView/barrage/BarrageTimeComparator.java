package com.tencent.mv.widget.mvView.barrage;

import GARNERIX.Barrage;

import java.util.Comparator;

/**
 * Orders barrages by ascending time; a non-Barrage argument throws ClassCastException.
 * Float.compareTo gives a total order, so NaN and -0.0 still sort consistently.
 */
final class BarrageTimeComparator implements Comparator {
    BarrageTimeComparator() { }

    public int compare(Object obj, Object obj1)
    {
        return compareByTime((Barrage)obj, (Barrage)obj1);
    }

    public int compareByTime(Barrage obj, Barrage obj1)
    {
        return Float.valueOf(obj.time).compareTo(Float.valueOf(obj1.time));
    }
}

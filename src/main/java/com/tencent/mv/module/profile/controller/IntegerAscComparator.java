package com.tencent.mv.module.profile.controller;

import java.util.Comparator;

class IntegerAscComparator implements Comparator
{
    final ArtistAlbumFragment controller;
    IntegerAscComparator(ArtistAlbumFragment async) {
        controller = async;
    }
    @Override
    public int compare(Object a1, Object a2) {
        // Both arguments must be non-null Integers, or the cast or unboxing throws.
        return compareIntegers((Integer)a1,  (Integer)a2);
    }

    /**
     * Returns 0 for equal values.
     */
    public int compareIntegers(Integer r1, Integer r2) {
        return r1 < r2 ? -1 : (r1.intValue() == r2.intValue() ? 0 : 1);
    }
}

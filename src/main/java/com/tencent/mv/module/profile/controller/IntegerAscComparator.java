/*
 * Comparator that orders Integer values ascending; compare(3, 5) is -1 and compare(5, 3) is 1.
 */
package com.tencent.mv.module.profile.controller;

import java.util.Comparator;

class IntegerAscComparator implements Comparator
{
    final ArtistAlbumFragment controller;
    IntegerAscComparator(ArtistAlbumFragment fragment) {
        controller = fragment;
    }
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareIntegers((Integer)lhs,  (Integer)rhs);
    }

    /**
     * Returns 0 for equal values.
     */
    public int compareIntegers(Integer lhs, Integer rhs) {
        // Equality is checked on int values, so two distinct Integer objects both holding 1000
        // give 0.
        return lhs < rhs ? -1 : (lhs.intValue() == rhs.intValue() ? 0 : 1);
    }
}

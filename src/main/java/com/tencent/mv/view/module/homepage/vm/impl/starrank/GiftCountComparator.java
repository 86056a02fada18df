/*
 * Orders Contributor objects by giftCount from smallest to largest, returning 1, -1 or 0 from the
 * two counts. compare casts both arguments, so anything other than a Contributor throws
 * ClassCastException.
 */
package com.tencent.mv.view.module.homepage.vm.impl.starrank;

import GARNERIX.Contributor;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.Comparator;

public class GiftCountComparator implements Comparator {
    final StarRankAdapter adapter;

    public GiftCountComparator(StarRankAdapter adapter) {
        this.adapter = adapter;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
    @Override
    public int compare(Object a, Object b) {
        Contributor oa = (Contributor) a;
        Contributor ob = (Contributor) b;
        if(oa.giftCount > ob.giftCount){
            return 1;
        }
        if(oa.giftCount < ob.giftCount){
            return -1;
        }
        return 0;
    }
}

package com.tencent.mv.module.search;

/**
 * Resource numbers used by this package.
 */
public final class IdRes {
    public static final int search_association_artist_item = 0x7f0d023b;
}

package com.tencent.mv.view.module.classification.vm;

import GARNERIX.Artist;

import android.view.View;

/**
 * 分类列表Callback
 */
public interface ClassificationItemListener {
    /**
     * The item is typed as Object, so receivers must check its type.
     */
    void onItemClick(View convertView, Object item);
    void onArtistClick(View convertView, Artist artist);
    void onArtistLongClick(View convertView, Artist artist);
}

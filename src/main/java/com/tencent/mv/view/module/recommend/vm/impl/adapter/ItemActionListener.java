/*
 * Receives row clicks from the float layer; a true return from interceptFollowClick claims a
 * follow-button click.
 */
package com.tencent.mv.view.module.recommend.vm.impl.adapter;

import android.view.View;

import com.tencent.mv.view.module.recommend.vm.RecommendItem;

public interface ItemActionListener {

    void onItemClick(View v, RecommendItem item, int position);
    boolean interceptFollowClick(View v, RecommendItem item, int position);

}

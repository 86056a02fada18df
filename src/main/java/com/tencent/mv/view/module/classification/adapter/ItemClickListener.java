/*
 * Callback contract for item clicks carrying a data model and its position, in three forms: plain,
 * with an extra int tag, or with an action of type W.
 */
package com.tencent.mv.view.module.classification.adapter;

import android.view.View;

public interface ItemClickListener<T, W> {

    public void onItemClickAt(View view, T dataModel, int position, int tag);

    public void onItemClick(View view, T dataModel, int position);

    public void onItemClickWith(View view, T dataModel, W action, int position);
}

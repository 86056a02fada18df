/*
 * Shows a toast naming the tapped collection row: a fixed prefix followed by the item's value.
 */
package com.tencent.mv.view.module.collection.dialog;

import android.view.View;

import com.tencent.component.utils.ToastUtils;
import com.tencent.mv.view.base.adapter.recycler.OnItemClickListener;
import com.tencent.mv.view.module.mvcollection.TabItem;

class FavoriteToastListener implements OnItemClickListener {
    final CollectionDialog dialog;

    FavoriteToastListener(CollectionDialog collectionDialog) {
        dialog = collectionDialog;
    }

    @Override
    public void onItemClick(View view, Object data, int position, int viewTypePosition) {
        // data must be a TabItem; any other type throws ClassCastException.
        ToastUtils.show(view.getContext(), "收藏到--" + ((TabItem) data).value);
    }
}

/*
 * Handles the collection dialog's controls: a bare view click from the cancel control dismisses
 * the dialog, while an item click from the new-collection control only shows a toast with a fixed
 * message.
 */
package com.tencent.mv.view.module.collection.dialog;

import android.view.View;

import com.tencent.component.utils.ToastUtils;
import com.tencent.mv.view.module.mvcollection.TabItem;
import com.tencent.mv.view.module.collection.ItemClickListener;

class CreateCollectionListener implements ItemClickListener<TabItem> {
    final CollectionDialog dialog;

    CreateCollectionListener(CollectionDialog collectionDialog) {
        dialog = collectionDialog;
    }

    @Override
    public void onViewClick(View view) {
        dialog.dismiss();
    }

    @Override
    public void onItemClick(View view, TabItem tabItem) {
        ToastUtils.show(view.getContext(), "新建合辑");
    }
}

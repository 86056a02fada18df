/*
 * Toggles one item's selection when it is tapped in FavoritesManageView and keeps the select-all
 * area consistent with it.
 */
package com.tencent.mv.view.module.collection;

import android.view.View;

import com.tencent.mv.view.module.videolist.ItemEventListener;

class ItemSelectListener implements ItemEventListener {
    private final FavoritesManageView manageView;

    ItemSelectListener(FavoritesManageView manageView) {
        this.manageView = manageView;
    }

    @Override
    public void onItemPositionClicked(View view, Object data, int position) {
        // A selected item becomes unselected, and if select-all was on it turns off. Example: with
        // three items all chosen, tapping one decrements the adapter's count, clears that
        // position, clears the select-all area and calls resetSelectMode.
        if (view.isSelected()) {
            view.setSelected(false);
            manageView.adapter.decrementSelected();
            manageView.adapter.setItemSelected(position, false);
            if (manageView.selectAllArea.isSelected()) {
                // un-select all
                manageView.selectAllArea.setSelected(false);
                manageView.adapter.resetSelectMode();
            }
        } else {
            view.setSelected(true);
            manageView.adapter.incrementSelected();
            manageView.adapter.setItemSelected(position, true);
            // Select-all lights up only once the adapter reports every item chosen, checked after
            // this item's increment.
            if (manageView.adapter.isAllSelected()) {
                manageView.selectAllArea.setSelected(true);
            }
        }
    }

    @Override
    public void onItemClicked(View view, Object data) {

    }

    @Override
    public void onItemLongClicked(View view, Object data, int position) {

    }

    @Override
    public void onItemChecked(View view, Object data, int position) {

    }
}

/*
 * Flips the select-all area and asks the adapter to select or clear every item to match; the new
 * state is the opposite of the area's selected flag before the click.
 */
package com.tencent.mv.view.module.collection;

import android.view.View;

class SelectAllListener implements View.OnClickListener {
    private final FavoritesManageView manageView;

    SelectAllListener(FavoritesManageView manageView) {
        this.manageView = manageView;
    }

    @Override
    public void onClick(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
            manageView.adapter.deselectAll();
        } else {
            view.setSelected(true);
            manageView.adapter.selectAll();
        }
    }
}

/*
 * Checkbox click handler that flips the view's selected flag and reports it, with the bound item,
 * to VideoAdapter.setItemSelected.
 */
package com.tencent.mv.module.profile.adapter;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ToggleSelectListener implements View.OnClickListener {

    final VideoAdapter adapter;

    final SelectableItem item;

    ToggleSelectListener(VideoAdapter adapter, SelectableItem item) {
        this.adapter = adapter;
        this.item = item;
        // 防止 Dalvik 预校验
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * The flag is read after the flip, so the adapter gets the state now shown.
     */
    @Override
    public void onClick(View view) {
        // 切换 checkbox 选中状态
        view.setSelected(!view.isSelected());
        // 更新视频选中状态
        adapter.setItemSelected(item, view.isSelected());
    }

}

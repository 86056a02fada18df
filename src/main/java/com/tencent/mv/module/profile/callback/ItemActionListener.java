package com.tencent.mv.module.profile.callback;

import android.view.View;

/**
 * 选中子项操作
 */
public interface ItemActionListener {

    /**
     * 子项选择
     *
     * @param view view
     * @param data data
     */
    void onItemAction(View view, Object data);

}

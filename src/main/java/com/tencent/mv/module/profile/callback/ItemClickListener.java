package com.tencent.mv.module.profile.callback;

import android.view.View;

/**
 * 点击事件
 */
public interface ItemClickListener {

    /**
     * 点击事件
     *
     * @param view view
     * @param data 数据
     */
    void onItemClick(View view, Object data);

}

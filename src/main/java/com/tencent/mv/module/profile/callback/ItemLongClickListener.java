package com.tencent.mv.module.profile.callback;

import android.view.View;

/**
 * 点击更多按钮时触发
 */
public interface ItemLongClickListener {

    /**
     * 委托视图
     *
     * @param view 视图
     * @param data 数据
     */
    void onItemLongClick(View view, Object data);

}

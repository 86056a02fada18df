package com.tencent.mv.module.profile.callback;

/**
 * 数量监听
 */
public interface CountListener {

    /**
     * 在数据改变时调用
     *
     * @param newCount 新的数量
     */
    public void onCountChanged(int newCount);

}

package com.tencent.mv.view.widget.pop;

/**
 * 引导提示pop
 */
public interface PopDisplayable {
    /**
     * 设置引导提示pop显示的类型
     * 0：排名 | 1：星星 | 2：浏览时收听 | 3：历史MV | 4：小窗
     *
     * @param type 引导提示pop显示的类型
     */
    void setType(int type);

    /**
     * 显示pop，动画结束后回调
     *
     * @param callback 显示结束的回调
     */
    void show(PopCallback callback);
}

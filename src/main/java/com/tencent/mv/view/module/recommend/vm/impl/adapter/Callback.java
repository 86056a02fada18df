package com.tencent.mv.view.module.recommend.vm.impl.adapter;

/**
 * <p>回调</p>
 */
public interface Callback {

    /**
     * Do real callback
     */
    void execute();

}

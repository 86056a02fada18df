/*
 * Records two adapter positions for the selection, previous and current; both start at -1 until
 * set, and toString prints the pair for logging.
 */
package com.tencent.mv.view.module.recommend.vm.impl.adapter;

/**
 * <p>选中状态记录器</p>
 */
class Activation {

    int previous = -1;
    int current = -1;

    /**
     * Created by RecommendFloatLayerAdapter only.
     */
    Activation() {

    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Activation{");
        sb.append("previous=").append(previous);
        sb.append(", current=").append(current);
        sb.append('}');
        return sb.toString();
    }

}

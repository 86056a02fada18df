package com.tencent.mv.view.module.recommend.vm.impl.adapter;

/**
 * <p>选中状态记录器</p>
 */
class Activation {

    /**
     * Both start at -1, outside any adapter position.
     */
    int last = -1;
    int current = -1;

    /**
     * No instance can be created outside this class.
     */
    private Activation() {

    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Activation{");
        sb.append("last=").append(last);
        sb.append(", current=").append(current);
        sb.append('}');
        return sb.toString();
    }

}

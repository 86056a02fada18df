/*
 * Holds the single ModelCompatManager, built when this holder class is first initialized.
 */
package com.tencent.mv.common.kapalaiadapter;

class InstanceHolder {
    public static final ModelCompatManager instance = new ModelCompatManager(null);

    private InstanceHolder() { }
}

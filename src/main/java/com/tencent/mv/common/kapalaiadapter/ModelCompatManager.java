/*
 * Shared entry for the model flags: getInstance returns the holder's single instance, and
 * isXiaomiModel reads the flag that the ModelQuirks static block sets.
 */
package com.tencent.mv.common.kapalaiadapter;

public class ModelCompatManager {
    ModelCompatManager(ConstructorToken token) {
        this();
    }

    private ModelCompatManager() { }

    public static ModelCompatManager getInstance() {
        return InstanceHolder.instance;
    }

    public boolean isXiaomiModel() {
        return ModelQuirks.xiaomiModel;
    }
}

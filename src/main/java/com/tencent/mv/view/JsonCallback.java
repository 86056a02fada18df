/*
 * Holds the Type that Gson parses into, and onResult then receives the parsed object.
 */
package com.tencent.mv.view;

import java.lang.reflect.Type;

/**
 * json解析回调
 */
public abstract class JsonCallback<T> {
    final Type type;

    public JsonCallback(Type type) {
        this.type = type;
    }

    protected abstract void onResult(T t);
}

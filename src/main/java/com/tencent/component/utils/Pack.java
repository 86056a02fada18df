package com.tencent.component.utils;

import java.util.HashMap;

/** A bag of values under keys; a copy takes over the values of the original. */
public class Pack<K> {
    protected final HashMap<K, Object> values = new HashMap<K, Object>();

    public Pack() {
    }

    public Pack(Pack<K> other) {
        if (other != null)
            values.putAll(other.values);
    }
}

/*
 * Mutable two-value holder whose equality and hash follow both values, nulls included.
 */
package com.tencent.component.utils;

public class Pair<F, S> {
    public F first;
    public S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair))
            return false;
        Pair<?, ?> p = (Pair<?, ?>) o;
        return ObjectUtils.equals(first, p.first) && ObjectUtils.equals(second, p.second);
    }

    @Override
    public int hashCode() {
        // XOR makes (a, b) and (b, a) hash alike. The fields are public, so changing them after
        // use as a map key changes the hash.
        return ObjectUtils.hashCode(first) ^ ObjectUtils.hashCode(second);
    }
}

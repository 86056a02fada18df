/*
 * Throws AssertionError when a checked condition is false, whether or not Java assertions are
 * enabled.
 */
package com.tencent.component.utils;

public final class Preconditions {
    
    private Preconditions() {
    }
    
    public static void check(boolean value) {
        if (!value) {
            throw new AssertionError();
        }
    }

}

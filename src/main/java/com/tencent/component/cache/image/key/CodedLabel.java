/*
 * Pairs an integer code with a text label; neither can change once built.
 */
package com.tencent.component.cache.image.key;

public class CodedLabel {

    public final int code;
    public final String label;

    CodedLabel(int code, String label) {
        this.code = code;
        this.label = label;
    }

}

/*
 * Base for rich-text spans. It holds start and end positions and a type code set by the subclass
 * constructor, and orders elements by ascending start position.
 */
package com.tencent.mv.common.util.richtext.element;

import android.os.Parcelable;

public abstract class RichTextElement implements Parcelable, Comparable {

    public int startPosition;
    public int endPosition;

    protected int type;

    public RichTextElement(int type) {
        this.type = type;
    }

    @Override
    public int compareTo(Object another) {
        // An argument that is not a RichTextElement throws ClassCastException.
        return compareStart((RichTextElement) another);
    }

    public int compareStart(RichTextElement o) {
        if (o == null) {
            return 1;
        }
        // For example, a start of 3 against a start of 10 gives -7, so this element sorts first. A
        // null argument sorts after this element.
        return startPosition - o.startPosition;
    }
}

/*
 * Rich-text element holding a single text string over a span. Both constructors give it type code
 * 9, because the int constructor passes 9 to the superclass whatever argument it receives. It is
 * parceled as type, start, end, text, and HighlightElementCreator reads these back in order.
 */
package com.tencent.mv.common.util.richtext.element;

import android.os.Parcel;
import android.os.Parcelable;

public class HighlightElement extends RichTextElement {

    public String text;

    public HighlightElement(int type) {
        super(9);
    }

    public HighlightElement() {
        this(9);
    }

    @Override
    public String toString() {
        return "HighlightElement [text=" + text + ", startPosition=" + startPosition + ", endPosition="
                + endPosition + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The reader expects exactly these four values in this order.
        out.writeInt(type);
        out.writeInt(startPosition);
        out.writeInt(endPosition);
        out.writeString(text);
    }

    public static final Parcelable.Creator<HighlightElement> CREATOR = new HighlightElementCreator();
}

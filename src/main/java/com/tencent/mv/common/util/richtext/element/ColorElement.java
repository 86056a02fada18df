/*
 * Rich-text element that pairs a text string with an int color over a span. The no-argument
 * constructor uses type code 8; the other passes any type through. Fields are parceled as type,
 * start, end, text, color, and ColorElementCreator reads them back in that order.
 */
package com.tencent.mv.common.util.richtext.element;

import android.os.Parcel;
import android.os.Parcelable;

public class ColorElement extends RichTextElement {

    public String text;

    public int color;

    public ColorElement(int type) {
        super(type);
    }

    public ColorElement() {
        this(8);
    }

    @Override
    public String toString() {
        return "ColorElement [text=" + text + ", color=" + color + ", startPosition=" + startPosition
                + ", endPosition=" + endPosition + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order must stay in step with readColorElement, or later fields will be read into
        // the wrong slots.
        out.writeInt(type);
        out.writeInt(startPosition);
        out.writeInt(endPosition);
        out.writeString(text);
        out.writeInt(color);
    }

    public static final Parcelable.Creator<ColorElement> CREATOR = new ColorElementCreator();
}

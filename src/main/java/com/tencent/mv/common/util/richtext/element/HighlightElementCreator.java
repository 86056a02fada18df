/*
 * Parcelable.Creator for HighlightElement. createFromParcel builds an element that starts with
 * type 9, then reads type, start position, end position and text in the order
 * HighlightElement.writeToParcel wrote them.
 */
package com.tencent.mv.common.util.richtext.element;

import android.os.Parcel;
import android.os.Parcelable;

final class HighlightElementCreator implements Parcelable.Creator<HighlightElement> {
    @Override
    public HighlightElement createFromParcel(Parcel in) {
        return readHighlightElement(in);
    }

    @Override
    public HighlightElement[] newArray(int size) {
        return newHighlightElementArray(size);
    }

    public HighlightElement readHighlightElement(Parcel in) {
        HighlightElement highlightElement = new HighlightElement();
        // Assigning type directly is the only way a parceled type other than 9 survives, since
        // both constructors fix it at 9.
        highlightElement.type = in.readInt();
        highlightElement.startPosition = in.readInt();
        highlightElement.endPosition = in.readInt();
        highlightElement.text = in.readString();
        return highlightElement;
    }

    public HighlightElement[] newHighlightElementArray(int size) {
        return null;
    }
}

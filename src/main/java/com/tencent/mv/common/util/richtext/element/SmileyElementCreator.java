/*
 * Parcelable.Creator for SmileyElement. createFromParcel reads the type first and passes it to the
 * constructor, then fills start, end, index, code, text, width and height in the order
 * SmileyElement.writeToParcel wrote them.
 */
package com.tencent.mv.common.util.richtext.element;

import android.os.Parcel;
import android.os.Parcelable;

final class SmileyElementCreator implements Parcelable.Creator<SmileyElement> {
    @Override
    public SmileyElement createFromParcel(Parcel in) {
        return readSmileyElement(in);
    }

    @Override
    public SmileyElement[] newArray(int size) {
        return newSmileyElementArray(size);
    }

    public SmileyElement readSmileyElement(Parcel in) {
        // The type has to be read before the constructor runs because the constructor takes it as
        // an argument. Unlike the other creators, this one never assigns the field afterwards.
        final int type = in.readInt();
        SmileyElement smileyElement = new SmileyElement(type);
        smileyElement.startPosition = in.readInt();
        smileyElement.endPosition = in.readInt();
        smileyElement.smileyIndex = in.readInt();
        smileyElement.smileyCode = in.readString();
        smileyElement.smileyText = in.readString();
        smileyElement.width = in.readInt();
        smileyElement.height = in.readInt();
        return smileyElement;
    }

    public SmileyElement[] newSmileyElementArray(int size) {
        return null;
    }
}

/*
 * Parcelable.Creator for CustomUrlElement. createFromParcel creates a default element, then fills
 * type, positions, url, text and post from the parcel, in the order CustomUrlElement.writeToParcel
 * wrote them.
 */
package com.tencent.mv.common.util.richtext.element;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomUrlElementCreator implements Parcelable.Creator<CustomUrlElement> {
    @Override
    public CustomUrlElement createFromParcel(Parcel in) {
        return readCustomUrlElement(in);
    }

    @Override
    public CustomUrlElement[] newArray(int size) {
        return newCustomUrlElementArray(size);
    }

    public CustomUrlElement readCustomUrlElement(Parcel in) {
        CustomUrlElement customUrlElement = new CustomUrlElement();
        // Overwrites the constructor's 6 with the parceled type, so a different type written into
        // the parcel is kept.
        customUrlElement.type = in.readInt();
        customUrlElement.startPosition = in.readInt();
        customUrlElement.endPosition = in.readInt();
        customUrlElement.url = in.readString();
        customUrlElement.text = in.readString();
        customUrlElement.post = in.readString();
        return customUrlElement;
    }

    public CustomUrlElement[] newCustomUrlElementArray(int size) {
        return null;
    }
}

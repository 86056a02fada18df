/*
 * Parcelable.Creator for ColorElement. createFromParcel makes a default element, then assigns
 * type, start, end, text and color, reading them in the order ColorElement.writeToParcel wrote
 * them.
 */
package com.tencent.mv.common.util.richtext.element;

import android.os.Parcel;
import android.os.Parcelable;

final class ColorElementCreator implements Parcelable.Creator<ColorElement> {
    @Override
    public ColorElement createFromParcel(Parcel in) {
        return readColorElement(in);
    }

    @Override
    public ColorElement[] newArray(int size) {
        return newColorElementArray(size);
    }

    public ColorElement readColorElement(Parcel in) {
        ColorElement colorElement = new ColorElement();
        // Replaces the constructor's 8 with the type that was actually written.
        colorElement.type = in.readInt();
        colorElement.startPosition = in.readInt();
        colorElement.endPosition = in.readInt();
        colorElement.text = in.readString();
        colorElement.color = in.readInt();
        return colorElement;
    }

    public ColorElement[] newColorElementArray(int size) {
        return null;
    }
}

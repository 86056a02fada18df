/*
 * Parcelable.Creator for AtElement. createFromParcel builds a default AtElement, then overwrites
 * its type, positions, who, uin and nickName in the order AtElement.writeToParcel wrote them.
 */
package com.tencent.mv.common.util.richtext.element;

import android.os.Parcel;
import android.os.Parcelable;

final class AtElementCreator implements Parcelable.Creator<AtElement> {
    @Override
    public AtElement createFromParcel(Parcel in) {
        return readAtElement(in);
    }

    @Override
    public AtElement[] newArray(int size) {
        return newAtElementArray(size);
    }

    public AtElement readAtElement(Parcel in) {
        AtElement atElement = new AtElement();
        // The type read here replaces the 5 set by the constructor, so the parceled type is what
        // survives.
        atElement.type = in.readInt();
        atElement.startPosition = in.readInt();
        atElement.endPosition = in.readInt();
        atElement.who = in.readInt();
        atElement.uin = in.readString();
        atElement.nickName = in.readString();
        return atElement;
    }

    public AtElement[] newAtElementArray(int size) {
        return null;
    }
}

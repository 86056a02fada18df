/*
 * Parcelable.Creator for NickNameElement. createFromParcel constructs a type-1 element, then
 * overwrites type, start, end, uin and nickName in the order NickNameElement.writeToParcel wrote
 * them.
 */
package com.tencent.mv.common.util.richtext.element;

import android.os.Parcel;
import android.os.Parcelable;

final class NickNameElementCreator implements Parcelable.Creator<NickNameElement> {
    @Override
    public NickNameElement createFromParcel(Parcel in) {
        return readNickNameElement(in);
    }

    @Override
    public NickNameElement[] newArray(int size) {
        return newNickNameElementArray(size);
    }

    public NickNameElement readNickNameElement(Parcel in) {
        NickNameElement nickNameElement = new NickNameElement();
        nickNameElement.type = in.readInt();
        nickNameElement.startPosition = in.readInt();
        nickNameElement.endPosition = in.readInt();
        // Reads with readLong to match writeLong; an int read here would misalign nickName.
        nickNameElement.uin = in.readLong();
        nickNameElement.nickName = in.readString();
        return nickNameElement;
    }

    public NickNameElement[] newNickNameElementArray(int size) {
        return null;
    }
}

/*
 * Rich-text element for a nickname without an @. It carries a long uin and the nickname text over
 * a span, and the no-argument constructor uses type code 1. It is parceled as type, start, end,
 * uin, nickName, with uin written as a long, and NickNameElementCreator reads it back the same
 * way.
 */
package com.tencent.mv.common.util.richtext.element;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 富文本的昵称(不带@的).
 *
 */
public class NickNameElement extends RichTextElement {
    /**
     * A long here, unlike the String uin in AtElement.
     */
    public long uin;
    /**
     * 用户的昵称
     */
    public String nickName;

    public NickNameElement(int type) {
        super(type);
    }

    public NickNameElement() {
        this(1);
    }

    /**
     * {@inheritDoc}<br>
     * 返回: [uin=uin, nickName=昵称, startPosition=开始位置, endPosition=结束位置]
     */
    @Override
    public String toString() {
        return "NickNameElement [uin=" + uin + ", nickName=" + nickName + ", startPosition=" + startPosition
                + ", endPosition=" + endPosition + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeInt(startPosition);
        out.writeInt(endPosition);
        // Written with writeLong, so the reader must use readLong at this position to keep the
        // following string aligned.
        out.writeLong(uin);
        out.writeString(nickName);
    }

    public static final Parcelable.Creator<NickNameElement> CREATOR = new NickNameElementCreator();
}

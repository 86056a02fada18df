/*
 * Rich-text element for an @ mention. It carries an int who, a uin string and a nickname along
 * with the inherited span positions. It is created with type code 5 and written to a Parcel field
 * by field, and AtElementCreator rebuilds it by reading the same fields in the same order.
 */
package com.tencent.mv.common.util.richtext.element;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 富文本的@元素.
 */
public class AtElement extends RichTextElement {
    /**
     * 表示@的是谁
     */
    public int who;

    /**
     * 表示@的qq
     */
    public String uin;

    /**
     * 表示@的昵称
     */

    public String nickName;

    /**
     * {@inheritDoc}<br>
     * 返回: [who=@的是谁, uin=被@人的qq, nickName=@人的昵称, startPosition=开始位置, endPosition=结束位置]
     */
    @Override
    public String toString() {
        // Prints every field except type.
        return "AtElement [who=" + who + ", uin=" + uin + ", nickName=" + nickName + ", startPosition=" + startPosition
                + ", endPosition=" + endPosition + "]";
    }

    public AtElement() {
        super(5);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order is type, start, end, who, uin, nickName, and it must match readAtElement
        // exactly. A reordered or added field shifts every value read after it.
        out.writeInt(type);
        out.writeInt(startPosition);
        out.writeInt(endPosition);
        out.writeInt(who);
        out.writeString(uin);
        out.writeString(nickName);
    }

    /**
     * Android locates this static field by name to unparcel AtElement.
     */
    public static final Parcelable.Creator<AtElement> CREATOR = new AtElementCreator();
}

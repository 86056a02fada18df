/*
 * Rich-text element for an emoticon. It holds an index, a code string and a text string, plus
 * width and height that start at -1. The no-argument constructor uses type code 2. It is parceled
 * as type, start, end, index, code, text, width, height, and SmileyElementCreator reads those
 * eight values in the same order.
 */
package com.tencent.mv.common.util.richtext.element;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 富文本的表情元素.
 */
public class SmileyElement extends RichTextElement {

    /**
     * 表情索引
     */
    public int smileyIndex;

    /**
     * 表情代码
     */
    public String smileyCode;

    /**
     * 表情文本
     */
    public String smileyText;

    /**
     * 表情宽
     */
    public int width = -1;

    /**
     * 表情高
     */
    public int height = -1;

    public SmileyElement(int type) {
        super(type);
    }

    public SmileyElement() {
        this(2);
    }

    /**
     * {@inheritDoc}<br>
     * 返回: [smileyCode=表情编码, smileyIndex=表情index, startPosition=开始位置, endPosition=结束位置]
     */
    @Override
    public String toString() {
        // smileyText, width and height are left out of this string.
        return "SmileyElement [smileyCode=" + smileyCode + ", smileyIndex=" + smileyIndex + ", startPosition="
                + startPosition + ", endPosition=" + endPosition + "]";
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
        out.writeInt(smileyIndex);
        out.writeString(smileyCode);
        out.writeString(smileyText);
        // Width and height are always written, so a -1 that was never changed comes back as -1
        // after unparceling.
        out.writeInt(width);
        out.writeInt(height);
    }

    public static final Parcelable.Creator<SmileyElement> CREATOR = new SmileyElementCreator();
}

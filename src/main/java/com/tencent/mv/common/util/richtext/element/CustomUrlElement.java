/*
 * Rich-text element for a link: a url, its display text and a post string over a span, with type
 * code 6. writeToParcel emits type, start, end, url, text, post, and CustomUrlElementCreator must
 * read them in that same order.
 */
package com.tencent.mv.common.util.richtext.element;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 富文本的定制的url元素.
 */
public class CustomUrlElement extends RichTextElement {

    public String url;
    public String text;
    public String post;

    public CustomUrlElement() {
        super(6);
    }

    /**
     * {@inheritDoc}<br>
     * 返回: [url=定义的url, text=显示的文本, post, startPosition=开始位置, endPosition=结束位置]
     */
    @Override
    public String toString() {
        // Prints url, text, post and the two positions; the type is left out.
        return "CustomUrlElement [url=" + url + ", text=" + text + ", post=" + post + ", startPosition="
                + startPosition + ", endPosition=" + endPosition + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Any change to this order must be made in readCustomUrlElement as well, or the three
        // strings get swapped on read.
        out.writeInt(type);
        out.writeInt(startPosition);
        out.writeInt(endPosition);
        out.writeString(url);
        out.writeString(text);
        out.writeString(post);
    }

    public static final Parcelable.Creator<CustomUrlElement> CREATOR = new CustomUrlElementCreator();
}

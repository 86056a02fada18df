package com.tencent.mv.widget.taggroup;

/**
 * Told the text of a tapped tag.
 */
public interface OnTagClickListener {
    void onTagClick(String text);
}

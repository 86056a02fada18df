/*
 * Builds a TextView for each added tag and adds it to this FlowLayout. Normal and hot tags differ
 * only in text colour. The group itself is each tag's click listener and passes the tag's text on
 * to the OnTagClickListener.
 */
package com.tencent.mv.widget.taggroup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tencent.mv.widget.FlowLayout;

/**
 * Wrapping row of tappable text tags; hot tags are drawn in the accent colour.
 */
public class TagGroup extends FlowLayout implements View.OnClickListener {
    private OnTagClickListener tagClickListener;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both spacings are set to dp(8), the pixel size of 8 dp on this screen.
        hSpace = vSpace = dp(8);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    public void clearTags() {
        removeAllViews();
    }

    public void addTag(String text) {
        addTagView(text, Color.DKGRAY);
    }

    public void addHotTag(String text) {
        addTagView(text, Color.RED);
    }

    /**
     * All tags share one style: 13 sp text, 12 by 4 dp padding, a light grey background and this
     * group as click listener.
     */
    private void addTagView(String text, int color) {
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setTextColor(color);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tag.setPadding(dp(12), dp(4), dp(12), dp(4));
        tag.setBackgroundColor(0xfff2f2f2);
        tag.setOnClickListener(this);
        addView(tag);
    }

    private int dp(int value) {
        // The pixel value is truncated to an int. Example: at density 2.0, dp(8) gives 16 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        if (tagClickListener != null) {
            // Each view this class listens to is a TextView made by addTagView, so the cast holds.
            // Without a listener the tap is ignored.
            tagClickListener.onTagClick(((TextView) v).getText().toString());
        }
    }
}

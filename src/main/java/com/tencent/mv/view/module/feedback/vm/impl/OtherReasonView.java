/*
 * A row with a free-text field for a reason that the normal list does not cover. Each constructor
 * inflates the layout into this view and looks up the edit field. Callers read the typed text with
 * getOtherReason, or take the field itself with getEditTextView.
 */
package com.tencent.mv.view.module.feedback.vm.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.component.widget.ExtendEditText;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class OtherReasonView extends RelativeLayout implements View.OnClickListener {

    private View footerContainer;
    private ExtendEditText editText;

    public OtherReasonView(Context context) {
        super(context);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public OtherReasonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public OtherReasonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    private void init() {
        inflateViews();
    }

    private void inflateViews() {
        // Attaching to this view as root makes the inflated layout this view's children, so the
        // lookups below search that layout.
        View contentView = LayoutInflater.from(getContext()).inflate(LayoutIds.mv_view_feedback_item_other_reason, this);
        footerContainer = contentView.findViewById(ViewIds.homepage_footer_container);
        // The cast requires the other_reason view in this layout to be an ExtendEditText; any
        // other type throws ClassCastException here.
        editText = (ExtendEditText) contentView.findViewById(ViewIds.other_reason);
    }

    public String getOtherReason() {
        String res = null;
        // The result is null only when the edit field was not found in the inflated layout.
        if (editText != null) {
            res = editText.getText().toString();
        }
        return res;
    }

    public ExtendEditText getEditTextView(){
        return editText;
    }

    @Override
    public void onClick(View v) {

    }
}

/*
 * A tappable row that shows one normal feedback reason and toggles whether it is selected. Each
 * constructor inflates the row layout into this view and registers this view as the click handler.
 * setReasonData must be called before any tap, because onClick writes the new state back into the
 * bound ReasonData. That write-back lets the selection survive when the row is rebound to the same
 * data.
 */
package com.tencent.mv.view.module.feedback.vm.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.feedback.protocol.ReasonData;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class NormalReasonView extends RelativeLayout implements View.OnClickListener {

    private View reasonArea;
    private TextView reasonDesc;
    private ReasonData reasonData;

    public NormalReasonView(Context context) {
        super(context);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public NormalReasonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public NormalReasonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    private void init() {
        inflateViews();
    }

    private void inflateViews() {
        // With this view as root the layout is attached as its children, so the returned view is
        // this RelativeLayout and the lookups below search the inflated layout.
        View contentView = LayoutInflater.from(getContext()).inflate(LayoutIds.mv_view_feedback_item_nomal_reason, this);
        reasonArea = contentView.findViewById(ViewIds.reason_area);
        reasonDesc = (TextView) contentView.findViewById(ViewIds.reason_desc);
        reasonArea.setOnClickListener(this);
    }

    public void setReasonData(ReasonData data) {
        reasonData = data;
        // Text and highlight both come from the data, so a recycled row shows the state of
        // whichever reason it is bound to.
        reasonDesc.setText(data.mReason);
        reasonArea.setSelected(data.mSelected);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.reason_area) {
            boolean selected = view.isSelected();
            view.setSelected(!selected);
            // Keeps the model in step with the view: an unselected row that is tapped becomes
            // selected in both the view and the data.
            reasonData.mSelected = !selected;
        }
    }
}

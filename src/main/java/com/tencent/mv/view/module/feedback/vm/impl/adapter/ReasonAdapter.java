/*
 * RecyclerView adapter that turns a list of ReasonData into rows. Normal-type entries become
 * NormalReasonView rows bound to their data, and other-type entries are wrapped around one shared
 * OtherReasonView. getItemViewType returns each entry's mType, and that value drives
 * onCreateViewHolder's choice of row. setReasons replaces the contents and refreshes the list.
 * getEditText exposes the shared text field once that row exists.
 */
package com.tencent.mv.view.module.feedback.vm.impl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.component.widget.ExtendEditText;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.view.module.feedback.protocol.ReasonData;
import com.tencent.mv.view.module.feedback.vm.impl.NormalReasonView;
import com.tencent.mv.view.module.feedback.vm.impl.OtherReasonView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class ReasonAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<ReasonData> reasons;
    private String tag = "ReasonAdapter";
    private OtherReasonView otherView = null;

    public ReasonAdapter(Context c) {
        this.context = c;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * Copies the entries into the adapter's own list, so later additions or removals on the
     * argument do not reach the adapter; null or empty input leaves an empty list.
     */
    public void setReasons(ArrayList<ReasonData> datas) {
        if (reasons == null) {
            reasons = new ArrayList<>();
        } else {
            reasons.clear();
        }

        if (datas != null && !datas.isEmpty()) reasons.addAll(datas);
        notifyDataSetChanged();
    }

    public ReasonData getReason(int idx) {
        // Only the upper bound is checked: with 3 reasons, idx 3 gives null, so idx must not be
        // negative.
        return reasons != null && idx < reasons.size() ? reasons.get(idx) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Stays zero until setReasons is first called.
        return reasons == null ? 0 : reasons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        QZoneLog.debug(tag, "start onCreateViewHolder, type: " + type);
        ReasonViewHolder holder = null;
        if (type == ReasonData.REASON_TYPE_NOMAL) {
            NormalReasonView item = new NormalReasonView(context);
            holder = new ReasonViewHolder(this, item);
        } else if (type == ReasonData.REASON_TYPE_OTHER) {
            // The OtherReasonView is built once and reused, so text typed into it survives when
            // its holder is recreated.
            if (otherView == null) otherView = new OtherReasonView(context);

            holder = new ReasonViewHolder(this, otherView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QZoneLog.debug(tag, "onBindViewHolder: " + position);
        ReasonData data = reasons.get(position);
        if (data != null) {
            ReasonViewHolder holder = (ReasonViewHolder) viewHolder;
            // The cast holds because onCreateViewHolder built a NormalReasonView for this same
            // mType.
            if (data.mType == ReasonData.REASON_TYPE_NOMAL) {
                NormalReasonView item = (NormalReasonView) holder.itemView;
                item.setReasonData(data);
            } else if (data.mType == ReasonData.REASON_TYPE_OTHER) {

            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        ReasonData data = reasons.get(position);
        // The raw mType is the view type, so each entry's type must be one of the two constants
        // that onCreateViewHolder handles.
        return data.mType;
    }

    public ExtendEditText getEditText() {
        // Null until an other-type row has been created.
        return otherView != null ? otherView.getEditTextView() : null;
    }
}

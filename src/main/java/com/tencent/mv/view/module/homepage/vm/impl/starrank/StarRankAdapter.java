/*
 * Backs a RecyclerView list of gift contributors. setContributors replaces the held list and
 * addContributors appends to it; both create the list on first use, and getItemCount reports zero
 * until one of them has run. onCreateViewHolder inflates a row and wraps it in a
 * StarRankViewHolder. onBindViewHolder then fills that holder's rank number, avatar, nickname and
 * formatted gift count from the contributor at the given position.
 */
package com.tencent.mv.view.module.homepage.vm.impl.starrank;

import GARNERIX.Contributor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.module.homepage.vm.impl.util.DimenUtil;
import com.tencent.mv.view.widget.ptr.LoadMoreAdapter;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.List;

public class StarRankAdapter extends LoadMoreAdapter {

    private String TAG = "StarRankAdapter";


    private ArrayList<Contributor> contributors;

    private Context context;
    /**
     * Pixel size for 30dp, computed once in the constructor. Each StarRankViewHolder reads it when
     * initialising its avatar view, so it must be set before any holder is created.
     */
    int avatarSize;

    private GiftCountComparator rankComparator;

    public StarRankAdapter(Context context) {
        this.context = context;
        avatarSize = DimenUtil.dipToPx(this.context, 30);
        rankComparator = new GiftCountComparator(this);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public void setContributors(List<Contributor> contributors) {
        // Elements are added into the adapter's own list rather than the argument being kept, so
        // later changes to the caller's list don't reach the adapter. A null or empty argument
        // leaves the list empty but still refreshes.
        if (this.contributors == null)
            this.contributors = new ArrayList<Contributor>();
        else
            this.contributors.clear();

        if (contributors != null && !contributors.isEmpty()) {
            this.contributors.addAll(contributors);
        }
        notifyDataSetChanged();
    }

    public void addContributors(ArrayList<Contributor> contributors) {
        if (this.contributors == null)
            this.contributors = new ArrayList<Contributor>();

        // Unlike setContributors, a null or empty argument changes nothing and triggers no
        // refresh.
        if (contributors != null && !contributors.isEmpty()) {
            this.contributors.addAll(contributors);
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids move when earlier items are added or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return contributors == null ? 0 : contributors.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        QZoneLog.debug(TAG, "start onCreateViewHolder, type: " + viewType);
        View view = LayoutInflater.from(context).inflate(LayoutIds.mv_view_rank_send_star_list_item, parent, false);
        StarRankViewHolder holder = new StarRankViewHolder(this, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);

        QZoneLog.debug(TAG, "onBindViewHolder: " + position);

        // The list is non-null here, because RecyclerView only binds positions below getItemCount,
        // which is zero while the list is null.
        Contributor contributor = contributors.get(position);
        if (contributor != null) {
            StarRankViewHolder holder = (StarRankViewHolder) viewHolder;
            // The contributor is stored on the row view so code holding only the view can reach
            // it. The displayed rank is position + 4, so the row at position 0 reads 4 and
            // position 2 reads 6.
            holder.itemView.setTag(contributor);

            // list_num
            holder.listNumView.setText(String.valueOf(position+4));
            // avatar
            if (contributor.user != null) {
                // An empty logo or nickname clears what a recycled row showed for its previous
                // contributor.
                if (!TextUtils.isEmpty(contributor.user.logo)) {
                    holder.avatarView.loadAvatar(contributor.user.logo);
                } else {
                    holder.avatarView.loadAvatar(null);
                }
                // nick name
                if (!TextUtils.isEmpty(contributor.user.nickname)) {
                    holder.nicknameView.setText(contributor.user.nickname);
                } else {
                    holder.nicknameView.setText("");
                }
            }
            // Gift count
            holder.starNumView.setText(FormatUtils.formatCount(contributor.giftCount));
        }
    }

}

/*
 * Lists contributors, showing each one's rank, nickname, gift count and avatar. Positions 0 to 2
 * get a larger avatar with a wider left margin, a medal icon in place of the rank number, and
 * their own avatar colour. Later positions use the small avatar and the numeric rank. The rank is
 * derived from the list position, so the list must already be in rank order.
 */
package com.tencent.mv.view.module.profile.impl.adapter;

import GARNERIX.Contributor;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.view.DrawableIds;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewDimens;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.adapter.recycler.MvViewHolder;
import com.tencent.mv.view.base.adapter.recycler.TypedRecyclerAdapter;
import com.tencent.mv.widget.imageView.TinAvatarImageView;

public class ContributorAdapter extends TypedRecyclerAdapter<Contributor> {
    private static final String TAG = ContributorAdapter.class.getSimpleName();

    public ContributorAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected int getItemLayout(int viewType) {
        return LayoutIds.item_artist_contributor;
    }

    @Override
    protected void bindItem(MvViewHolder holder, Contributor contributor, final int position,
                            boolean scrolling) {
        if (contributor != null && contributor.user != null) {
            // The rank is the zero-based position plus one, so position 0 shows 1.
            holder.setText(ViewIds.contributorRank, position + 1 + "");
            holder.setText(ViewIds.contributorNickname, contributor.user.nickname);
            holder.setText(ViewIds.contributorNum, contributor.giftCount + "");
            TinAvatarImageView imageView = (TinAvatarImageView) holder.findView(ViewIds.contributorAvatar);
            // The same avatar view is resized on every bind, because a reused holder may have been
            // set up by either branch.
            if (position < 3) {
                imageView.initialize((int) AppContext.getResources().getDimension(
                        ViewDimens.artist_contributor_avatar_width_l));
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                // If the view has no layout params, its margin and size are left unchanged and
                // only initialize applies.
                if (param != null) {
                    param.leftMargin = (int) AppContext.getResources().getDimension(
                            ViewDimens.artist_contributor_avatar_margin_left_l);
                    param.width = (int) AppContext.getResources().getDimension(
                            ViewDimens.artist_contributor_avatar_width_l);
                    // The height also uses the width dimension, which makes the large avatar
                    // square.
                    param.height = (int) AppContext.getResources().getDimension(
                            ViewDimens.artist_contributor_avatar_width_l);
                    imageView.setLayoutParams(param);
                }

                if (position == 0) {
                    holder.setImage(ViewIds.contributorRankIcon, DrawableIds.icon_first);
                    holder.findView(ViewIds.contributorRankIcon).setVisibility(View.VISIBLE);
                    holder.findView(ViewIds.contributorRank).setVisibility(View.GONE);

                    // Each top-three position sets its own colour on the avatar's processor.
                    imageView.processor.setColor(Color.parseColor("#ffb200"));

                } else if (position == 1) {
                    holder.setImage(ViewIds.contributorRankIcon, DrawableIds.icon_second);
                    holder.findView(ViewIds.contributorRankIcon).setVisibility(View.VISIBLE);
                    holder.findView(ViewIds.contributorRank).setVisibility(View.GONE);

                    imageView.processor.setColor(Color.parseColor("#a9a9a9"));

                } else if (position == 2) {
                    holder.setImage(ViewIds.contributorRankIcon, DrawableIds.icon_third);
                    holder.findView(ViewIds.contributorRankIcon).setVisibility(View.VISIBLE);
                    holder.findView(ViewIds.contributorRank).setVisibility(View.GONE);

                    imageView.processor.setColor(Color.parseColor("#bd8b53"));
                }
            } else {
                // Lower ranks hide the medal icon and show the number again, undoing what a reused
                // top-three holder set.
                holder.findView(ViewIds.contributorRankIcon).setVisibility(View.GONE);
                holder.findView(ViewIds.contributorRank).setVisibility(View.VISIBLE);

                imageView.initialize((int) AppContext.getResources().getDimension(
                        ViewDimens.artist_contributor_avatar_width_s));
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                if (param != null) {
                    param.leftMargin = (int) AppContext.getResources().getDimension(
                            ViewDimens.artist_contributor_avatar_margin_left_s);
                    param.width = (int) AppContext.getResources().getDimension(
                            ViewDimens.artist_contributor_avatar_width_s);
                    // The small avatar is also square, using the small width for both sides.
                    param.height = (int) AppContext.getResources().getDimension(
                            ViewDimens.artist_contributor_avatar_width_s);
                    imageView.setLayoutParams(param);
                }
            }
            // The logo is loaded only after the size and layout params above are applied.
            TinAvatarImageView avatarImageView = (TinAvatarImageView) holder.findView(ViewIds.contributorAvatar);
            avatarImageView.loadAvatar(contributor.user.logo);

        } else {
            // A missing contributor or user is logged, and the holder keeps its previous contents.
            QZoneLog.error(TAG, "data null");
        }
    }
}

/*
 * Recycler adapter that turns each ArtistVideo into an artist row: avatar, display name, a line of
 * MV and fan counts, a follow button and up to two MV previews. bindItem fills these views and
 * attaches a fresh click listener object per view, each capturing this adapter and the row's data.
 * Each listener reads itemClickListener only when clicked, so setClickListener may be called
 * before or after binding. The rows live in the items list held by the base adapter, which
 * clearItems empties and getItems returns.
 */
package com.tencent.mv.view.module.classification.vm.impl.artist;

import GARNERIX.Artist;
import GARNERIX.ArtistVideo;
import GARNERIX.PhotoURL;
import GARNERIX.Video;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.common.util.DateFormat;
import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.adapter.recycler.MvViewHolder;
import com.tencent.mv.view.base.adapter.recycler.TypedRecyclerAdapter;
import com.tencent.mv.view.module.classification.vm.ClassificationItemListener;
import com.tencent.mv.view.module.classification.vm.ClassificationMarker;
import com.tencent.mv.view.module.classification.vm.impl.ArtistMVInfoView;
import com.tencent.mv.widget.follow.FollowBtnView;
import com.tencent.mv.widget.imageView.TinAvatarImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.List;

public class ArtistListAdapter extends TypedRecyclerAdapter<ArtistVideo> implements
        ClassificationMarker {

    /**
     * Avatar size in pixels, derived once from 60 dp and the display density; for example, a
     * density of 2.0 gives 120.
     */
    private int avatarSize;
    /**
     * Package-private so the click listener classes in this package can read it at click time;
     * while it is null, every row click is ignored.
     */
    ClassificationItemListener itemClickListener;

    public ArtistListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, recyclerView.getResources().getDisplayMetrics());
        // class reference kept for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected int getItemLayout(int viewType) {
        return LayoutIds.mv_view_artist_classify_list_item;
    }

    @Override
    protected void bindItem(MvViewHolder holder, final ArtistVideo vdo, int position, boolean isSelected) {
        final Artist artist = vdo.artist;
        // The avatar is bound only when the logo, its urls, entry 11 and a non-empty url are all
        // present; otherwise this method leaves the avatar view untouched.
        if (artist.logo != null && artist.logo.urls != null) {
            PhotoURL avatarUrl = artist.logo.urls.get(11);
            if (avatarUrl != null && !TextUtils.isEmpty(avatarUrl.url)) {
                TinAvatarImageView ivAvatar = (TinAvatarImageView) holder.findView(ViewIds.avatar);
                ivAvatar.initialize(avatarSize);
                holder.bindAvatar(ViewIds.avatar, avatarUrl.url);
            }
        }
        holder.setText(ViewIds.nickname, ArtistNames.getDisplayName(artist));
        holder.setText(ViewIds.desc, String.format("%sMV  %s\u7c89\u4e1d", FormatUtils.formatCount((long) artist.mvCount), FormatUtils.formatCount((long) artist.fansCount)));
        // The follow button is optional in the layout, hence the null check. Here its state is set
        // through setSelected, while a tap goes through setAnimSelected in
        // ArtistFollowClickListener.
        if (holder.findView(ViewIds.like_singer) != null) {
            ((FollowBtnView) holder.findView(ViewIds.like_singer)).setSelected(artist.hasFollow == 1, false);
        }
        ArtistMVInfoView mvInfo1 = (ArtistMVInfoView) holder.findView(ViewIds.artist_mv_info_1);
        ArtistMVInfoView mvInfo2 = (ArtistMVInfoView) holder.findView(ViewIds.artist_mv_info_2);

        // Preview layout by list size: two or more videos show the first two, and further videos
        // are not shown. Exactly one video shows the first preview and makes the second INVISIBLE,
        // so it keeps its space. A null or empty list hides both previews with GONE.
        if (vdo.videoList != null && vdo.videoList.size() >= 2) {
            bindMvInfo(mvInfo1, vdo.videoList.get(0));
            bindMvInfo(mvInfo2, vdo.videoList.get(1));
            mvInfo1.setVisibility(View.VISIBLE);
            mvInfo2.setVisibility(View.VISIBLE);
        } else {
            if (vdo.videoList != null && vdo.videoList.size() == 1) {
                bindMvInfo(mvInfo1, vdo.videoList.get(0));
                mvInfo1.setVisibility(View.VISIBLE);
                mvInfo2.setVisibility(View.INVISIBLE);
            } else {
                mvInfo1.setVisibility(View.GONE);
                mvInfo2.setVisibility(View.GONE);
            }
        }
        // The holder is stored as the button's view tag. The text colour follows hasFollow:
        // 0xff808080 when hasFollow == 1, black otherwise, matching what ArtistFollowClickListener
        // sets after a tap.
        if (holder.findView(ViewIds.like_singer) != null) {
            ((FollowBtnView) holder.findView(ViewIds.like_singer)).setTag(holder);
            if (artist.hasFollow == 1) {
                ((FollowBtnView) holder.findView(ViewIds.like_singer)).setTextColor(0xff808080);
            } else {
                ((FollowBtnView) holder.findView(ViewIds.like_singer)).setTextColor(Color.BLACK);
            }
            ((FollowBtnView) holder.findView(ViewIds.like_singer)).setOnClickListener(new ArtistFollowClickListener(this, artist, holder));
        }

        // Listeners are set on every bind, replacing the ones from the previous item when the
        // holder is recycled; the preview listeners read videoList at index 0 and 1 when clicked.
        holder.findView(ViewIds.artist_mv_info_1).setOnClickListener(new FirstMvClickListener(this, vdo));

        holder.findView(ViewIds.artist_mv_info_2).setOnClickListener(new SecondMvClickListener(this, vdo));

        // Both the avatar and the surrounding avatar area report through onArtistLongClick.
        holder.findView(ViewIds.avatar).setOnClickListener(new AvatarClickListener(this, artist));

        holder.findView(ViewIds.avatar_area).setOnClickListener(new AvatarAreaClickListener(this, artist));
    }

    /**
     * Fills one preview from a Video: the title, the upload time through DateFormat.format, the
     * play count through FormatUtils.formatCount, and the cover, with false as the last argument.
     */
    private void bindMvInfo(ArtistMVInfoView mvInfoView, Video mv) {
        mvInfoView.setTextById(ViewIds.mv_name, mv.title);
        mvInfoView.setTextById(ViewIds.mv_date, DateFormat.format(mv.uploadTime));
        TextView playCountView = (TextView) mvInfoView.getView(ViewIds.playNum);
        playCountView.setText(FormatUtils.formatCount(mv.playCount));
        mvInfoView.setCoverById(ViewIds.mv_cover, mv.cover, false);
    }

    public void setClickListener(ClassificationItemListener l) {
        this.itemClickListener = l;
    }

    /**
     * Empties the shared items list in place and redraws the whole list with notifyDataSetChanged.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public List<ArtistVideo> getItems() {
        return items;
    }

    public ArtistVideo getItem(int index) {
        return items.get(index);
    }
}

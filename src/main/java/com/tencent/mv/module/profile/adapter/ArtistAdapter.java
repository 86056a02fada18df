/*
 * Shows a list of artists as follow rows, each with an avatar, display name, two formatted counts
 * and a follow button whose selection mirrors hasFollow. The adapter owns a private artist list
 * that setArtists replaces and addArtists extends, and each call is followed by a full refresh.
 * Each bind creates new click listeners holding that row's artist. The row click is wired only if
 * an item listener already exists, while the follow button is always wired and checks its listener
 * when clicked.
 */
package com.tencent.mv.module.profile.adapter;

import GARNERIX.Artist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.module.profile.LayoutRes;
import com.tencent.mv.module.profile.ProfileDimenIds;
import com.tencent.mv.module.profile.ProfileViewIds;
import com.tencent.mv.module.profile.callback.ItemActionListener;
import com.tencent.mv.module.profile.callback.ItemClickListener;
import com.tencent.mv.module.profile.holder.FollowViewHolder;
import com.tencent.mv.view.widget.ptr.LoadMoreAdapter;
import com.tencent.mv.widget.follow.FollowBtnView;
import com.tencent.mv.widget.imageView.TinAvatarImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class ArtistAdapter extends LoadMoreAdapter {
    private final Context context;
    /**
     * getArtists returns this same instance, so changes made through it are not followed by a
     * refresh from this class.
     */
    private ArrayList<Artist> artists = new ArrayList<Artist>();
    /**
     * Checked at bind time and read again by ArtistClickListener when a row is clicked.
     */
    ItemClickListener itemClickListener;
    private LayoutInflater inflater;
    /**
     * Read by FollowClickListener at click time; while it is null, follow clicks do nothing.
     */
    ItemActionListener followListener;

    public ArtistAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflated with no parent, so the root's XML layout attributes are not applied as layout
        // params.
        View view = inflater.inflate(LayoutRes.item_follow_list, null);
        FollowViewHolder holder = new FollowViewHolder(view);
        holder.root = view;
        holder.avatar = (TinAvatarImageView) view.findViewById(ProfileViewIds.avatar);
        // The avatar is sized from a dimension resource, and the int cast truncates the float
        // pixel value, e.g. 48.7 becomes 48.
        holder.avatar.initialize((int) context.getResources().getDimension(ProfileDimenIds.follow_avatar_height));
        holder.nameText = (TextView) view.findViewById(ProfileViewIds.nickname);
        holder.subText = (TextView) view.findViewById(ProfileViewIds.mvNum);
        holder.followText = (TextView) view.findViewById(ProfileViewIds.fansNum);
        holder.followButton = (FollowBtnView) view.findViewById(ProfileViewIds.followBtn);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        FollowViewHolder holder = (FollowViewHolder) viewHolder;
        holder.position = position;
        Artist artist = artists.get(position);
        if (artist != null) {
            // Only the logo entry under key 11 is used. Without it, the avatar is cleared.
            if (holder.avatar != null && artist.logo != null && artist.logo.urls != null
                    && artist.logo.urls.containsKey(11)) {
                holder.avatar.loadAvatar(artist.logo.urls.get(11).url);
            } else if (holder.avatar != null) {
                holder.avatar.loadAvatar(null);
            }
            if (holder.nameText != null) {
                holder.nameText.setText(ArtistNames.getDisplayName(artist));
            }
            if (holder.subText != null) {
                holder.subText.setText(FormatUtils.formatCount(artist.mvCount));
            }
            if (holder.followText != null) {
                holder.followText.setText(FormatUtils.formatCount(artist.fansCount));
            }
            if (holder.followButton != null) {
                // Exactly 1 in hasFollow selects the button and any other value deselects it;
                // false is passed as the second argument.
                holder.followButton.setSelected(artist.hasFollow == 1, false);
            }
            // Rows bound while no item listener is set get no click handler until they are bound
            // again.
            if (holder.root != null && itemClickListener != null) {
                holder.root.setOnClickListener(new ArtistClickListener(this, artist));
            }
            if (holder.followButton != null) {
                // The button carries its holder as tag so the follow callback can reach the row
                // from the clicked view.
                holder.followButton.setTag(holder);
                // Wired on every bind, because the listener looks up followListener only when
                // clicked.
                holder.followButton.setOnClickListener(new FollowClickListener(this, artist));
            }
        }
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    public void setArtists(ArrayList<Artist> walls) {
        // Clears first, so a null list leaves the adapter empty.
        artists.clear();
        if (walls != null) {
            this.artists.addAll(walls);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends without removing duplicates; a null list appends nothing but still triggers a
     * refresh.
     */
    public void addArtists(ArrayList<Artist> artists) {
        if (artists != null) {
            this.artists.addAll(artists);
        }
        notifyDataSetChanged();
    }

    public ArrayList<Artist> getArtists() {
        return artists;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setFollowListener(ItemActionListener followListener) {
        this.followListener = followListener;
    }
}

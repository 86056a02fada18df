/*
 * A horizontally scrolling row of artist avatars and names, built from a list given to setDatas.
 * All items sit in one LinearLayout, the scroll view's single child. updateViews rebinds existing
 * item views, then adds or removes views so their count matches the list. Each item view carries
 * an AvatarItemHolder tag set by initItemView, which updateViews reads back when it reuses the
 * view. Clicks go through ArtistClickHandler to the listener set by setListener.
 */
package com.tencent.mv.module.profile.widget;

import GARNERIX.Artist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.module.profile.LayoutRes;
import com.tencent.mv.module.profile.ProfileDimenIds;
import com.tencent.mv.module.profile.ProfileViewIds;
import com.tencent.mv.module.profile.callback.ArtistCallback;
import com.tencent.mv.module.profile.holder.AvatarItemHolder;
import com.tencent.mv.widget.imageView.TinAvatarImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

/**
 * The horizontal scroll view contains a row of artists.
 */
public class HorizontalArtistView extends HorizontalScrollView {

    private LayoutInflater inflater;
    private LinearLayout container;
    private ArrayList<Artist> artists;

    /**
     * Package-visible so that ArtistClickHandler can read it at click time.
     */
    ArtistCallback listener;

    public HorizontalArtistView(Context context) {
        super(context);

        init();
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    public HorizontalArtistView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    public HorizontalArtistView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    private void init() {
        inflater = LayoutInflater.from(getContext());

        container = new LinearLayout(getContext());
        addView(container);
    }

    /**
     * The argument must be non-null, since addAll reads it. Its elements are copied into this
     * view's own list, so later changes to the caller's list do not affect the row.
     */
    public void setDatas(ArrayList<Artist> artists) {
        if (this.artists == null) {
            this.artists = new ArrayList<>();
        } else {
            // Clear the exist datas in this object.
            this.artists.clear();
        }
        this.artists.addAll(artists);

        updateViews();
    }

    /**
     * Only views created by this method are in container, so every child's tag is an
     * AvatarItemHolder. Take 5 children and 3 artists: children 0–2 are rebound, then the 2 views
     * from index 3 are removed. With 2 children and 4 artists, both are rebound and 2 new views
     * are inflated.
     */
    private void updateViews() {
        if (artists == null) {
            return;
        }

        if (artists.size() < container.getChildCount()) {
            if (artists.size() > 0) {
                int n = 0;
                while (n < artists.size()) {
                    View view = container.getChildAt(n);
                    bindArtist((AvatarItemHolder) view.getTag(), artists.get(n));
                    n++;
                }

                container.removeViews(n, container.getChildCount() - n);
            } else {
                // An empty list with existing children clears the row. An empty list with no
                // children takes the equal-size branch below, where the loop does not run.
                container.removeAllViews();
            }
        } else if (artists.size() > container.getChildCount()) {
            int n = 0;
            while (n < container.getChildCount()) {
                View view = container.getChildAt(n);
                bindArtist((AvatarItemHolder) view.getTag(), artists.get(n));
                n++;
            }

            while (n < artists.size()) {
                // Inflated without a parent, so the size is supplied by the WRAP_CONTENT values
                // given to addView below.
                View view = inflater.inflate(LayoutRes.view_artist_profile_recommend_artist, null);

                AvatarItemHolder tag = new AvatarItemHolder();
                initItemView(tag, view);
                bindArtist(tag, artists.get(n));

                container.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                n++;
            }
        } else {
            int n = 0;
            while (n < container.getChildCount()) {
                View view = container.getChildAt(n);
                bindArtist((AvatarItemHolder) view.getTag(), artists.get(n));
                n++;
            }
        }
    }

    private void initItemView(AvatarItemHolder tag, View view) {
        tag.root = view;

        tag.avatar = (TinAvatarImageView) view.findViewById(ProfileViewIds.avatar);
        // The avatar is sized once, from the recommend_avatar_height dimension, when the item view
        // is created; reused views keep this setting.
        tag.avatar.initialize((int) getResources().getDimension(ProfileDimenIds.recommend_avatar_height));
        tag.label = (TextView) view.findViewById(ProfileViewIds.nickname);

        view.setTag(tag);
    }

    private void bindArtist(AvatarItemHolder tag, Artist artist) {
        // An avatar is loaded only when the artist's logo map has an entry under key 11, and that
        // entry's url is used.
        if (artist != null
                && artist.logo != null
                && artist.logo.urls != null
                && artist.logo.urls.containsKey(11)) {
            tag.avatar.loadAvatar(artist.logo.urls.get(Integer.valueOf(11)).url);
        }

        if (artist != null) {
            tag.label.setText(ArtistNames.getPrimaryName(artist));
        }

        // A new handler is set on every bind, so a reused view reports the artist it was last
        // bound to, even a null one.
        tag.root.setOnClickListener(new ArtistClickHandler(this, artist));
    }

    public void setListener(ArtistCallback callback) {
        listener = callback;
    }
}

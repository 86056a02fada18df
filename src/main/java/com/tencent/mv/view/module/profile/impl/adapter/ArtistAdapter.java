/*
 * Binds each Artist to the recommended-artist layout, loading the avatar from the logo's URL map
 * and showing the name from ArtistNames.getPrimaryName. The inherited TypedRecyclerAdapter drives
 * binding; this class supplies only the one layout and the per-item binding.
 */
package com.tencent.mv.view.module.profile.impl.adapter;

import GARNERIX.Artist;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewDimens;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.adapter.recycler.MvViewHolder;
import com.tencent.mv.view.base.adapter.recycler.TypedRecyclerAdapter;
import com.tencent.mv.widget.imageView.TinAvatarImageView;

public class ArtistAdapter extends TypedRecyclerAdapter<Artist> {


    public ArtistAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected int getItemLayout(int viewType) {
        return LayoutIds.view_artist_profile_recommend_artist;
    }

    @Override
    protected void bindItem(MvViewHolder holder, Artist artist, int position, boolean scrolling) {

        TinAvatarImageView mAvatar = (TinAvatarImageView) holder.findView(ViewIds.avatar);

        // The avatar is loaded only when the logo's URL map has an entry under key 11. Otherwise
        // the avatar is cleared.
        if (mAvatar != null && artist != null
                && artist.logo != null && artist.logo.urls != null
                && artist.logo.urls.containsKey(11)) {
            // The avatar is sized to the recommend_avatar_height dimension before loading.
            // getDimension returns a float, which is truncated to int here.
            mAvatar.initialize((int) AppContext.getResources().getDimension(ViewDimens.recommend_avatar_height));
            mAvatar.loadAvatar(artist.logo.urls.get(Integer.valueOf(11)).url);
        } else if (mAvatar != null) {
            // This runs when the artist, logo, URL map or key 11 entry is missing, so a reused
            // holder does not keep the previous artist's picture.
            mAvatar.loadAvatar(null);
        }

        // 明星名字
        TextView nickname = (TextView) holder.findView(ViewIds.nickname);
        if (nickname != null) {
            // The name is set whether or not the avatar branch ran, and the artist is passed even
            // when null.
            nickname.setText(ArtistNames.getPrimaryName(artist));
        }
    }


}

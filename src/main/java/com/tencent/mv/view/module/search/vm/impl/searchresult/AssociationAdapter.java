/*
 * Feeds the search-suggestion list. It keeps its own list of associations and picks a row layout
 * from each entry's resultType: 0 artist, 1 user, 2 video. Binding fills the row's text and
 * attaches a new click listener that captures the entry. Every such listener routes to the single
 * AssociationActionListener in the listener field. setData replaces the whole list and redraws it.
 */
package com.tencent.mv.view.module.search.vm.impl.searchresult;

import GARNERIX.SearchAssociation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.common.util.ScreenUtils;
import com.tencent.mv.view.LayoutIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class AssociationAdapter extends RecyclerView.Adapter {

    /**
     * Package-private so the row click listeners can read it at tap time. It stays null until
     * setListener is called.
     */
    AssociationActionListener listener;
    private ArrayList<SearchAssociation> items;
    private String keyword;
    private LayoutInflater inflater;

    public AssociationAdapter(Context context) {
        super();
        items = new ArrayList<>();
        keyword = "";
        inflater = LayoutInflater.from(context);
        // class reference kept for the dalvik verification hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    /**
     * Entries are copied into the adapter's own list, so later changes to associations do not show.
     */
    public void setData(ArrayList<SearchAssociation> associations, String keyword) {
        items.clear();
        this.keyword = keyword;
        items.addAll(associations);
        notifyDataSetChanged();
    }

    public void setListener(AssociationActionListener associationactionlistener) {
        listener = associationactionlistener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewholder = null;

        // viewType comes from getItemViewType, which is resultType. Any value other than 0, 1 or 2
        // returns null.
        if (viewType == 0) {
            viewholder = new ArtistViewHolder(this, inflater.inflate(LayoutIds.layout_search_association_artist_item, parent, false));

        } else if (viewType == 1) {
            // User rows reuse the artist row layout, which is why UserViewHolder looks up the
            // artist item id.
            viewholder = new UserViewHolder(this, inflater.inflate(LayoutIds.layout_search_association_artist_item, parent, false));

        } else if (viewType == 2) {
            viewholder = new VideoViewHolder(this, inflater.inflate(LayoutIds.layout_search_association_video_item, parent, false));

        }

        return viewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {

        SearchAssociation associa = items.get(position);

        // The switch uses the holder's view type, which equals the entry's resultType, so each
        // cast matches the holder built in onCreateViewHolder.
        switch (viewholder.getItemViewType()) {

            case 0: {
                ArtistViewHolder artviewholder = (ArtistViewHolder) viewholder;
                artviewholder.title.setText(ArtistNames.getDisplayName(associa.artist));
                // A new listener is created on every bind, so a recycled row always reports the
                // entry it currently shows.
                artviewholder.itemView.setOnClickListener(new ArtistItemClickListener(this, associa));
                break;
            }

            case 1: {
                UserViewHolder userviewholder = (UserViewHolder) viewholder;
                userviewholder.title.setText(associa.user.nickname);
                userviewholder.itemView.setOnClickListener(new UserItemClickListener(this, associa));
                break;
            }

            case 2: {
                VideoViewHolder videoviewholder = (VideoViewHolder) viewholder;
                videoviewholder.artist.setText(ArtistNames.getDisplayName(associa.artist));
                // UNSPECIFIED gives the natural width before layout.
                videoviewholder.artist.measure(android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED), android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
                int artistnamewidth = videoviewholder.artist.getMeasuredWidth();
                videoviewholder.icon.measure(android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED), android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
                int iconwidth = videoviewholder.icon.getMeasuredWidth();
                // The title gets the screen width left over after the artist name and icon. For
                // example, a 1080 px screen, a 300 px name and a 48 px icon give a title maximum
                // of 732 px.
                int totalWidth = ScreenUtils.getScreenWidth() - artistnamewidth - iconwidth;
                videoviewholder.title.setMaxWidth(totalWidth);
                videoviewholder.title.setText(associa.video.title);
                videoviewholder.itemView.setOnClickListener(new VideoItemClickListener(this, associa));
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is resultType itself, so the numbers checked in onCreateViewHolder and
        // onBindViewHolder must stay the same values.
        return items.get(position).resultType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}

/*
 * RecyclerView adapter for the play-list popup: each row shows its 1-based position, title and
 * artists. The row at selectedPosition is highlighted with selected text and a running play
 * animation, and every other row stops its animation. setItems and setSelectedPosition both redraw
 * the whole list. Each bound row gets a click listener carrying its position and video, which
 * selects that row and starts playback.
 */
package com.tencent.mv.detail;

import GARNERIX.Video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.app.resources.R;
import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.widget.playAnimationView.PlayAnimationView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

class PlayListAdapter extends RecyclerView.Adapter {
    final PlayListPopup owner;
    private ArrayList<Video> items = new ArrayList<>();
    private LayoutInflater inflater;
    private int selectedPosition;
    /**
     * Edge length in pixels of the play animation, read once from resources and used for both
     * width and height.
     */
    private final int animSize = (int) AppContext.getResources().getDimension(R.dimen.play_anim_size);

    public PlayListAdapter(PlayListPopup popup, Context context) {
        owner = popup;
        this.inflater = LayoutInflater.from(context);
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public PlayListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public PlayListItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row root does not take layout params from the
        // RecyclerView.
        View itemView = inflater.inflate(R.layout.play_list_item, null);
        PlayListItemViewHolder holder = new PlayListItemViewHolder(owner, itemView);
        holder.rootView = itemView;
        holder.positionText = (TextView) itemView.findViewById(R.id.position);
        holder.titleText = (TextView) itemView.findViewById(R.id.title);
        holder.singerText = (TextView) itemView.findViewById(R.id.singer);
        holder.playIcon = itemView.findViewById(R.id.playIcon);
        // The holder is also stored as the view's tag, so code that holds only the row view can
        // get back to its fields.
        itemView.setTag(holder);
        return  holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int listPosition) {
        bindItem((PlayListItemViewHolder) holder, listPosition);
    }

    public void bindItem(PlayListItemViewHolder itemHolder, int position) {
        // A null entry leaves a recycled row showing whatever it last held.
        Video video = items.get(position);
        if (video != null) {
            // Displayed numbers are 1-based: index 0 shows 1.
            itemHolder.positionText.setText("" + (position + 1));
            if (video.title != null) {
                String title = new String(video.title).replaceAll("<em>", "").replaceAll("</em>", "");
                itemHolder.titleText.setText(title);
            }
            if (video.artistList != null) {
                String singer = ArtistNames.joinArtistNames(video.artistList).replaceAll("<em>", "").replaceAll("</em>", "");
                itemHolder.singerText.setText(singer);
            }
            // selectedPosition starts at 0, so the first row is highlighted until another position
            // is selected.
            boolean highlight = selectedPosition == position;
            itemHolder.positionText.setSelected(highlight);
            itemHolder.titleText.setSelected(highlight);
            itemHolder.singerText.setSelected(highlight);
            itemHolder.playIcon.setVisibility(highlight ? View.VISIBLE : View.GONE);
            // playIcon must be a PlayAnimationView or these casts throw; stopping it on rows that
            // are not highlighted keeps a recycled holder from animating on a row that is not
            // selected.
            if (highlight) {
                ((PlayAnimationView) itemHolder.playIcon).setSize(animSize, animSize);
                ((PlayAnimationView) itemHolder.playIcon).start();
            } else {
                ((PlayAnimationView) itemHolder.playIcon).stop();
            }
            // A fresh listener on every bind makes a click use this binding's position and video,
            // not those of a row the holder showed before.
            itemHolder.rootView.setOnClickListener(new PlayListItemClickListener(this, position, video));
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the given list, so a null argument just empties the list.
     */
    public void setItems(ArrayList<Video> videos) {
        items.clear();
        if (videos != null) {
            items.addAll(videos);
        }
        notifyDataSetChanged();
    }

    /**
     * A full refresh is needed because the old row must lose its highlight and the new row must
     * gain it.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

}

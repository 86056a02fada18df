/*
 * Row view for one video in a set list. It inflates its layout into itself and fills cover, title
 * with source, joined artist names and a formatted play count from a Video. setData stores the
 * Video as the tag on the row and its more button, so one listener from setClickListener can
 * handle both and read the video back. setPlaying shows and animates, or hides and stops, the
 * playing mask.
 */
package com.tencent.mv.detail;

import GARNERIX.Video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.resources.LayoutIds;
import com.tencent.app.resources.ResourceIds;
import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.view.widget.ThirdPartyTextView;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.mv.widget.playAnimationView.PlayAnimationView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class MVSetItemView extends FrameLayout {
    private MVCoverImageView coverView;
    private ThirdPartyTextView titleView;
    private TextView singerView;
    private ImageView moreButton;
    private TextView playCountView;
    private PlayAnimationView maskView;

    public MVSetItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public MVSetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public MVSetItemView(Context context) {
        super(context);
        initViews();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * Runs from each constructor; the view lookups need the layout attached to this FrameLayout
     * first.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_mv_set_item, this, true);

        coverView = (MVCoverImageView) findViewById(ResourceIds.pic);
        titleView = (ThirdPartyTextView) findViewById(ResourceIds.mv_title);
        singerView = (TextView) findViewById(ResourceIds.singer);
        moreButton = (ImageView) findViewById(ResourceIds.set_item_more);
        playCountView = (TextView) findViewById(ResourceIds.play_cnt);
        maskView = (PlayAnimationView)findViewById(ResourceIds.mask);
    }

    /**
     * The video type is set before loadPhoto, in the same order as the calls below.
     */
    public void setData(Video video) {
        coverView.setVideoType(video.videoType);
        coverView.loadPhoto(video.cover, false);
        titleView.setTypedText(video.title, video.videoSource);
        singerView.setText(ArtistNames.joinArtistNames(video.artistList));
        playCountView.setText(FormatUtils.formatCount(video.playCount));
        moreButton.setTag(video);
        setTag(video);
    }

    /**
     * The same listener handles the more button and a click anywhere on the row, so it must tell
     * them apart by the view it receives.
     */
    public void setClickListener(OnClickListener listener) {
        moreButton.setOnClickListener(listener);
        setOnClickListener(listener);
    }

    public void setPlaying(boolean is) {
        // INVISIBLE rather than GONE keeps the mask's space in the layout, so the row does not
        // shift when playback changes.
        maskView.setVisibility(is ? View.VISIBLE : View.INVISIBLE);
        if (is) {
            maskView.start();
        } else {
            maskView.stop();
        }
    }

}

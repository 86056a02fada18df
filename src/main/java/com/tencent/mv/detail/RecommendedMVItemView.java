/*
 * Row view for one recommended video. It inflates the recommended-MV layout into itself over a
 * translucent black background and keeps the cover, title and singer views. Every constructor runs
 * the same initialization, so setData works on any instance. setData fills the cover image, its
 * background color, the typed title and the joined artist names from one Video. onFinish forwards
 * to the cover image's own onFinish.
 */
package com.tencent.mv.detail;

import GARNERIX.Video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.app.resources.LayoutIds;
import com.tencent.app.resources.ResourceIds;
import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.callback.OnFinishListener;
import com.tencent.mv.common.util.VideoDataUtil;
import com.tencent.mv.view.widget.ThirdPartyTextView;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * The widget which displays recommended videos.
 */
public class RecommendedMVItemView extends RelativeLayout implements OnFinishListener {
    //Components.
    private MVCoverImageView coverImage;
    private ThirdPartyTextView titleView;
    private TextView singerView;

    public RecommendedMVItemView(Context context) {
        super(context);
        initViews();
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    public RecommendedMVItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    public RecommendedMVItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    //Initializes components.
    private void initViews() {

        // attachToRoot true adds the inflated children directly to this layout, so the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_recommended_mv, this, true);
        // 0xb2000000 is black with alpha 0xb2, which is 178 of 255 or about 70% opacity.
        setBackgroundColor(0xb2000000);

        coverImage = (MVCoverImageView) findViewById(ResourceIds.cover);

        titleView = (ThirdPartyTextView) findViewById(ResourceIds.title);
        singerView = (TextView) findViewById(ResourceIds.singer);
    }

    /**
     * article and article.cover must be non-null, since cover is read for both the photo and its
     * color.
     */
    public void setData(Video article) {
        coverImage.setVideoType(article.videoType);
        coverImage.loadPhoto(article.cover, false);
        // The cast keeps the low 32 bits of bgColor as an ARGB color int.
        coverImage.setBackgroundColor((int) article.cover.bgColor);

        // The title text comes from VideoDataUtil, and videoSource is passed alongside it.
        titleView.setTypedText(VideoDataUtil.getTitle(article), article.videoSource);

        singerView.setText(ArtistNames.joinArtistNames(article.artistList));
    }

    @Override
    public void onFinish() {
        coverImage.onFinish();
    }
}

/*
 * Displays one related-video row. initViews inflates the row layout and caches its views, bind
 * fills them from a Video, and setClickListener routes clicks on the row and its more button to
 * one listener. Both views carry the bound Video as their tag, so the listener can recover the
 * item from whichever view was clicked. onFinish passes the finish callback on to the cover image.
 */
package com.tencent.mv.detail;

import GARNERIX.Video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.resources.LayoutIds;
import com.tencent.app.resources.ResourceIds;
import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.callback.OnFinishListener;
import com.tencent.mv.common.util.DateFormat;
import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class DetailMVItemView extends FrameLayout implements OnFinishListener {
    private MVCoverImageView coverImage;

    private TextView titleView;

    private TextView singerView;

    private TextView playCntView;

    private ImageView moreButton;

    private TextView dateView;

    private TextView tipView;

    public DetailMVItemView(Context context) {
        super(context);
        initViews();
        // 引用补丁类，避免本类被预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    public DetailMVItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    public DetailMVItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_detail_mv_item, this, true);
        coverImage = (MVCoverImageView) findViewById(ResourceIds.pic);
        titleView = (TextView) findViewById(ResourceIds.mv_title);
        singerView = (TextView) findViewById(ResourceIds.singer);
        playCntView = (TextView) findViewById(ResourceIds.play_cnt);
        moreButton = (ImageView) findViewById(ResourceIds.btn_more);
        dateView = (TextView) findViewById(ResourceIds.date);
        tipView = (TextView) findViewById(ResourceIds.tip);
    }

    public void bind(Video video, String tip) {
        coverImage.setVideoType(video.videoType);
        coverImage.loadPhoto(video.cover, false);
        titleView.setText(video.title);
        singerView.setText(ArtistNames.joinArtistNames(video.artistList));
        playCntView.setText(FormatUtils.formatCount(video.playCount));
        dateView.setText(DateFormat.format(video.uploadTime));
        moreButton.setTag(video);
        // A null or empty tip hides the tip view, so a reused row never shows a previous tip; a
        // non-empty tip makes it visible again.
        if (TextUtils.isEmpty(tip))
            tipView.setVisibility(View.GONE);
        else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(tip);
        }
        setTag(video);
    }

    /**
     * The same listener serves both views; it can tell them apart by view identity and read the
     * Video from the tag set in bind.
     */
    public void setClickListener(OnClickListener listener) {
        moreButton.setOnClickListener(listener);
        setOnClickListener(listener);
    }

    @Override
    public void onFinish() {
        coverImage.onFinish();
    }
}

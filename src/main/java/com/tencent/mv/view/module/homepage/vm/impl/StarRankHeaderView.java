/*
 * Header showing a video's title, its joined artist names and a blurred cover image as background,
 * plus a star total and how many stars the user has sent. Each setter writes a cached field and
 * the matching text view, and each getter returns the cached number. A tap on the send-star area
 * goes to the ItemActionListener with a null item.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import GARNERIX.PhotoURL;
import GARNERIX.Video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.ItemActionListener;
import com.tencent.mv.widget.TinTextView;
import com.tencent.mv.widget.imageView.TinBlurImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class StarRankHeaderView extends FrameLayout implements View.OnClickListener {
    private View root;
    private View headerContainer;
    private TinBlurImageView bgImage;
    private TinTextView mvName;
    private TinTextView singerName;
    private TinTextView starNum;
    private int starTotal = 0;
    private View sendStarLayout;
    private TinTextView sendInfo;
    private int sendStarNum = 0;
    private ItemActionListener itemActionListener;

    public StarRankHeaderView(Context context) {
        super(context);
        initViews();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public StarRankHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public StarRankHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    private void initViews() {
        root = LayoutInflater.from(getContext()).inflate(LayoutIds.mv_view_chart_send_star_header, this);
        // Every child below is looked up inside headerContainer, not the whole inflated tree.
        headerContainer = findViewById(ViewIds.header_container);

        bgImage = (TinBlurImageView) headerContainer.findViewById(ViewIds.bg_image);

        starNum = (TinTextView) headerContainer.findViewById(ViewIds.star_num);

        sendStarLayout = headerContainer.findViewById(ViewIds.send_star_layout);
        // This view handles the tap itself; onClick filters on this view's id.
        sendStarLayout.setOnClickListener(this);

        mvName = (TinTextView) headerContainer.findViewById(ViewIds.mv_name);

        singerName = (TinTextView) headerContainer.findViewById(ViewIds.singer_name);

        sendInfo = (TinTextView) headerContainer.findViewById(ViewIds.send_info);
    }

    /**
     * A null video is ignored; the title is only replaced when non-null, while the artist line is
     * always overwritten with the joined names.
     */
    public void setVideo(Video video) {
        if (video != null) {
            if (video.title != null) mvName.setText(video.title);
            String name = ArtistNames.joinArtistNames(video.artistList);
            singerName.setText(name);
            if (video.cover != null && video.cover.urls != null) {
                // Only the cover entry looked up with 11 is used; a null result leaves the
                // background as it was.
                PhotoURL url = video.cover.urls.get(11);
                if (url != null) {
                    // The image's width and height are cast to int and passed with the URL.
                    bgImage.loadImage(url.url, (int)url.width, (int)url.height, false);
                }
            }
        }
    }

    /**
     * The raw total is stored, and the text shows FormatUtils.formatCount of it.
     */
    public void setStarTotal(int total) {
        starTotal = total;
        starNum.setText(FormatUtils.formatCount(total));
    }

    public int getStarTotal() {
        return starTotal;
    }

    public void setSendStarNum(int num) {
        // Negative counts clamp to 0, e.g. -3 is stored and shown as 0; the count fills the %d
        // slot of the send-info text.
        if (num < 0) num = 0;
        sendStarNum = num;
        sendInfo.setText(String.format("我已送出%d颗星", num));
    }

    public int getSendStar() {
        return sendStarNum;
    }

    public void setOnItemClickListener(ItemActionListener listener) {
        itemActionListener = listener;
    }

    /**
     * Only the send-star layout triggers the callback, and nothing happens until a listener is
     * set.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.send_star_layout) {
            if (itemActionListener != null) {
                itemActionListener.onItemAction(v, null);
            }
        }
    }
}

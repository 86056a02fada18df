/*
 * Full-width video item that inflates its layout into itself and sizes the cover to the screen
 * width at 16:9. setVideo fills the cover, title, duration, and either the upload time or the play
 * count from a Video. Taps on the more button and on the cover go to an ItemEventListener with the
 * stored video and position. setSuppressed and setPosition therefore need to be called before
 * setVideo or before taps are expected. onFinish and resetCover forward to the cover view.
 */
package com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo;

import GARNERIX.EnumVideoGroupPanelInfoType;
import GARNERIX.Video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.mv.base.business.TinBusinessService;
import com.tencent.mv.callback.OnFinishListener;
import com.tencent.mv.common.util.DateFormat;
import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.common.util.VideoDataUtil;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.videolist.ItemEventListener;
import com.tencent.mv.view.widget.ThirdPartyTextView;
import com.tencent.mv.widget.TinTextView;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TopVideoView extends FrameLayout implements View.OnClickListener, OnFinishListener {

    private MVCoverImageView coverView;

    private ThirdPartyTextView descView;
    private ImageView moreButton;
    private TinTextView operateDescView;

    private View timeLayout;
    private TinTextView videoTimeView;
    private TinTextView updateTimeView;
    private TinTextView playTimeView;

    private Video video;
    private int position;
    private int itemWidth, itemHeight;
    private ItemEventListener itemClickListener;

    private boolean suppressed = false; // whether cover image loading is suppressed

    public TopVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public TopVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public TopVideoView(Context context) {
        super(context);
        initView();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    private void initView() {
        bindViews();
    }

    private void bindViews() {
        // Inflating with this view as root attaches the layout to it, so the returned view is this
        // FrameLayout and each lookup searches its children.
        View scrollview = LayoutInflater.from(getContext()).inflate(LayoutIds.mv_view_homepage_groupdetail_video_top_item, this);
        operateDescView = (TinTextView) scrollview.findViewById(ViewIds.operate_desc);
        // Stays hidden until setOperateDesc supplies text.
        operateDescView.setVisibility(GONE);
        coverView = (MVCoverImageView) scrollview.findViewById(ViewIds.video_cover);
        coverView.setOnClickListener(this);

        descView = (ThirdPartyTextView) scrollview.findViewById(ViewIds.video_desc);

        moreButton = (ImageView) scrollview.findViewById(ViewIds.more_btn);
        moreButton.setOnClickListener(this);

        timeLayout = scrollview.findViewById(ViewIds.video_time_layout);
        videoTimeView = (TinTextView) scrollview.findViewById(ViewIds.video_time);
        updateTimeView = (TinTextView) scrollview.findViewById(ViewIds.update_time);
        playTimeView = (TinTextView) scrollview.findViewById(ViewIds.play_time);

        // Height is the width times 0.5625, so a 1080-pixel screen gives 607 (607.5 truncated).
        itemWidth = TinBusinessService.screenWidth;
        itemHeight = (int) (itemWidth * 0.5625f); // 保持16:9
        ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
        // If the cover has no layout params yet, its size is left to the layout.
        if (layoutParams != null) {
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            coverView.setLayoutParams(layoutParams);
        }
    }

    public void setSuppressed(boolean suppressed) {
        // Read only by setVideo, so a change takes effect from the next setVideo call.
        this.suppressed = suppressed;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVideo(Video video) {
        this.video = video;
        // A null video is stored, but every view keeps its previous content.
        if (video != null) {
            if (video.cover != null) {
                coverView.setVideoType(video.videoType);
                coverView.loadPhoto(video.cover, suppressed);
                // The background colour is taken from the cover's bgColor and is set only when a
                // cover exists.
                int bgColor = FormatUtils.normalizeColor((int) video.cover.bgColor);
                coverView.setBackgroundColor(bgColor);
            }

            descView.setTypedText(VideoDataUtil.getTitle(video), video.videoSource);

            videoTimeView.setText(FormatUtils.formatDuration(video.durationTime));

            // The upload-time panel type shows the formatted date and hides the play count. Any
            // other value shows the play count instead, so exactly one of the two is visible after
            // binding.
            if (video.panelInfoType == EnumVideoGroupPanelInfoType.VideoGroupPanelInfoUploadTime.value()) {
                updateTimeView.setText(DateFormat.format(video.uploadTime));
                updateTimeView.setVisibility(VISIBLE);
                playTimeView.setVisibility(GONE);
            } else {
                playTimeView.setText(FormatUtils.formatCount(video.playCount));
                playTimeView.setVisibility(VISIBLE);
                updateTimeView.setVisibility(GONE);
            }
        }
    }

    public void setOperateDesc(String desc) {
        // Makes the line visible with whatever text is passed, including an empty string; nothing
        // in this class hides it again.
        operateDescView.setText(desc);
        operateDescView.setVisibility(VISIBLE);
    }

    public void setOnItemClickListener(ItemEventListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public void onFinish() {
        coverView.onFinish();
    }

    public void resetCover() {
        if (coverView != null) {
            coverView.refresh();
        }
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();

        // handle item clicks
        if (id == ViewIds.more_btn) {
            // The more button is reported as a long click and a cover tap as a position click.
            // With no listener set, both taps are dropped.
            if (itemClickListener != null)
                itemClickListener.onItemLongClicked(view, video, position);
        } else if (id == ViewIds.video_cover) {
            if (itemClickListener != null)
                itemClickListener.onItemPositionClicked(view, video, position);
        }


    }
}

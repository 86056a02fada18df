/*
 * List row for one video that inflates its layout into itself. setVideo fills the cover, title,
 * artist names, upload date and play count from a Video. In edit mode a select icon appears, and
 * its selected state stands in for the row's selected state. While editing, taps on the container
 * report that icon instead of the tapped view, and taps on the more button go to the listener's
 * long-click callback. resetCover, releaseCover and onFinish act on the cover view.
 */
package com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo;

import GARNERIX.Video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.callback.OnFinishListener;
import com.tencent.mv.common.util.DateFormat;
import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.videolist.ItemEventListener;
import com.tencent.mv.view.widget.ThirdPartyTextView;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class VideoInfoView extends FrameLayout implements View.OnClickListener, OnFinishListener {

    private MVCoverImageView coverView;
    private TextView artistView;
    private TextView playTimesView;
    private TextView updateTimeView;
    private ThirdPartyTextView descView;
    private ImageView selectIcon;
    private ImageView moreButton;
    private View container;

    private Video video;
    private int position;
    private ItemEventListener itemClickListener;

    private boolean editMode = false;
    private boolean suppressed = false; // whether cover image loading is suppressed

    public VideoInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViewsWrapper();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public VideoInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewsWrapper();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public VideoInfoView(Context context) {
        super(context);
        initViewsWrapper();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    private void initViewsWrapper() {
        bindViews();
    }

    /**
     * 实例化各View控件，并赋值相应事件
     */
    private void bindViews() {
        View scrollview = LayoutInflater.from(getContext())
                .inflate(LayoutIds.mv_view_common_video_list_item, this);
        // The whole row is tappable through this container; the cover itself gets no listener
        // here.
        container = scrollview.findViewById(ViewIds.videolist_container);
        container.setOnClickListener(this);
        coverView = (MVCoverImageView) scrollview.findViewById(ViewIds.video_cover);
        artistView = (TextView) scrollview.findViewById(ViewIds.video_artist);
        descView = (ThirdPartyTextView) scrollview.findViewById(ViewIds.video_desc);
        playTimesView = (TextView) scrollview.findViewById(ViewIds.video_play_times);
        updateTimeView = (TextView) scrollview.findViewById(ViewIds.update_time);

        moreButton = (ImageView) scrollview.findViewById(ViewIds.more_btn);
        moreButton.setOnClickListener(this);
        selectIcon = (ImageView) scrollview.findViewById(ViewIds.select_icon);

    }

    public void resetCover() {
        if (coverView != null) {
            // Only drops the current drawable, whereas releaseCover calls the cover's refresh.
            coverView.setImageDrawable(null);
        }
    }

    /**
     * 是否在禁止加载模式
     */
    public void setSuppressed(boolean suppressed) {
        // Read only by setVideo, so a change applies from the next cover load.
        this.suppressed = suppressed;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVideo(Video video) {
        this.video = video;
        // A null video is stored, but the row keeps its previous content and icon visibility.
        if (video != null) {
            if (video.cover != null) {
                coverView.setVideoType(video.videoType);
                // Unlike TopVideoView, no background colour is taken from the cover.
                coverView.loadPhoto(video.cover, suppressed);
            }
            descView.setTypedText(video.title, video.videoSource);
            artistView.setText(ArtistNames.joinArtistNames(video.artistList));
            updateTimeView.setText(DateFormat.format(video.uploadTime));
            playTimesView.setText(FormatUtils.formatCount(video.playCount));
            // Reapplied on every bind so that a recycled row matches the current editMode.
            if (editMode) {
                selectIcon.setVisibility(VISIBLE);
            } else {
                selectIcon.setVisibility(GONE);
            }

        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // The icon follows the value passed.
        selectIcon.setVisibility(editMode ? VISIBLE : GONE);
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection lives on the icon and super is not called, so isSelected reads the icon and
        // this layout's own selected flag stays unchanged.
        this.selectIcon.setSelected(selected);
    }

    @Override
    public boolean isSelected() {
        return selectIcon.isSelected();
    }

    public void setMoreBtnVisibility(int visibility) {
        moreButton.setVisibility(visibility);
    }

    public void setOnItemClickListener(ItemEventListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public void onFinish() {
        coverView.onFinish();
    }

    public void releaseCover() {
        coverView.refresh();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();

        // handle item clicks
        if (id == ViewIds.more_btn) {
            if (itemClickListener != null)
                itemClickListener.onItemLongClicked(view, video, position);
        } else if (id == ViewIds.videolist_container) {
            if (itemClickListener != null) {
                // In edit mode the listener receives selectIcon rather than the container; both
                // branches pass the same position.
                if (editMode)
                    itemClickListener.onItemPositionClicked(selectIcon, video, position);
                else
                    itemClickListener.onItemPositionClicked(view, video, this.position);
            }
        }

    }

}

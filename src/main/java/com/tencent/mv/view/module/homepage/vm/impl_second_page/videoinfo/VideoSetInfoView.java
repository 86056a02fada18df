/*
 * Compound view for one video-set cell. On construction it inflates its layout into itself and
 * keeps references to the cover and text children, which setVideoSet fills from a VideoSet. Clicks
 * on the info area go to the item listener together with the current VideoSet. setSuppressed and
 * setPosition store values that later feed the cover load and the click callbacks, and onFinish
 * and releaseCover delegate to the CoverImageView.
 */
package com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo;

import GARNERIX.VideoSet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.mv.callback.OnFinishListener;
import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.videolist.ItemEventListener;

public class VideoSetInfoView extends FrameLayout implements View.OnClickListener, OnFinishListener {

    private ItemEventListener itemClickListener = null;

    private View infoView;
    private TextView nameView;
    private TextView descView;
    private TextView playTimesView;
    private TextView mvNumView;
    private CoverImageView coverView;

    /**
     * Read when setVideoSet starts the cover load, so it must be set before that call to take
     * effect.
     */
    private boolean suppressed = false;
    private int position;
    private VideoSet videoSet;

    public VideoSetInfoView(Context context) {
        super(context);
        init();
    }

    public VideoSetInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoSetInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        findViews();
    }

    private void findViews() {
        // Inflating with this view as root attaches the layout and returns this FrameLayout, so
        // the lookups below search its own children.
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.mv_view_homepage_songlist_info_cell, this);

        this.infoView = view.findViewById(ViewIds.video_set_info);
        this.infoView.setOnClickListener(this);
        this.coverView = (CoverImageView) view.findViewById(ViewIds.video_set_cover);
        this.playTimesView = (TextView) view.findViewById(ViewIds.video_set_play_times);
        this.nameView = (TextView) view.findViewById(ViewIds.video_set_name);
        this.descView = (TextView) view.findViewById(ViewIds.video_set_desc);
        this.mvNumView = (TextView) view.findViewById(ViewIds.video_set_mv_num);
    }

    public void clearCover() {
        if (this.coverView != null) {
            this.coverView.setImageDrawable(null);
        }
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * A null title, description or cover leaves the previous text or image in place. A null
     * videoSet changes nothing on screen but is still stored, so later clicks pass null to the
     * listener.
     */
    public void setVideoSet(VideoSet videoSet) {
        this.videoSet = videoSet;
        if (videoSet != null) {
            if (videoSet.cover != null) {
                this.coverView.loadCover(videoSet.cover, suppressed);
            }

            if (videoSet.title != null) {
                this.nameView.setText(videoSet.title);
            }

            if (videoSet.desc != null) {
                this.descView.setText(videoSet.desc);
            }

            this.playTimesView.setText(FormatUtils.formatCount(videoSet.playCount));
            // The count is formatted first, and then the suffix 个 is appended.
            this.mvNumView.setText(FormatUtils.formatCount(videoSet.videoCount) + "个");
            this.mvNumView.setVisibility(View.VISIBLE);
        }
    }

    public void setOnItemClickListener(ItemEventListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onFinish() {
        this.coverView.onFinish();
    }

    public void releaseCover() {
        this.coverView.reload();
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id. The info area reports onItemClicked with the VideoSet, and
        // more_btn reports onItemChecked with the VideoSet and the stored position. Nothing
        // happens while no listener is set.
        int id = view.getId();
        if (id == ViewIds.video_set_info) {
            if (itemClickListener != null) {
                itemClickListener.onItemClicked(view, videoSet);
            }
        } else if (id == ViewIds.more_btn) {
            if (itemClickListener != null) {
                itemClickListener.onItemChecked(view, videoSet, position);
            }
        }
    }
}

/*
 * Renders one home-page block of up to three video sets under a titled header. initViews looks up
 * the three fixed cells once. setVideoGroup fills them from mVideoSetList and stores each VideoSet
 * as its cell's tag, so onClick can hand it to the ItemClickListener with the block position from
 * setPosition. recycle, onFinish and pause forward to all three covers whatever their visibility,
 * and report sends fixed fields plus the block title.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import GARNERIX.VideoSet;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.mv.callback.OnFinishListener;
import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.ItemClickListener;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.CoverImageView;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.VideoGroupData;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VideoSetGroupView extends FrameLayout implements View.OnClickListener, OnFinishListener {
    private String TAG = "VideoSetGroupView";
    /**
     * Number of set cells; setCellIds and every per-cell array depend on it, so changing it also
     * means changing the ids in setCellIds.
     */
    private static int videoSetCount = 3;
    private int position;
    private View rootView;
    private int[] setCellIds = { ViewIds.video_set_1, ViewIds.video_set_2, ViewIds.video_set_3 };
    private CoverImageView[] setCovers = null;
    private TextView[] setNameViews = null;
    private TextView[] setDescViews = null;
    private TextView[] setPlayTimeViews = null;
    private TextView[] setArtistViews = null;
    private TextView[] setMvNumViews = null;
    private View[] setCells = null;
    private ItemClickListener clickListener;
    private VideoGroupData videoGroup;
    private boolean suppressed = false;
    private TextView titleNameView;
    private TextView subtitleView;
    private View titleContainer;
    private Map<Integer, String> reportParams = new HashMap<Integer, String>();

    public VideoSetGroupView(Context context) {
        super(context);
        init();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public VideoSetGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public VideoSetGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    private void init() {
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(LayoutIds.mv_view_homepage_songlist_item, this);
        titleContainer = rootView.findViewById(ViewIds.home_page_item_title);
        titleContainer.setOnClickListener(this);

        titleNameView = (TextView) rootView.findViewById(ViewIds.home_page_item_title_name);
        subtitleView = (TextView) rootView.findViewById(ViewIds.home_page_item_subtitle);
        // The arrays are created only while still null; because initViews runs once per
        // constructor, each is built a single time.
        if (setCovers == null) {
            setCovers = new CoverImageView[videoSetCount];
        }

        if (setCells == null) {
            setCells = new View[videoSetCount];
        }
        if (setNameViews == null) {
            setNameViews = new TextView[videoSetCount];
        }
        if (setDescViews == null) {
            setDescViews = new TextView[videoSetCount];
        }
        if (setMvNumViews == null) {
            setMvNumViews = new TextView[videoSetCount];
        }
        if (setPlayTimeViews == null) {
            setPlayTimeViews = new TextView[videoSetCount];
        }
        if (setArtistViews == null) {
            setArtistViews = new TextView[videoSetCount];
        }

        for (int i = 0; i < videoSetCount; i++) {
            // Each cell id must resolve to a ViewGroup or the cast throws; the cells keep the
            // sizes given by the layout.
            setCells[i] = (ViewGroup) rootView.findViewById(setCellIds[i]);
            setCells[i].setOnClickListener(this);
            setCovers[i] = (CoverImageView) setCells[i].findViewById(ViewIds.video_set_cover);
            setNameViews[i] = (TextView) setCells[i].findViewById(ViewIds.video_set_name);
            setDescViews[i] = (TextView) setCells[i].findViewById(ViewIds.video_set_desc);
            setMvNumViews[i] = (TextView) setCells[i].findViewById(ViewIds.video_set_mv_num);

            setPlayTimeViews[i] = (TextView) setCells[i].findViewById(ViewIds.video_set_play_times);
            setArtistViews[i] = (TextView) setCells[i].findViewById(ViewIds.video_set_artist);

        }

    }

    /**
     * Resets all three covers to their default image, hidden cells included; texts and tags are
     * left as bound.
     */
    public void recycle() {

        if (setCovers != null) {
            for (int i = 0; i < setCovers.length; i++) {
                setCovers[i].showDefaultImage();
            }
        }
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    public void setPosition(int index) {
        position = index;
    }

    public void setOnClickItemListener(ItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    /**
     * Requires non-null data; a null title keeps the earlier text, which matters when the view is
     * reused for another block.
     */
    public void setVideoGroup(VideoGroupData data) {
        this.videoGroup = data;
        if (data.mTitle != null) {
            titleNameView.setText(data.mTitle);
        }

        if (!TextUtils.isEmpty(data.mSubTitle)) {
            subtitleView.setText(data.mSubTitle);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
        ArrayList<VideoSet> videoSets = data.mVideoSetList;
        // Returns after logging an error without touching the cells, so a null list leaves the
        // previous sets on screen.
        if (videoSets == null) {
            QZoneLog.error(TAG, "videoSets = null");
            return;
        }
        for (int i = 0; i < videoSetCount; i++) {
            // Shows the first three sets and hides the rest: with 2 sets, cells 0 and 1 are
            // visible and cell 2 is gone; sets past the third are never shown.
            if (i < videoSets.size()) {
                VideoSet mCurrentSet = videoSets.get(i);
                // The tag is set before the null check, so a null entry leaves a visible cell
                // whose tag is null; clicks on it are then ignored, and its text views keep their
                // earlier values.
                setCells[i].setTag(mCurrentSet);
                if (mCurrentSet != null) {
                    // Null cover, title or desc fields skip their update; the text views then keep
                    // whatever the previous binding set.
                    if (mCurrentSet.cover != null) {
                        setCovers[i].loadCover(mCurrentSet.cover, suppressed);

                    }
                    if (mCurrentSet.title != null) {
                        setNameViews[i].setText(mCurrentSet.title);
                    }
                    if (mCurrentSet.desc != null) {
                       setDescViews[i].setText(mCurrentSet.desc);
                    }
                    setPlayTimeViews[i].setText(FormatUtils.formatCount(mCurrentSet.playCount));
                    // Play and video counts are always rewritten; the video count text is the
                    // FormatUtils result with a fixed suffix appended.
                    setMvNumViews[i].setText(FormatUtils.formatCount(mCurrentSet.videoCount) + "个MV");

                }
                setCells[i].setVisibility(View.VISIBLE);
            } else {
                setCells[i].setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == ViewIds.home_page_item_title) {
            if (clickListener != null) {
                // A header tap is forwarded through onItemLongClick with the whole group, not a
                // single set.
                clickListener.onItemLongClick(v, videoGroup, position);
            }
        } else if (v.getId() == ViewIds.video_set_1 || v.getId() == ViewIds.video_set_2 || v.getId() == ViewIds.video_set_3) {

            if (clickListener != null) {
                Object obj = v.getTag();
                // Only a VideoSet tag triggers onChildClick; a null tag fails the instanceof test.
                if (obj instanceof VideoSet) {
                    VideoSet videoSet = (VideoSet) obj;
                    clickListener.onChildClick(v, videoSet, position);
                }

            }
        }
    }

    @Override
    public void onFinish() {

        if (setCovers != null) {
            for (int i = 0; i < setCovers.length; i++) {
                // Every cover is notified whether or not its cell is visible; pause below likewise
                // calls reload on all three.
                setCovers[i].onFinish();
            }
        }
    }

    public void pause() {

        if (setCovers != null) {
            for (int i = 0; i < setCovers.length; i++) {
                setCovers[i].reload();
            }
        }
    }

    public void report() {
        // Clearing the reused map first keeps out entries from an earlier call. Keys 2, 3 and 4
        // get constant codes and key 27 gets the block title, so setVideoGroup must have run
        // before this.
        reportParams.clear();
        reportParams.put(2, "202");
        reportParams.put(3, "105");
        reportParams.put(4, "105005");
        reportParams.put(27, videoGroup.mTitle);
        ReportUtils.reportFields(reportParams);
    }
}

/*
 * Renders one home-page block of music videos: a titled header, an optional large head cell and up
 * to four half-width sub cells, all inflated and sized once from the screen width. setVideoGroup
 * binds a VideoGroupData and uses the parity of the list length to decide whether entry 0 fills
 * the head cell; bindSubVideos then fills the four sub cells from the following entries. Each cell
 * keeps its VideoData as the view tag, which onClick reads back to notify the ItemClickListener
 * with the block position from setPosition. onFinish and pause reach only the covers of visible
 * cells, and report sends fixed fields plus the block title.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import GARNERIX.Video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.mv.base.business.TinBusinessService;
import com.tencent.mv.callback.OnFinishListener;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.homepage.vm.impl.util.DimenUtil;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.ItemClickListener;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.CoverImageView;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.VideoData;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.VideoGroupData;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VideoGroupView extends FrameLayout implements View.OnClickListener, OnFinishListener {
    private String TAG = "VideoGroupView";
    /**
     * Number of sub cells; the per-cell arrays and the subCellIds table are all sized to this
     * value, so they must change together.
     */
    private static int subCellCount = 4;
    private View rootView;
    private int screenWidth;
    private int headHeight;
    private int subCellWidth;
    private int subCellHeight;
    private int position;
    private CoverImageView headCover;
    private TextView headTitleView;
    private TextView headDescView;
    private TextView headPlayTimesView;
    private TextView headArtistView;
    private TextView headUpdateTimeView;
    private View[] subCells = null;
    private TextView[] subTitleViews = null;
    private TextView[] subArtistViews = null;
    private TextView[] subUpdateTimeViews = null;
    private TextView[] subPlayTimeViews = null;
    private VideoGroupData videoGroup;
    /**
     * Videos from the bound group, with null entries and entries lacking mJceVideo dropped; this
     * whole list goes to the listener on every cell click.
     */
    private ArrayList<Video> videos;
    private boolean suppressed = false;
    private TextView titleNameView;
    private TextView subtitleView;
    private View headCell;
    private View titleContainer;
    /**
     * Cell ids in display order: index k becomes subCells[k] and shows data entry k, or entry k+1
     * when a head cell is shown.
     */
    private int[] subCellIds =
            { ViewIds.sub_video_cell_1, ViewIds.sub_video_cell_2, ViewIds.sub_video_cell_3, ViewIds.sub_video_cell_4, };
    private CoverImageView[] subCovers = null;
    private ItemClickListener clickListener;
    private Map<Integer, String> reportParams = new HashMap<Integer, String>();

    public VideoGroupView(Context context) {
        super(context);
        init();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public VideoGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public VideoGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    private void init() {
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(LayoutIds.mv_view_homepage_mv_item, this);
        // The width is cached in a shared static field: the first view to initialise reads it from
        // the display metrics, and later views reuse that value.
        if (TinBusinessService.screenWidth == 0) {
            TinBusinessService.screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        }
        screenWidth = TinBusinessService.screenWidth;
        // Head and sub covers use a 16:9 ratio. On a 1080 px screen the head is 1080 by 607 px,
        // and if 1 dp is 3 px each sub cell is (1080 - 3 + 1) / 2 = 539 px wide and 303 px tall.
        headHeight = (int) (screenWidth * 0.5625f);
        subCellWidth = (TinBusinessService.screenWidth - DimenUtil.dipToPx(getContext(), 1) + 1) / 2;
        subCellHeight = (int) (subCellWidth * 0.5625f);

        headCell = rootView.findViewById(ViewIds.top_video_cell);
        headCell.setOnClickListener(this);
        ViewGroup.LayoutParams headParams = headCell.getLayoutParams();
        if (headParams != null) {
            headParams.height = headHeight;
            headParams.width = screenWidth;
            headCell.setLayoutParams(headParams);
        }
        headCover = (CoverImageView) headCell.findViewById(ViewIds.top_mv_cover);
        headTitleView = (TextView) headCell.findViewById(ViewIds.top_mv_title);
        headDescView = (TextView) headCell.findViewById(ViewIds.top_mv_desc);
        headPlayTimesView = (TextView) headCell.findViewById(ViewIds.top_mv_play_times);
        headArtistView = (TextView) headCell.findViewById(ViewIds.top_mv_artist);
        headUpdateTimeView = (TextView) headCell.findViewById(ViewIds.top_mv_update_time);

        if (subCells == null) {
            subCells = new View[subCellCount];
        }
        if (subCovers == null) {
            subCovers = new CoverImageView[subCellCount];
        }

        if (subTitleViews == null) {
            subTitleViews = new TextView[subCellCount];
        }
        if (subArtistViews == null) {
            subArtistViews = new TextView[subCellCount];
        }
        if (subUpdateTimeViews == null) {
            subUpdateTimeViews = new TextView[subCellCount];
        }
        if (subPlayTimeViews == null) {
            subPlayTimeViews = new TextView[subCellCount];
        }

        videos = new ArrayList<>();

        for (int i = 0; i < subCellCount; i++) {
            // The cast needs each sub cell id to resolve to a ViewGroup in the inflated layout;
            // the cell width is forced to subCellWidth, while the cell height is left to the
            // layout.
            subCells[i] = (ViewGroup) rootView.findViewById(subCellIds[i]);
            ViewGroup.LayoutParams params = subCells[i].getLayoutParams();
            if (params != null) {
                params.width = subCellWidth;
                subCells[i].setLayoutParams(params);
            }
            subCells[i].setOnClickListener(this);
            subCovers[i] = (CoverImageView) subCells[i].findViewById(ViewIds.mv_cover);
            ViewGroup.LayoutParams subCoverParams = subCovers[i].getLayoutParams();
            if (subCoverParams != null) {
                subCoverParams.height = subCellHeight;
                subCoverParams.width = subCellWidth;
                subCovers[i].setLayoutParams(subCoverParams);
            }

            subTitleViews[i] = (TextView) subCells[i].findViewById(ViewIds.mv_title);
            subArtistViews[i] = (TextView) subCells[i].findViewById(ViewIds.mv_artist);
            subUpdateTimeViews[i] = (TextView) subCells[i].findViewById(ViewIds.mv_update_time);
            subPlayTimeViews[i] = (TextView) subCells[i].findViewById(ViewIds.play_times);
        }

        titleNameView = (TextView) rootView.findViewById(ViewIds.home_page_item_title_name);
        // Caps the title at twice what remains of half the screen after 76 dp; with a 1080 px
        // width and 76 dp = 228 px, the limit is (540 - 228) * 2 = 624 px.
        int maxWidth = (TinBusinessService.screenWidth / 2 - DimenUtil.dipToPx(getContext(), 76)) * 2;
        titleNameView.setMaxWidth(maxWidth);
        subtitleView = (TextView) rootView.findViewById(ViewIds.home_page_item_subtitle);
        titleContainer = rootView.findViewById(ViewIds.home_page_item_title);
        titleContainer.setOnClickListener(this);

    }

    public void setOnClickItemListener(ItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    public void recycle() {
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    /**
     * Requires non-null data; a null title leaves the previous text in place, so a reused view can
     * still show an earlier block's title.
     */
    public void setVideoGroup(VideoGroupData data) {
        QZoneLog.debug(TAG, "start setVideoGroup, "+position);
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

        ArrayList<VideoData> videoList = data.mVideoList;
        // Returning here skips clearing videos and touching any cell, so a null or empty list
        // leaves the head and sub cells as the previous call bound them.
        if (videoList == null || videoList.isEmpty()) {
            return;
        }
        videos.clear();
        for (int i = 0; i < videoList.size(); i++) {
            VideoData videoData = videoList.get(i);
            if (videoData == null || videoData.mJceVideo == null) {
                continue;
            }
            videos.add(videoData.mJceVideo);
        }

        // update head video ,单数MV显示头视频，双数则全显示小的
        boolean hasHead = false;
        // Parity counts every entry, null ones included. A list of 5 puts entry 0 in the head and
        // entries 1 to 4 in the sub cells, while a list of 4 hides the head and fills the sub
        // cells from entries 0 to 3.
        if (videoList.size() % 2 == 1) {
            QZoneLog.debug(TAG, "start set headvideo, "+position);
            VideoData headvideo = videoList.get(0);
            if (headvideo != null) {
                // mIndex is the position in the unfiltered mVideoList; it can differ from the
                // index of the same video in the videos field when earlier entries were dropped.
                headvideo.mIndex = 0;
                headCell.setTag(headvideo);

                headCover.setVideoType(headvideo.mVideoType);
                // When mCover is null, no load is requested for the head cover.
                if (headvideo.mCover != null) {
                    headCover.loadCover(headvideo.mCover, suppressed);
                   QZoneLog.debug(TAG, "end set headvideo setTag, "+position);
                }

                if (!TextUtils.isEmpty(headvideo.mOperateDesc)) {
                    headTitleView.setText(headvideo.mOperateDesc);
                    headTitleView.setVisibility(View.VISIBLE);
                } else {
                    headTitleView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(headvideo.mTitle)) {
                    headDescView.setText(headvideo.mTitle);
                    headDescView.setVisibility(View.VISIBLE);
                } else {
                    headDescView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(headvideo.mPlayCount)) {
                    headPlayTimesView.setText(headvideo.mPlayCount);
                    headPlayTimesView.setVisibility(View.VISIBLE);
                } else {
                    headPlayTimesView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(headvideo.mArtistDesc)) {
                    headArtistView.setText(headvideo.mArtistDesc);
                    headArtistView.setVisibility(View.VISIBLE);
                } else {
                    headArtistView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(headvideo.mUploadTime)) {
                    headUpdateTimeView.setText(headvideo.mUploadTime);
                    headUpdateTimeView.setVisibility(View.VISIBLE);
                } else {
                    headUpdateTimeView.setVisibility(View.GONE);
                }
               QZoneLog.debug(TAG, "end set headvideo mHeadPlayTime, "+position);
            }
            // The head cell is hidden when entry 0 is null.
            headCell.setVisibility(headvideo != null ? View.VISIBLE : View.GONE);
            // Set even when entry 0 is null, so the sub cells still start at entry 1 and that slot
            // appears nowhere.
            hasHead = true;
        } else {
            headCell.setVisibility(View.GONE);
        }

        bindSubVideos(videoList, hasHead);

    }

    /**
     * Only the index is kept; it labels debug logs and is passed to every listener callback, while
     * isLoadMore is not read.
     */
    public void setPosition(int index, boolean isLoadMore) {
        this.position = index;
    }

    // update sub videos
    private void bindSubVideos(ArrayList<VideoData> videos, boolean hasHead) {
        
        QZoneLog.debug(TAG, "start setMVContent");
        int dataIndex = 0;
        if (videos == null) {
            LegacyLogUtils.log(TAG, "data = " + videos);
            return;
        }
        int start = 0;
        if (hasHead) {
            start = 1;
        } else {
            start = 0;
        }

        // cellIndex runs from 0 to 3 while i covers the four entries after the head, or the first
        // four when there is no head. With 3 entries and a head, cells 0 and 1 show entries 1 and
        // 2 and cells 2 and 3 are hidden; entries past the fourth cell are never shown.
        for (int i = start, cellIndex = 0; i < (subCellCount + start); i++, cellIndex++) {

            dataIndex = i;
            // A null entry hides its cell but keeps its slot, so later entries do not move up to
            // fill the gap.
            if (dataIndex < videos.size() && videos.get(dataIndex) != null) {
                VideoData vdata = videos.get(dataIndex);
                vdata.mIndex = dataIndex;
                subCells[cellIndex].setTag(vdata);
                subCovers[cellIndex].setVideoType(vdata.mVideoType);
                if (vdata.mCover != null) {
                    subCovers[cellIndex].loadCover(vdata.mCover, suppressed);
                }
                // Sub cell texts are set even when null or empty and are never hidden
                // individually, unlike the head cell fields.
                subTitleViews[cellIndex].setText(vdata.mTitle);
                subArtistViews[cellIndex].setText(vdata.mArtistDesc);
                subUpdateTimeViews[cellIndex].setText(vdata.mUploadTime);
                subPlayTimeViews[cellIndex].setText(vdata.mPlayCount);
                subCells[cellIndex].setVisibility(View.VISIBLE);

            } else {
                subCells[cellIndex].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // A tap on the header is reported through onItemLongClick with the whole group rather than
        // a single video.
        if (id == ViewIds.home_page_item_title) {
            if (clickListener != null) {
                clickListener.onItemLongClick(v, videoGroup, position);
            }

        } else if (id == ViewIds.top_video_cell || id == ViewIds.sub_video_cell_1 || id == ViewIds.sub_video_cell_2
                || id == ViewIds.sub_video_cell_3 || id == ViewIds.sub_video_cell_4) {

            if (clickListener != null) {
                Object obj = v.getTag();
                // A cell with no VideoData tag is ignored; a tagged cell passes its entry together
                // with the filtered videos list.
                if (obj instanceof VideoData) {
                    VideoData video = (VideoData) obj;
                    clickListener.onItemDataClick(v, video, videos, position);
                }

            }
        }
    }

    @Override
    public void onFinish() {
        // Only visible cells are notified, so the covers of hidden head or sub cells skip
        // onFinish; pause below uses the same check before calling reload.
        if (headCover != null && headCell.getVisibility() == View.VISIBLE) {
            headCover.onFinish();
        }

        if (subCovers != null) {
            for (int i = 0; i < subCovers.length; i++) {
                if (subCells[i].getVisibility() == View.VISIBLE) {
                    subCovers[i].onFinish();
                }
            }
        }
    }

    public void pause() {
        if (headCover != null && headCell.getVisibility() == View.VISIBLE) {
            headCover.reload();
        }

        if (subCovers != null) {
            for (int i = 0; i < subCovers.length; i++) {
                if (subCells[i].getVisibility() == View.VISIBLE) {
                    subCovers[i].reload();
                }
            }
        }
    }

    public void report() {
        // The map is reused, so clearing it first keeps out fields from an earlier call. Keys 2, 3
        // and 4 carry constant codes and key 27 carries the block title, which requires
        // setVideoGroup to have run first.
        reportParams.clear();
        reportParams.put(2, "202");
        reportParams.put(3, "105");
        reportParams.put(4, "105005");
        reportParams.put(27, videoGroup.mTitle);
        ReportUtils.reportFields(reportParams);
    }
}

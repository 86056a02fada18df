/*
 * Drives the RecyclerView of a video detail page. Before a detail response arrives it shows one
 * blank row, which displays loading or error according to the state field. Once setDetail supplies
 * a response, the list shows a header, one row per related video and a bottom spacer. setDetail
 * flattens the response's related feeds into relatedVideos and a video-to-report-id map, which the
 * bind and click paths read. Every holder uses this adapter as its click listener, and onClick
 * routes each click to DetailActionListener by view class or view id. Impression and click reports
 * go through ReportUtils using one reused parameter map.
 */
package com.tencent.mv.detail;

import GARNERIX.GetVideoDetailRsp;
import GARNERIX.RecommendFeedDetail;
import GARNERIX.RecommendFeedItem;
import GARNERIX.Video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.resources.Dimens;
import com.tencent.app.resources.ResourceIds;
import com.tencent.mv.common.util.DateFormat;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.widget.loadingblankerror.DetailBlankView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class DetailAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;

    // 1 = loading, 2 = error
    private int state = 0;

    /**
     * Receives the user actions that onClick routes; every call site checks it for null, so before
     * setListener a click only triggers the MV click report.
     */
    private DetailActionListener listener;

    private GetVideoDetailRsp detailResponse;

    /**
     * Video shown in the header, taken from detailResponse.video by setDetail.
     */
    private Video currentVideo;

    /**
     * Related videos from all feeds of relatedMv, in feed order; adapter row p, for p from 1 to
     * size, maps to index p - 1.
     */
    private ArrayList<Video> relatedVideos = new ArrayList();

    /**
     * Scratch map reused by every report call; it is cleared before each fill, so its contents
     * only belong to the most recent report.
     */
    private HashMap<Integer, String> reportParams = new HashMap();

    /**
     * Video ids whose impression has already been handled since the last setDetail, so rebinding a
     * recycled row does not report it again.
     */
    private HashSet<Long> reportedVideoIds = new HashSet<>();

    /**
     * Report id of the feed each related video came from; a video whose feed has an empty report
     * id is never reported.
     */
    private HashMap<Video, String> reportIdByVideo = new HashMap<>();


    public DetailAdapter(Context context) {
        this.context = context;
        // Touches NotDoVerifyClasses so this class is not pre-verified by Dalvik
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only builds DetailViewHolder instances.
        bindViewHolder((DetailViewHolder) holder, position);
    }

    // View types: 0 = header, 4 = related MV, 5 = bottom spacer, 6 = blank
    public DetailViewHolder createHolder(ViewGroup parent, int viewType) {
        // An unknown view type falls through and returns null; getItemViewType only produces 0, 4,
        // 5 or 6.
        DetailViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = createHeaderHolder(parent);
                break;
            case 4:
                holder = createMvItemHolder(parent);
                break;
            case 5:
                holder = createSpacerHolder(parent);
                break;
            case 6:
                holder = createBlankHolder(parent);
                break;
        }
        return holder;
    }

    private DetailViewHolder createBlankHolder(ViewGroup parent) {
        DetailBlankView blankView = new DetailBlankView(parent.getContext());
        // The height is the parent's height at the moment the holder is created, so the single
        // blank row fills the list as it was then.
        blankView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getBottom() - parent.getTop()));
        // A click on the blank view triggers a reload only in the error state; see onClick.
        blankView.setOnClickListener(this);
        return new DetailViewHolder(this, blankView);
    }

    private DetailViewHolder createHeaderHolder(ViewGroup parent) {
        DetailHeaderView headerView = new DetailHeaderView(parent.getContext());
        // Every tappable part of the header shares this adapter as its listener, and onClick tells
        // the parts apart by view id.
        headerView.getCommentHeader().setOnClickListener(this);

        headerView.findViewById(ResourceIds.artist_panel).setOnClickListener(this);

        headerView.findViewById(ResourceIds.like_singer).setOnClickListener(this);

        headerView.findViewById(ResourceIds.star_panel_blank).setOnClickListener(this);
        headerView.findViewById(ResourceIds.score_panel).setOnClickListener(this);
        headerView.getContributorView().setOnClickListener(this);

        return new DetailViewHolder(this, headerView);
    }

    private DetailViewHolder createSpacerHolder(ViewGroup parent) {
        View spacer = new View(parent.getContext());
        // Empty row as tall as the bottom_bar_height dimension, placed after the last related
        // video.
        spacer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getResources().getDimensionPixelSize(Dimens.bottom_bar_height)));

        return new DetailViewHolder(this, spacer);
    }

    private DetailViewHolder createMvItemHolder(ViewGroup parent) {
        DetailMVItemView view = new DetailMVItemView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // onClick casts this view's tag to Video, so the tag must hold the video being shown.
        view.setClickListener(this);
        return new DetailViewHolder(this, view);
    }

    public void bindViewHolder(DetailViewHolder holder, int position) {
        // With 3 related videos, position 2 binds relatedVideos.get(1); the spacer type 5 needs no
        // binding.
        switch (getItemViewType(position)) {
            case 0:
                bindHeader((DetailHeaderView) holder.itemView);
                break;
            case 4:
                bindMvItem(relatedVideos.get(position - 1), holder);
                break;
            case 6:
                bindBlankState(holder);
                break;
        }
    }

    private void bindBlankState(RecyclerView.ViewHolder holder) {
        // Any state other than 1 or 2 leaves the blank view as it was last shown.
        if (state == 1) {
            ((DetailBlankView) holder.itemView).showLoading();
        } else if (state == 2) {
            ((DetailBlankView) holder.itemView).showDefaultError();
        }
    }

    public void setState(int newState) {
        // Rows are rebound only on an actual change, so repeated calls with the same state redraw
        // nothing.
        if (state != newState) {
            state = newState;
            notifyDataSetChanged();
        }
    }

    private void bindMvItem(Video video, DetailViewHolder holder) {
        String tag = null;

        // Looks for a feed whose first item is this exact Video object, compared by reference.
        // Only that video gets the feed title as its tag, so later videos of the same feed bind
        // with a null tag.
        if (detailResponse.relatedMv != null) {
            for (RecommendFeedDetail feed : detailResponse.relatedMv) {
                if (feed.feedItemList != null && !feed.feedItemList.isEmpty() && feed.feedItemList.get(0).video == video) {
                    tag = feed.title;
                    break;
                }
            }
        }

        // The impression report runs at most once per video id between setDetail calls. The id is
        // marked even when there is no report id, so it is not checked again.
        if (!reportedVideoIds.contains(video.videoId)) {
            String reportId = reportIdByVideo.get(video);
            if (!TextUtils.isEmpty(reportId)) {
                reportParams.clear();
                reportParams.put(20, String.valueOf(video.videoId));
                reportParams.put(27, reportId);
                // The position sent is the zero-based index in relatedVideos, not the adapter
                // position; for example, adapter row 1 reports "0".
                reportParams.put(24, String.valueOf(relatedVideos.indexOf(video)));
                ReportUtils.reportClick("202", "109", "109052", reportParams);
            }
            reportedVideoIds.add(video.videoId);
        }

        ((DetailMVItemView) holder.itemView).bind(video, tag);
    }

    private void bindHeader(DetailHeaderView headerView) {
        // Fields that come from the video are filled only when currentVideo is set.
        if (currentVideo != null) {
            headerView.setTitle(currentVideo);
            headerView.setArtist(currentVideo.artistList);
            headerView.setPlayCnt(currentVideo.playCount);
            headerView.setDesc(currentVideo.desc);
            headerView.setDate(DateFormat.format(currentVideo.uploadTime));
        }

        // Counts, contributors and ranking are read from the response itself.
        if (detailResponse != null) {
            headerView.setStartCnt(currentVideo.giftCount);
            headerView.setContributorList(detailResponse.conttributorList);
            headerView.setCommentCnt(detailResponse.commentCount);
            headerView.setRankingData(detailResponse.rankMessage);
        }
    }

    @Override
    public int getItemCount() {
        // With no response there is only the blank row; otherwise the list has the header, the
        // related rows and the spacer, so 3 related videos give 5 rows.
        return detailResponse == null ? 1 : relatedVideos.size() + 1 + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 related videos, position 0 maps to 0, positions 1 to 3 map to 4 and position 4
        // maps to 5; with no response every position maps to 6.
        return detailResponse == null ? 6 : position == 0 ? 0 : position < relatedVideos.size() + 1 ? 4 : 5;
    }

    @Override
    public void onClick(View v) {
        // The play request goes to the listener first; the click report below still runs when
        // there is no listener.
        if (v instanceof DetailMVItemView) {
            if (listener != null) {
                listener.playVideo((Video) v.getTag());
            }

            // Uses the same parameters as the impression report in bindMvItem but a different
            // report code set, and it is sent on every click, not once per video.
            String reportId = reportIdByVideo.get(v.getTag());
            if (!TextUtils.isEmpty(reportId)) {
                reportParams.clear();
                reportParams.put(20, String.valueOf(((Video) v.getTag()).videoId));
                reportParams.put(27, reportId);
                reportParams.put(24, String.valueOf(relatedVideos.indexOf(v.getTag())));
                ReportUtils.reportClick("201", "109", "109053", reportParams);
            }
        } else if (v instanceof DetailBlankView) {
            // A tap on the blank view while it is loading (state 1) does nothing.
            if (state == 2) {
                if (listener != null) {
                    listener.onReload();
                }
            }
        } else {
            // The remaining views are matched by id; an id not listed here is ignored.
            int id = v.getId();
            if (id == ResourceIds.comment_header) {
                if (listener != null) {
                    listener.onSwitchFullscreen();
                }
            } else if (id == ResourceIds.btn_more) {
                if (listener != null) {
                    // Passes the view's tag, which must be a Video or null, together with the
                    // clicked view itself.
                    listener.onSharePanelShown((Video) v.getTag(), v);
                }
            } else if (id == ResourceIds.contributor) {
                if (listener != null) {
                    listener.onOpenFullScreen();
                }
            } else if (id == ResourceIds.artist_panel) {
                if (listener != null) {
                    listener.onArtistClick();
                }
            } else if (id == ResourceIds.blankTextButton) {
                if (listener != null) {
                    listener.onReload();
                }
            } else if (id == ResourceIds.star_panel_blank) {
                if (listener != null) {
                    listener.onSendStartClicked();
                }
            } else if (id == ResourceIds.like_singer) {
                if (listener != null) {
                    listener.onFollowArtist();
                }
            } else if (id == ResourceIds.score_panel) {
                if (listener != null) {
                    listener.onShowRank();
                }
            }
        }
    }

    public void setDetail(GetVideoDetailRsp response) {
        detailResponse = response;
        if (detailResponse != null) {
            currentVideo = detailResponse.video;

            // Lists and report bookkeeping are rebuilt from scratch, so impressions are reported
            // again for the new response.
            relatedVideos.clear();

            reportedVideoIds.clear();
            reportIdByVideo.clear();
            if (detailResponse.relatedMv != null) {
                for (RecommendFeedDetail feed : detailResponse.relatedMv) {
                    // A feed without an item list adds no rows.
                    if (feed.feedItemList == null) {
                        continue;
                    }
                    for (RecommendFeedItem item : feed.feedItemList) {
                        relatedVideos.add(item.video);

                        // If the same Video key occurs twice, the report id of the later feed
                        // wins.
                        reportIdByVideo.put(item.video, feed.reportId);
                    }
                }
            }

            notifyDataSetChanged();
        }
    }

    public void clearDetail() {
        // Returns to the single blank row; the related lists stay filled but are unreachable until
        // setDetail replaces them.
        detailResponse = null;
        notifyDataSetChanged();
    }

    public void setListener(DetailActionListener listener) {
        // Replaces any earlier listener; passing null turns off the action callbacks.
        this.listener = listener;
    }
}

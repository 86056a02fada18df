/*
 * Receives video detail and comment list responses and copies them into the VideoDetailFragment's
 * state. A cached detail is only parked in pendingDetail. A network result, or the parked copy
 * when the network result is null, becomes detailRsp and drives the spec map, report cookies,
 * video set, play list, barrage comments, playback spec and orientation. Comment pages are
 * appended as they arrive. Both callbacks replace reportParams with the latest response's cookie.
 */
package com.tencent.mv.detail;

import GARNERIX.GetCommentListRsp;
import GARNERIX.GetVideoDetailRsp;
import GARNERIX.ShareBody;
import GARNERIX.VideoSpec;

import android.text.TextUtils;
import android.view.View;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.TreeSet;

class VideoDetailResponseHandler implements DetailDataCallback {
    final VideoDetailFragment fragment;

    VideoDetailResponseHandler(final VideoDetailFragment fragment) {
        this.fragment = fragment;
        // Class reference that keeps Dalvik from pre-verifying this class
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    @Override
    public void onVideoDetailLoaded(GetVideoDetailRsp rsp, boolean isCache) {
        ShareBody entry = null;
        // loading and the controller are reset before the closed check, so a response arriving
        // after the detail is closed still clears the loading flag.
        this.fragment.loading = false;
        this.fragment.mvViewController.reset();
        if (this.fragment.detailClosed) {
            return;
        }
        // A cached response is kept only as a fallback and draws nothing; the later network
        // callback decides what is shown.
        if (isCache) {
            this.fragment.pendingDetail = rsp;
        } else {
            if (rsp == null) {
                // A null network result falls back to the cached copy. With neither, the page
                // enters state 2, sets needsRefresh and hides the bottom bar. The player shows
                // load failure only when no video was ever set.
                rsp = this.fragment.pendingDetail;
            }
            if (rsp == null) {
                this.fragment.needsRefresh = true;
                this.fragment.contentAdapter.setState(2);
                this.fragment.contentAdapter.notifyDataSetChanged();
                if (this.fragment.video == null) {
                    this.fragment.playingBackground = true;
                    this.fragment.playerLayout.showLoadFailed();
                    this.fragment.fullscreenUgcPanel.setVisibility(View.INVISIBLE);
                }
                this.fragment.detailLayout.getBottomBar().setVisibility(View.INVISIBLE);
                return;
            }
            this.fragment.detailRsp = rsp;
            // This branch reads fragment.video and lastBundle, so both must be set whenever
            // isLocal is true. isCache is false on this path, so LOCAL is cleared and the bundled
            // video is dropped for later reloads.
            if (this.fragment.isLocal) {
                if (this.fragment.video.videoId != rsp.video.videoId) {
                    this.fragment.isLocal = false;
                }
                this.fragment.lastBundle.putBoolean(DetailKeys.LOCAL, isCache);
                this.fragment.lastBundle.putSerializable(DetailKeys.VIDEO, null);
            }
            this.fragment.video = this.fragment.detailRsp.video;
            this.fragment.currentVideoId = this.fragment.video.videoId;
            // A tag on the response is taken as a TreeSet of sentences and handed to the player.
            if (this.fragment.detailRsp.getTag() != null) {
                MvPlayerManager.getInstance().setSentences((TreeSet) this.fragment.detailRsp.getTag());
            }
            String imageUrl;
            // Share images for keys 1 and 2 are preloaded into the HTTP cache; entries that are
            // missing or have empty URLs are skipped.
            entry = this.fragment.video.videoShare.shareBodyMap.get(1);
            if (!(entry == null || TextUtils.isEmpty(entry.imageUrl))) {
                imageUrl = entry.imageUrl;
                if (imageUrl != null) {
                    AppContext.getHttpCache().loadImage(imageUrl, this.fragment.adapterCallback, null);
                }
            }
            entry = this.fragment.video.videoShare.shareBodyMap.get(2);
            if (!(entry == null || TextUtils.isEmpty(entry.imageUrl))) {
                imageUrl = entry.imageUrl;
                if (imageUrl != null) {
                    AppContext.getHttpCache().loadImage(imageUrl, this.fragment.adapterCallback, null);
                }
            }
            for (VideoSpec spec : this.fragment.video.videoSpecList) {
                this.fragment.specByIndex.put(spec.specIndex, spec);
            }
            // Index -1 is the automatic-choice entry; selectSpec and the spec logic below resolve
            // it through selectPlaySpec.
            this.fragment.specByIndex.put(-1, new VideoSpec("", 0L, "自动", -1, 0, 0));
            this.fragment.reportParams.clear();
            this.fragment.reportParams.putAll(this.fragment.detailRsp.commonInfo.cookie);
            // The set response is adopted only once; later loads keep the first set response.
            if (this.fragment.setDetailRsp == null && this.fragment.detailRsp.videoSetRsp != null && this.fragment.detailRsp.videoSetRsp.videoList != null) {
                this.fragment.setDetailRsp = this.fragment.detailRsp.videoSetRsp;
                this.fragment.mvSetAdapter.setSelectedVideo(this.fragment.video);
                VideoDetailManager.getInstance().setPlayListVideos(this.fragment.setDetailRsp.videoList);
            }
            // AUTOLIKE applies once: it is reset to 0 before being applied, and needs a ready
            // sign-in. The like is marked on the set when one exists, else on the video.
            if (this.fragment.lastBundle != null && this.fragment.lastBundle.getInt(DetailKeys.AUTOLIKE, 0) == 1 && SignProxy.getInstance().isReady()) {
                this.fragment.lastBundle.putInt(DetailKeys.AUTOLIKE, 0);
                if (this.fragment.setDetailRsp == null || this.fragment.setDetailRsp.videoSet == null) {
                    if (this.fragment.video != null) {
                        this.fragment.video.hasLiked = 1;
                    }
                } else {
                    this.fragment.setDetailRsp.videoSet.hasLiked = 1;
                }
            }
            if (!(this.fragment.setDetailRsp == null || !this.fragment.lastBundle.getBoolean(DetailKeys.FROM_PLAY_LIST, false))) {
                this.fragment.mvSetAdapter.setSelectedVideo(this.fragment.video);
            }
            // The play list is seeded only when empty. Single-loop mode holds just this video;
            // otherwise it holds this video followed by the response's video list.
            if (VideoDetailManager.getInstance().getPlayListByMode(false).isEmpty()) {
            	if ( this.fragment.lastBundle.getBoolean(DetailKeys.SINGLE_LOOP, false)) {
            		VideoDetailManager.getInstance().setPlayList(this.fragment.video);
            	} else {
            		VideoDetailManager.getInstance().setPlayList(this.fragment.detailRsp.video);
            		VideoDetailManager.getInstance().addPlayListVideos(this.fragment.detailRsp.videoList);
            	}
            }
            // Null barrage lists are replaced by empty lists, so setComments always receives a
            // list.
            if (this.fragment.detailRsp.barrageList == null) {
                this.fragment.detailRsp.barrageList = new ArrayList<>();
            }
            if (this.fragment.detailRsp.starBarrageList == null) {
                this.fragment.detailRsp.starBarrageList = new ArrayList<>();
            }
            this.fragment.playingBackground = false;
            this.fragment.mvViewController.onTimeUpdate(0, true);
            this.fragment.mvViewController.adjustCommentTime(0);
            this.fragment.mvViewController.clearComments();
            this.fragment.mvViewController.setComments(this.fragment.detailRsp.barrageList);
            this.fragment.mvViewController.setComments(this.fragment.detailRsp.starBarrageList);
            QZoneLog.debug(VideoDetailFragment.TAG, "got detail: " + this.fragment.video.title + "[" + this.fragment.video.videoId + "]");
            // Local and floating-window plays keep their existing spec. Otherwise the saved spec
            // is used, with -1 resolved by selectPlaySpec. A null result leaves an empty URL and
            // sets playingBackground, so other callbacks treat playback as inactive.
            if (!this.fragment.isLocal && !this.fragment.fromFloat) {
                this.fragment.initialSpec = VideoDetailManager.getInstance().getSavedPlaySpec(this.fragment.video);
                this.fragment.currentSpec = this.fragment.initialSpec.specIndex != -1 ? this.fragment.initialSpec : VideoDetailManager.getInstance().selectPlaySpec(this.fragment.video);
                if (this.fragment.currentSpec != null) {
                    this.fragment.currentUrl = this.fragment.currentSpec.url;
                    // Portrait means height greater than width: a 720x1280 spec is portrait, a
                    // 1280x720 spec is not.
                    this.fragment.portraitVideo = this.fragment.currentSpec.height > this.fragment.currentSpec.width;
                } else {
                    this.fragment.currentUrl = "";
                    this.fragment.playingBackground = true;
                }
                // A portrait video on a landscape device asks for portrait and posts
                // PlaybackStartRunnable after 100 ms. A landscape video with forcedFullScreen
                // clears the flag and goes full screen at once.
                if (this.fragment.portraitVideo || !this.fragment.forcedFullScreen) {
                    if (this.fragment.portraitVideo && this.fragment.getResources().getConfiguration().orientation == 2) {
                        this.fragment.getActivity().setRequestedOrientation(1);
                        this.fragment.postRunnableDelayed(new PlaybackStartRunnable(this), 100L);
                    }
                } else {
                    this.fragment.forcedFullScreen = false;
                    this.fragment.requestFullScreen();
                }
            }
            this.fragment.playbackPaused = false;
            this.fragment.refreshVideoSetHeader();
            this.fragment.refreshDetailPage(true);
        }
    }

    @Override
    public void onCommentListLoaded(GetCommentListRsp rsp) {
        // Null responses or null lists are ignored; each page is appended rather than replacing
        // earlier comments.
        if (rsp != null && rsp.commentList != null) {
            this.fragment.commentAdapter.appendComments(rsp.commentList);
            this.fragment.reportParams.clear();
            this.fragment.reportParams.putAll(rsp.commonInfo.cookie);
        }
    }
}

/*
 * Acts on taps in the search results list. A plain tap on an artist result opens that artist's
 * profile, and on a video result opens the detail page with the result list as the play list. A
 * "more" tap on a video result replaces that row with one row per video. Every path first hides
 * the keyboard and notifies recommendListener when one is set.
 */
package com.tencent.mv.view.module.search.vm.impl;

import GARNERIX.SearchResult;
import GARNERIX.Video;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.util.CommentLogger;
import com.tencent.mv.view.module.search.vm.impl.searchresult.ResultClickListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Iterator;

class SearchResultListener
        implements ResultClickListener {
    final SearchViewImpl presenter;

    SearchResultListener(SearchViewImpl viewimpl) {
        super();
        presenter = viewimpl;
        // class reference kept for the dalvik verification hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onResultClick(View view, SearchResult searchresult) {
        presenter.hideKeyboard();
        int i = searchresult.type;
        // Type 0 is an artist and type 2 a video. For any other type, the tap only hides the
        // keyboard.
        if (i != 0) {
            if (i != 1
                    && i == 2) {
                if (presenter.recommendListener != null) {
                    presenter.recommendListener.onVideoClick();
                }
                Bundle bundle = new Bundle();
                // Expects at least one video in videoList, and the first one is the video opened.
                bundle.putLong(DetailKeys.VID, searchresult.videoList.get(0).videoId);
                // The play list is every video currently in resultAdapter, passed through
                // CommentLogger.removeDuplicateVideos, so the detail page receives all listed
                // videos and not only the tapped one.
                bundle.putSerializable(DetailKeys.PLAY_LIST, CommentLogger.removeDuplicateVideos(presenter.resultAdapter.getVideos()));
                bundle.putString(DetailKeys.SOURCEID, "2");
                bundle.putString(DetailKeys.IN_PATH, "103");
                TabLauncher.getInstance().openDetail(bundle);
                return;
            }
        } else {
            if (presenter.recommendListener != null) {
                presenter.recommendListener.onArtistClick();
            }
            Bundle profileArgs = new Bundle();
            // The profile receives both the artist id and the whole artist object.
            profileArgs.putLong("KEY_AID", searchresult.artist.artistId);
            profileArgs.putSerializable("KEY_ARTIST", searchresult.artist);
            ProfileProxyInterface.getInstance().openProfile(presenter.context, profileArgs);
        }
    }

    @Override
    public void onResultMoreClick(View view, SearchResult searchresult, int i) {
        presenter.hideKeyboard();
        // Stays empty when videoList is null or empty, and in that case an empty list is handed to
        // replaceResult.
        ArrayList arraylist = new ArrayList();
        if (searchresult.type == 2) {
            if (presenter.recommendListener != null) {
                presenter.recommendListener.onMoreClick();
            }
            if (searchresult.videoList != null
                    && searchresult.videoList.size() > 0) {
                // one single-video result per video of the clicked result
                for (Iterator iterator = searchresult.videoList.iterator(); iterator.hasNext(); ) {
                    Video video = (Video) iterator.next();
                    SearchResult videoResult = new SearchResult();
                    videoResult.type = 2;
                    // Each new result keeps the parent's resultId. For example, a result with
                    // three videos becomes three type-2 results that share one resultId, each
                    // holding a one-element videoList.
                    videoResult.resultId = searchresult.resultId;
                    videoResult.videoList = new ArrayList();
                    videoResult.videoList.add(video);
                    arraylist.add(videoResult);
                }

            }
            // i is the adapter position passed in by the caller. Results whose type is not 2 never
            // reach this line.
            presenter.resultAdapter.replaceResult(arraylist, i);
        }
    }
}

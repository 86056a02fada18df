/*
 * Runnable that replaces the artist list with a fresh response. It sets the fragment's isFirstPage
 * from hasMore, closes the refresh indicator for events whose what is 2, fills the filter
 * condition view from the response tags while isLoading is false, and replaces the adapter
 * contents. In this file isLoading is set to true only for requestType 2, which stops later
 * responses from reapplying the tags.
 */
package com.tencent.mv.module.classification.presenter;

import GARNERIX.GetArtistListRsp;

import android.view.View;

import com.tencent.component.utils.event.Event;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.classification.ClassificationStringIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ArtistListUpdateTask implements Runnable {
    final ArtistClassifyFragment fragment;
    final GetArtistListRsp response;
    final Event event;
    final int requestType;

    ArtistListUpdateTask(ArtistClassifyFragment fragment, GetArtistListRsp response, Event event, int requestType) {
        this.fragment = fragment;
        this.response = response;
        this.event = event;
        this.requestType = requestType;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        // On a null response only the refresh indicator is closed; the adapter contents and tags
        // stay as they were.
        if (response == null) {
            fragment.resultContainer.setRefreshFinish(fragment.isFirstPage);
            QZoneLog.error(ArtistClassifyFragment.TAG, "rsp null.");
        } else {
            if (response.commonInfo != null) {
                fragment.isFirstPage = response.commonInfo.hasMore > 0;
            }
            // event is read only when a response is present, so it must not be null in that case.
            if (event.what == 2) {
                fragment.resultContainer.setRefreshFinish(fragment.isFirstPage);
            }
            // While isLoading is false, the condition view is made visible and each non-empty tag
            // list is passed to it; a null or empty list leaves its row unchanged.
            if (!fragment.isLoading) {
                fragment.conditionView.setVisibility(View.VISIBLE);
                if (response.areaTags != null && !response.areaTags.isEmpty()) {
                    fragment.conditionView.setAreaTags(response.areaTags);
                }
                if (response.attributesTags != null && !response.attributesTags.isEmpty()) {
                    fragment.conditionView.setAttributesTags(response.attributesTags);
                }
                if (response.alphabetTags != null && !response.alphabetTags.isEmpty()) {
                    fragment.conditionView.setAlphabetTags(response.alphabetTags);
                }
            }
            if (response.artistVideoList != null) {
                // setItems replaces the whole list; a null artistVideoList keeps the previous
                // items.
                fragment.adapter.setItems(response.artistVideoList);
            }
            // The blank view is decided only for requestType 2; other request types leave its
            // visibility untouched.
            if (requestType == 2) {
                if (fragment.adapter.isEmpty()) {
                    fragment.blankView.show(1, AppContext.getResources()
                        .getString(ClassificationStringIds.artist_list_no_content_text),
                        AppContext.getResources().getString(ClassificationStringIds.artist_list_no_content_subtext));
                } else {
                    fragment.blankView.setVisibility(View.GONE);
                }
                fragment.isLoading = true;
            }
        }
    }
}

/*
 * Turns a tap on a search-suggestion row into a search. It sends a click report and then submits a
 * query to the owning SearchViewImpl, and the suggestion's resultType decides which text becomes
 * the query.
 */
package com.tencent.mv.view.module.search.vm.impl;

import GARNERIX.SearchAssociation;

import android.view.View;

import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.search.vm.impl.searchresult.AssociationActionListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AssociationClickListener implements AssociationActionListener {
    final SearchViewImpl presenter;

    AssociationClickListener(SearchViewImpl viewimpl) {
        super();
        presenter = viewimpl;
        // class reference kept for the dalvik verification hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onAssociationClick(View view, SearchAssociation searchassociation) {
        // resultType 0 submits the artist's display name and 2 submits the video title. Only these
        // two types start a search.
        if (searchassociation.resultType != 0) {
            if (searchassociation.resultType != 1
                    && searchassociation.resultType == 2) {
                ReportUtils.reportClick("201", "103", "103012");
                // The query is the suggested video's title, which is the same text
                // AssociationAdapter shows in the video row.
                presenter.submitSearch(searchassociation.video.title);
                return;
            }
        } else {
            ReportUtils.reportClick("201", "103", "103011");
            // ArtistNames.getDisplayName gives the same name the artist row displays, so the
            // search uses the shown text.
            presenter.submitSearch(ArtistNames.getDisplayName(searchassociation.artist));
        }
    }
}

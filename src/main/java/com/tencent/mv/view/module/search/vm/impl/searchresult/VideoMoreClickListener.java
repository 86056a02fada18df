/*
 * Forwards a click on a video row's more button to the adapter's listener. It passes the result
 * and the adapter position, both captured when the row was bound.
 */
package com.tencent.mv.view.module.search.vm.impl.searchresult;

import GARNERIX.SearchResult;

import android.view.View;

class VideoMoreClickListener implements View.OnClickListener {
    final SearchResult result;
    final SearchResultAdapter adapter;
    final int position;

    VideoMoreClickListener(SearchResultAdapter adapter,
                           SearchResult result,
                           int position) {
        this.adapter = adapter;
        this.result = result;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onResultMoreClick(v, this.result, this.position);
    }
}

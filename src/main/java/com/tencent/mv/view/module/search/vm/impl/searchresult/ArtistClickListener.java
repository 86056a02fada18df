/*
 * Forwards a click on an artist or user row to the adapter's listener, which is read at click
 * time, with the result captured when the row was bound.
 */
package com.tencent.mv.view.module.search.vm.impl.searchresult;

import GARNERIX.SearchResult;

import android.view.View;

class ArtistClickListener implements View.OnClickListener {
    final SearchResult result;
    final SearchResultAdapter adapter;

    ArtistClickListener(SearchResultAdapter adapter, SearchResult result) {
        this.adapter = adapter;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onResultClick(v, this.result);
    }
}

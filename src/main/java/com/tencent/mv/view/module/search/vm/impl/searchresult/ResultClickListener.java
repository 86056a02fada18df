/*
 * Receives clicks from search result rows; the more variant also gets the adapter position
 * captured at bind time.
 */
package com.tencent.mv.view.module.search.vm.impl.searchresult;

import GARNERIX.SearchResult;

import android.view.View;

public interface ResultClickListener {

    void onResultClick(View view, SearchResult result);

    void onResultMoreClick(View view, SearchResult result, int position);

}

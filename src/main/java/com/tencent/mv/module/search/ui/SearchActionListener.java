/*
 * Routes suggestion-box events into SearchFragment. Typed text fetches associations, and a submit
 * starts a fresh network-only result query and records the keyword in history. Load-more asks the
 * fragment for the next page of the last submitted query.
 */
package com.tencent.mv.module.search.ui;

import com.tencent.mv.service.TinListService;
import com.tencent.mv.view.module.search.vm.SuggestionListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.LinkedList;

class SearchActionListener implements SuggestionListener {
    final SearchFragment fragment;

    SearchActionListener(SearchFragment fragment) {
        this.fragment = fragment;
        // references the Dalvik no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onQueryChanged(String keyword) {
        fragment.requestAssociations(keyword);
    }

    @Override
    public void onSearchSubmit(String keyword) {
        // The request must be stored on the fragment before loading, because requestSearchResults
        // pages through this same object and ignores load-more while it is null.
        fragment.searchResultRequest = new GetSearchResultRequest(keyword);
        // A submit never reads the cache; the reply arrives as an event on the fragment's result
        // key.
        TinListService.getInstance().getFirstPageWithRefresh(fragment.searchResultRequest,
                TinListService.ERefreshPolicy.EnumGetNetworkOnly, fragment.searchResultEventKey);
        // addHistory returns the updated list, which is pushed straight back to the view.
        LinkedList<String> history = fragment.searchPresenter.addHistory(keyword);
        fragment.searchView.setHistory(history);
    }

    @Override
    public void onLoadMore(String keyword) {
        fragment.requestSearchResults(keyword);
    }
}

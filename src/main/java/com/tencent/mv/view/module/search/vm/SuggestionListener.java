/*
 * Receives query edits, submitted searches and load-more requests from the search view.
 */
package com.tencent.mv.view.module.search.vm;

public interface SuggestionListener {

    void onQueryChanged(String newQuery);

    void onSearchSubmit(String queryToSearch);

    void onLoadMore(String loadMoreQuery);

}

package com.tencent.mv.view.module.search.vm;

/**
 * Told of the user's actions on the search page (for click reports).
 */
public interface RecommendListener {

    void onSearchClick();

    void onClearClick();

    void onTagClick();

    void onRefreshClick();

    void onArtistClick();

    void onVideoClick();

    void onMoreClick();

    void onBackClick();
}

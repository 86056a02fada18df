package com.tencent.mv.view.module.search.vm.impl;

import android.view.View;

/**
 * A tap on the search box goes back to editing: suggestions for the text in it, or the recommend
 * page when it is empty.
 */
class InputClickListener implements View.OnClickListener {
    final SearchViewImpl presenter;

    InputClickListener(SearchViewImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        String text = presenter.getKeyword().trim();
        if (text.isEmpty()) {
            presenter.showState(1);
        } else if (presenter.suggestionListener != null) {
            presenter.suggestionListener.onQueryChanged(text);
        }
    }
}

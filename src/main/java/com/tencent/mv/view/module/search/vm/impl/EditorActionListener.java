/*
 * Handles keyboard editor actions on the search input. It always closes the keyboard, and on the
 * search action it notifies recommendListener and submits either the typed keyword or a changed
 * hint.
 */
package com.tencent.mv.view.module.search.vm.impl;

import android.view.KeyEvent;
import android.widget.TextView;

import com.tencent.mv.view.StringResources;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class EditorActionListener implements TextView.OnEditorActionListener {
    final SearchViewImpl presenter;

    EditorActionListener(SearchViewImpl viewimpl) {
        super();
        presenter = viewimpl;
        // class reference kept for the dalvik verification hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        // This runs for every action, so the keyboard closes even when the action is not a search
        // and false is returned.
        presenter.hideKeyboard();
        // 3 is the IME search action
        if (i == 3) {
            if (presenter.recommendListener != null) {
                presenter.recommendListener.onSearchClick();
            }
            String s = presenter.getKeyword();
            // An empty input falls back to the hint only when the hint differs from the default
            // search_hint text. For example, hint "abc" submits "abc", but the default hint
            // submits nothing.
            if (s.isEmpty() && !presenter.searchInput.getHint().equals(presenter.context.getString(StringResources.search_hint))) {
                presenter.submitSearch(presenter.searchInput.getHint().toString());
            } else if (!s.isEmpty()) {
                presenter.submitSearch(presenter.getKeyword());
            }
            // True marks the search action as consumed even when nothing was submitted.
            return true;
        } else {
            return false;
        }
    }
}

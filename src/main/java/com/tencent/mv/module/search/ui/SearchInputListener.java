/*
 * Connects input-box events to the search history. onInput removes the given text from history and
 * onReset clears it. Each one then pushes the result to the view, which after a reset is null.
 */
package com.tencent.mv.module.search.ui;

import com.tencent.mv.view.module.search.vm.InputListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.LinkedList;

class SearchInputListener implements InputListener {
    final SearchFragment fragment;

    SearchInputListener(SearchFragment fragment) {
        this.fragment = fragment;
        // references the Dalvik no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onInput(String text) {
        // removeHistory returns the list after removal, and the view is updated with that list.
        LinkedList<String> history = fragment.searchPresenter.removeHistory(text);
        fragment.searchView.setHistory(history);
    }

    @Override
    public void onReset() {
        fragment.searchPresenter.clearHistory();
        // Null is passed rather than an empty list after clearing.
        fragment.searchView.setHistory(null);
    }
}

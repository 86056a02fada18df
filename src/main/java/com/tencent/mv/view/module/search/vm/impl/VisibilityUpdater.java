/*
 * Switches the search screen between its panels: recommendations, suggestions, results and the
 * blank view. It is a Runnable that holds one fixed target state. Each run sets the visibility of
 * every panel for that state, so the order of earlier runs does not matter, except that state 5
 * leaves blankView untouched.
 */
package com.tencent.mv.view.module.search.vm.impl;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class VisibilityUpdater
        implements Runnable {
    final SearchViewImpl presenter;
    /**
     * 1 shows recommendations, 2 suggestions and 3 results. 4 shows the no-result message, 6 shows
     * blankView in mode 5 with empty texts, and 5 hides the three containers. Any other value
     * changes nothing.
     */
    final int state;

    VisibilityUpdater(SearchViewImpl viewimpl, int i) {
        super();
        presenter = viewimpl;
        state = i;
        // class reference kept for the dalvik verification hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {

        if (state == 1) {
            presenter.recommendContainer.setVisibility(View.VISIBLE);
            presenter.associationContainer.setVisibility(View.GONE);
            presenter.resultContainer.setVisibility(View.GONE);
            presenter.blankView.setVisibility(View.GONE);

        } else if (state == 2) {
            presenter.recommendContainer.setVisibility(View.GONE);
            presenter.associationContainer.setVisibility(View.VISIBLE);
            presenter.resultContainer.setVisibility(View.GONE);
            presenter.blankView.setVisibility(View.GONE);

        } else if (state == 3) {
            presenter.recommendContainer.setVisibility(View.GONE);
            presenter.associationContainer.setVisibility(View.GONE);
            presenter.resultContainer.setVisibility(View.VISIBLE);
            presenter.blankView.setVisibility(View.GONE);
            // Only the results state closes the keyboard.
            presenter.hideKeyboard();

        } else if (state == 4) {
            presenter.recommendContainer.setVisibility(View.GONE);
            presenter.associationContainer.setVisibility(View.GONE);
            presenter.resultContainer.setVisibility(View.GONE);
            // The keyword is read when the runnable runs, not when it is built. For the keyword
            // abc, the message quotes abc inside it.
            String s = "暂时没有找到与\"" + presenter.getKeyword() + "\"相关结果";
            presenter.blankView.show(1, s, "请尝试查找其他内容", "", 0, 0);
            presenter.blankView.setVisibility(View.VISIBLE);

        } else if (state == 6) {
            presenter.recommendContainer.setVisibility(View.GONE);
            presenter.associationContainer.setVisibility(View.GONE);
            presenter.resultContainer.setVisibility(View.GONE);
            presenter.blankView.show(5, "", "", "", 0, 0);
            presenter.blankView.setVisibility(View.VISIBLE);

        } else if (state == 5) {
            // blankView is not touched here, so whatever it showed before stays as it was.
            presenter.recommendContainer.setVisibility(View.GONE);
            presenter.associationContainer.setVisibility(View.GONE);
            presenter.resultContainer.setVisibility(View.GONE);

        }
    }
}

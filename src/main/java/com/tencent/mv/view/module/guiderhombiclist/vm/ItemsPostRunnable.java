/*
 * Holds the tag list captured when it was posted and hands it to the presenter when run.
 */
package com.tencent.mv.view.module.guiderhombiclist.vm;

import java.util.List;

class ItemsPostRunnable implements Runnable {
    final GuideListPresenter presenter;
    final List tags;

    ItemsPostRunnable(GuideListPresenter presenter, List tags) {
        this.presenter = presenter;
        this.tags = tags;
    }

    @Override
    public void run() {
        presenter.submitItems(tags);
    }
}

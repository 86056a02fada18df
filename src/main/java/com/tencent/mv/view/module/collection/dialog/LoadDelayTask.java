/*
 * Runs one delayed load-more pass: it marks the load successful and not finished, then appends ten
 * generated items to the adapter.
 */
package com.tencent.mv.view.module.collection.dialog;

class LoadDelayTask implements Runnable {

    final LoadMoreHandler handler;

    LoadDelayTask(LoadMoreHandler loadMoreHandler) {
        handler = loadMoreHandler;
    }

    @Override
    public void run() {
        handler.dialog.listView.showState(true, false, null);
        handler.adapter.addItems(handler.dialog.buildSampleItems(10));
    }
}

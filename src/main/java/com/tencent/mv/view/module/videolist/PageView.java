/*
 * Contract for one list page that can show blank or status screens and toggle loading. It takes
 * retry and refresh listeners and exposes the adapter that holds its items.
 */
package com.tencent.mv.view.module.videolist;

import com.tencent.mv.view.base.adapter.recycler.ItemsAdapter;
import com.tencent.mv.widget.blankView.RefreshListener;

public interface PageView<T> {

    public void showBlank(int imageResId, String title, String subTitle, String buttonText, int buttonResId);

    void setLoading(boolean loading);

    void setRetryListener(LoadMoreListener listener);

    void setBlankState(RefreshListener refreshListener);

    public void showState(boolean hasMore, boolean canRetry, String message);

    public void hideBlank();

    public ItemsAdapter<T> getPageDelegate();
}

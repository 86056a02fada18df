/*
 * Page view contract that is also an OnFinishListener and takes an integer progress and an
 * empty-state toggle.
 */
package com.tencent.mv.view.module.profile.view;

import com.tencent.mv.callback.OnFinishListener;
import com.tencent.mv.view.base.ViewContract;
import com.tencent.mv.view.module.videolist.PageView;

public interface ProfileProgressView<T> extends OnFinishListener, ViewContract, PageView<T> {
    void setProgress(int progress);

    void showEmpty(boolean show);
}

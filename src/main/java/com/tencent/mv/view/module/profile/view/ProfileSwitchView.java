/*
 * Page view contract that is also an OnFinishListener, passes list item clicks to a set listener
 * and toggles a loading indicator.
 */
package com.tencent.mv.view.module.profile.view;

import com.tencent.mv.callback.OnFinishListener;
import com.tencent.mv.view.base.ViewContract;
import com.tencent.mv.view.base.adapter.recycler.OnItemClickListener;
import com.tencent.mv.view.module.videolist.PageView;

public interface ProfileSwitchView<T> extends OnFinishListener, ViewContract, PageView<T> {
    void setOnItemClickListener(OnItemClickListener onItemClickListener);

    void showLoading(boolean show);
}

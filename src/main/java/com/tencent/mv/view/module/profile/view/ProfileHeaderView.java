/*
 * Generic page view contract for a profile header that also serves as an OnFinishListener, with a
 * settable title and listeners for plain clicks and list item clicks.
 */
package com.tencent.mv.view.module.profile.view;

import android.view.View;

import com.tencent.mv.callback.OnFinishListener;
import com.tencent.mv.view.base.ViewContract;
import com.tencent.mv.view.base.adapter.recycler.OnItemClickListener;
import com.tencent.mv.view.module.videolist.PageView;

public interface ProfileHeaderView<T> extends OnFinishListener, ViewContract, PageView<T> {
    void setClickListener(View.OnClickListener clickListener);

    void setOnItemClickListener(OnItemClickListener onItemClickListener);

    void setTitle(String title);
}

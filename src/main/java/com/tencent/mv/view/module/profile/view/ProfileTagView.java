/*
 * Page view contract for a tag list. showTags receives the list plus one separate Tag. The view
 * reports back through IndexCallback, TagCallback and RetryCallback, besides item clicks, title,
 * loading state and a settable tag index.
 */
package com.tencent.mv.view.module.profile.view;

import GARNERIX.Tag;

import java.util.ArrayList;

import com.tencent.mv.view.base.ViewContract;
import com.tencent.mv.view.base.adapter.recycler.OnItemClickListener;
import com.tencent.mv.view.module.videolist.PageView;

public interface ProfileTagView<T> extends ViewContract, PageView<T> {
    void refresh();

    void setIndexListener(IndexCallback indexCallback);

    void setRetryListener(RetryCallback retryCallback);

    void setOnItemClickListener(OnItemClickListener onItemClickListener);

    void setTagIndex(int index);

    void setTagListener(TagCallback tagCallback);

    void setTitle(String title);

    void showLoading(boolean show);

    void showTags(ArrayList<Tag> tags, Tag tag);
}

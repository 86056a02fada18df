/*
 * Contract for a tag list that takes rows of items and a check listener.
 */
package com.tencent.mv.view.module.guiderhombiclist.vm;

import java.util.List;

public interface TagListView
{
    void setData(List<TagItem> data);

    void setOnCheckedChangeListener(CheckedChangeListener listener);
}

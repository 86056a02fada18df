/*
 * Tag list contract plus a click listener for a next-step button.
 */
package com.tencent.mv.view.module.guiderhombiclist.vm;

import android.view.View;

public interface TagGuideView extends TagListView
{
    void setOnNextStepButtonClickListener(View.OnClickListener l);
}

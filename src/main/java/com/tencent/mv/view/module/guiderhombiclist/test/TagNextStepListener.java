/*
 * On click, joins the selected labels, each followed by a space, and shows them in a short toast.
 * With nothing selected the toast text is empty.
 */
package com.tencent.mv.view.module.guiderhombiclist.test;

import android.view.View;
import android.widget.Toast;

class TagNextStepListener implements View.OnClickListener
{
    final TagGuideActivity activity;

    TagNextStepListener(TagGuideActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        StringBuilder buffer = new StringBuilder();
        for (String s : activity.selectedTags)
        {
            buffer.append(s);
            buffer.append(" ");
        }
        Toast.makeText(v.getContext(), buffer.toString(), Toast.LENGTH_SHORT).show();
    }
}

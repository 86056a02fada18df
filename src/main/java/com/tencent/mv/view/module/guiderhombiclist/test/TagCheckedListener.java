/*
 * Keeps the activity's selectedTags list in step with check changes. It turns a row and column
 * into a flat index into the static tags array.
 */
package com.tencent.mv.view.module.guiderhombiclist.test;

import com.tencent.mv.view.module.guiderhombiclist.vm.CheckedChangeListener;
import com.tencent.mv.view.module.guiderhombiclist.vm.TagItem;

class TagCheckedListener implements CheckedChangeListener
{
    final TagGuideActivity activity;

    TagCheckedListener(TagGuideActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemChecked(TagItem itemData, int rowIndex, int columnIndex, boolean isChecked)
    {
        int columnCount = 3;
        // The index assumes three columns: row 2, column 1 gives 2*3+1 = 7.
        String label = TagGuideActivity.tags[rowIndex * columnCount + columnIndex];
        if (isChecked)
        {
            // Duplicates are not checked, and remove() drops only the first equal label.
            activity.selectedTags.add(label);
        }
        else
        {
            activity.selectedTags.remove(label);
        }
    }
}

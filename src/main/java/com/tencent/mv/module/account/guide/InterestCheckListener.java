/*
 * Keeps GuideFragment.checkedTags in step with the tag grid: each check or uncheck maps the grid
 * cell back to its tag in tagList, then adds it to or removes it from checkedTags.
 */
package com.tencent.mv.module.account.guide;

import GARNERIX.Tag;

import com.tencent.mv.view.module.guiderhombiclist.vm.CheckedChangeListener;
import com.tencent.mv.view.module.guiderhombiclist.vm.TagItem;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class InterestCheckListener
        implements CheckedChangeListener
{
    final GuideFragment guide;

    InterestCheckListener(GuideFragment guideFragment) {
        this.guide = guideFragment;
        // Dalvik pre-verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onItemChecked(TagItem item, int rowIndex, int columnIndex, boolean isChecked)
    {
        // This inverts the three-per-row layout from buildTagRows; for example, row 2, column 1
        // gives tagList index 7.
        Tag tag = guide.tagList.get(rowIndex * 3 + columnIndex);
        if (isChecked)
        {
            guide.checkedTags.add(tag);
            return;
        }
        // remove takes out only the first element equal to the tag.
        guide.checkedTags.remove(tag);
    }
}

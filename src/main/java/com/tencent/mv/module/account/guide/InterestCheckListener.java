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
    public void onItemChecked(TagItem paramTagItem, int paramInt1, int paramInt2, boolean paramBoolean)
    {
        // Row * 3 + column is the tag's index in tagList under the three-column layout. remove()
        // drops only the first equal entry.
        Tag localTag = guide.tagList.get(paramInt1 * 3 + paramInt2);
        if (paramBoolean)
        {
            guide.checkedTags.add(localTag);
            return;
        }
        guide.checkedTags.remove(localTag);
    }
}

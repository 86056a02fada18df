/*
 * Handles the guide's next-step button. With a valid selection it submits the checked tags and
 * leaves the guide; otherwise it shows a short toast and stays on the guide.
 */
package com.tencent.mv.module.account.guide;

import GARNERIX.Tag;

import android.view.View;
import android.widget.Toast;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

class NextStepClickListener implements View.OnClickListener
{
    final GuideFragment guide;

    NextStepClickListener(GuideFragment guideFragment) {
        this.guide = guideFragment;
        // Dalvik pre-verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public void onClick(View view)
    {
        // This second list is always empty when it is submitted.
        ArrayList<Tag> optionalTags = new ArrayList();
        if (isSelectionValid())
        {
            // The selection is submitted before getResultTarget, which switches the tab and
            // finishes the fragment.
            guide.submitSelection(this.guide.checkedTags, optionalTags);
            guide.getResultTarget();
        }
        else
        {
            Toast.makeText(guide.getContext(), "选择一些感兴趣的类型吧", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isSelectionValid()
    {
        // This is true when tags exist and at least one is checked, or when tagList is null or
        // empty. For example, 9 tags with none checked gives false, while an empty tagList
        // proceeds with an empty selection.
        return ((guide.tagList != null) && (guide.tagList.size() > 0) && (guide.checkedTags.size() > 0)) || ((guide.tagList == null) || (guide.tagList.size() == 0));
    }
}

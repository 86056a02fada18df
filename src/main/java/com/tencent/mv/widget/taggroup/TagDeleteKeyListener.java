/*
 * Handles backspace in an empty tag input in two steps. The first press checks the last normal tag
 * and unchecks any other checked tag. A second press, while that tag is still checked, removes it
 * and reports onTagDeleted to the group's listener. Key-up events and backspace on non-empty text
 * return false, so the text field handles them as usual.
 */
package com.tencent.mv.widget.taggroup;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/*package*/ class TagDeleteKeyListener implements View.OnKeyListener {

    final TagView tag;
    final TagGroup tagGroup;

    /*package*/ TagDeleteKeyListener(TagView tag, TagGroup tagGroup) {
        this.tag = tag;
        this.tagGroup = tagGroup;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && TextUtils.isEmpty(tag.getText().toString())) {
            TagView lastTag = tag.tagGroup.getLastNormalTagView();
            // With no normal tag in the group, the key is not consumed.
            if (lastTag != null) {
                if (lastTag.checked) {
                    // The tag is removed before the listener is told, so the listener sees the
                    // group without it.
                    tag.tagGroup.removeView(lastTag);
                    if (tag.tagGroup.tagListener != null) {
                        tag.tagGroup.tagListener.onTagDeleted(tag.tagGroup, lastTag.getText().toString());
                    }
                } else {
                    TagView checkedTag = tag.tagGroup.getCheckedTag();
                    if (checkedTag != null) {
                        checkedTag.setChecked(false);
                    }
                    lastTag.setChecked(true);
                }
                // The key is consumed in both cases, whether the press only checked a tag or
                // deleted one.
                return true;
            }
        }
        return false;
    }
}

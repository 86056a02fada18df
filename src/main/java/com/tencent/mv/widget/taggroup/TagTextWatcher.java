/*
 * Unchecks any checked tag in the group as soon as the text is about to change. Typing after a
 * first backspace has checked a tag therefore cancels the pending deletion. The other two
 * callbacks do nothing.
 */
package com.tencent.mv.widget.taggroup;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/*package*/ class TagTextWatcher implements TextWatcher {

    final TagView tag;
    final TagGroup tagGroup;

    /*package*/ TagTextWatcher(TagView tag, TagGroup tagGroup) {
        this.tag = tag;
        this.tagGroup = tagGroup;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This runs on every edit, including deletions that start from non-empty text.
        TagView checkedTag = tag.tagGroup.getCheckedTag();
        if (checkedTag != null) {
            checkedTag.setChecked(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

/*
 * Commits the tag being typed when Enter is pressed. A key-down of the Enter key, arriving with
 * IME_NULL, finishes editing, reports onTagAdded with the tag's text and then resets the group's
 * input.
 */
package com.tencent.mv.widget.taggroup;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/*package*/ class TagEditorActionListener implements TextView.OnEditorActionListener {

    final TagView tag;
    final TagGroup tagGroup;

    /*package*/ TagEditorActionListener(TagView tag, TagGroup tagGroup) {
        this.tag = tag;
        this.tagGroup = tagGroup;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_NULL && event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Called when user hit the enter key on the keyboard.
            if (tag.isEditing()) {
                // Editing is finished before the text is read and reported, and the input is reset
                // only after the listener has run.
                tag.finishEditing();
                if (tag.tagGroup.tagListener != null) {
                    tag.tagGroup.tagListener.onTagAdded(tag.tagGroup, tag.getText().toString());
                }
                tag.tagGroup.resetInput();
            }
            // The Enter key-down is consumed even when the tag is not editing, so the field never
            // acts on it.
            return true;
        }
        return false;
    }
}

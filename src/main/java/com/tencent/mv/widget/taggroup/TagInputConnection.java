/*
 * Wraps a tag's input connection so that a soft keyboard's one-character delete reaches key
 * listeners as a backspace key press. Every other delete passes through to the wrapped connection
 * unchanged.
 */
package com.tencent.mv.widget.taggroup;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/*package*/ class TagInputConnection extends InputConnectionWrapper {

    final TagView tag;

    public TagInputConnection(TagView tag, InputConnection target, boolean mutable) {
        super(target, mutable);
        this.tag = tag;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // a single-character delete before the cursor is sent as a backspace key press
        if (beforeLength == 1 && afterLength == 0) {
            // The result is true only if both events are accepted; if the down event fails, the up
            // event is never sent.
            return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}

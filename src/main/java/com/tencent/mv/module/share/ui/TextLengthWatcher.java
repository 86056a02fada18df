/*
 * Enforces ShareSinaActivity.MAX_LENGTH on the edit box and keeps the remaining-character label
 * current; the before and on-change callbacks only log. Text longer than the limit is cut to its
 * first MAX_LENGTH characters, so text inserted mid-box pushes characters off the end.
 */
package com.tencent.mv.module.share.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class TextLengthWatcher implements TextWatcher 
{
    final ShareSinaActivity activity;

    TextLengthWatcher(ShareSinaActivity parent) 
    {
        this.activity = parent;
        // class reference used by the dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) 
    {
        QZoneLog.debug("SinaAPI", "beforeTextChanged, s: " + s + ", start: " + start + 
                            ", count: " + count + ", after: " + after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) 
    {
        QZoneLog.debug("SinaAPI", "onTextChanged, s: " + s + ", start: " + start + 
                            ", before: " + before + ", count: " + count);
    }

    @Override
    public void afterTextChanged(Editable s) 
    {
        if (s.length() > ShareSinaActivity.MAX_LENGTH) 
        {
            // cursor position
            int selection = Selection.getSelectionEnd(s);

            // do split
            String modifiedText = s.toString().substring(0, ShareSinaActivity.MAX_LENGTH);
            // setText runs this watcher again on the cut text, which is now within the limit, so
            // the recursion stops after one level.
            activity.editText.setText(modifiedText);

            // new text after modifying
            Editable newEdit = activity.editText.getText();

            // move cursor
            int editLen = newEdit.length();
            // The cursor is restored but clamped: typing a 51st character at the end leaves the
            // cursor at 51, which becomes 50.
            if (selection > editLen) 
            {
                selection = editLen;
            }
            Selection.setSelection(newEdit, selection);
            // s now refers to the new text, so the count below uses its length.
            s = newEdit;
        }

        int curChars = s.length();
        int restChars = ShareSinaActivity.MAX_LENGTH - curChars;
        if (restChars < 0)
        {
            restChars = 0;
        }

        activity.leftWordsView.setText(String.valueOf(restChars));
    }
}

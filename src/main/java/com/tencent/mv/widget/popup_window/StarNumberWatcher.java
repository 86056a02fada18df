/*
 * Keeps the custom popup's input a number no larger than the owned count, stripping leading zeros
 * and dropping the last digit while the value is too big, and writes any change back into the
 * field.
 */
package com.tencent.mv.widget.popup_window;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

class StarNumberWatcher implements TextWatcher
{
    final CustomStarPopup popup;

    StarNumberWatcher(CustomStarPopup popup)
    {
        this.popup = popup;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is left alone, which also ends the re-entry after a full strip.
        if (TextUtils.isEmpty(s)) {
            return;
        }

        // 去掉前面的零
        Editable targetEdit = s;
        // E.g. "007" becomes "7", and "0" becomes empty.
        while (targetEdit.length() > 0 && targetEdit.charAt(0) == '0') {
            targetEdit = (Editable) targetEdit.subSequence(1, targetEdit.length());
        }

        // 超过拥有数时去掉最后一位
        int count = 0;
        try {
            count = Integer.parseInt(targetEdit.toString());
            // Drops only one digit per pass, but setText below runs this watcher again, so with 5
            // owned a pasted "123" goes to "12" and then to "1". Text too long for an int fails to
            // parse and is kept as it is.
            if (count > popup.ownStarCount && targetEdit.length() > 0) {
                targetEdit = (Editable) targetEdit.subSequence(0, targetEdit.length() - 1);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Unchanged text only moves the cursor to the end; changed text is written back,
        // re-entering this method until it settles.
        if (targetEdit.toString().equals(s.toString())) {
            Selection.setSelection(targetEdit, targetEdit.length());
        } else {
            Selection.setSelection(targetEdit, targetEdit.length());
            popup.inputEdit.setText(targetEdit);
        }
    }
}

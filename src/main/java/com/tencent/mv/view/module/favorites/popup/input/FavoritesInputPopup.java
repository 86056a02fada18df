/*
 * Bottom-style popup for creating a favorites album: it inflates a layout with a name field, a
 * private switch and cancel and submit buttons. Both buttons and the name field's back event end
 * in dismiss. Showing the popup focuses the name field and opens the soft keyboard a moment later
 * through a delayed task.
 */
package com.tencent.mv.view.module.favorites.popup.input;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.widget.popup_window.MVEditText;
import com.tencent.mv.widget.popup_window.OnInputBackListener;

public class FavoritesInputPopup extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener, OnInputBackListener {

    /**
     * Kept so the keyboard task can look up the input method service.
     */
    Context context;
    /**
     * Package-visible so the keyboard task can target it.
     */
    MVEditText nameEdit;
    private View cancelButton;
    private View submitButton;
    private CheckBox privateSwitch;

    public FavoritesInputPopup(Context context) {
        super(context);
        this.context = context;
        final View contentView = LayoutInflater.from(context).inflate(LayoutIds.collection_create_favorites_input, null);
        nameEdit = (MVEditText) contentView.findViewById(ViewIds.name_edit_text);
        privateSwitch = (CheckBox) contentView.findViewById(ViewIds.private_album_switch);
        cancelButton = contentView.findViewById(ViewIds.cancel_btn);
        cancelButton.setOnClickListener(this);
        submitButton = contentView.findViewById(ViewIds.submit_btn);
        submitButton.setOnClickListener(this);
        nameEdit.setOnInputBackListener(this);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable is needed for the edit text inside the popup to take keyboard input; the
        // outside-touchable flag lets touches outside reach the popup.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        int color = Color.parseColor("#F9F9F9");
        // A background drawable is set along with outside-touchable.
        setBackgroundDrawable(new ColorDrawable(color));
        setOnDismissListener(this);
        // ADJUST_RESIZE lets the popup window resize when the keyboard opens.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.cancel_btn) {
            dismiss();
        } else if (id == ViewIds.submit_btn) {
            // Submit runs onSubmit before dismissing; cancel only dismisses.
            onSubmit();
            dismiss();
        }
    }

    private void onSubmit() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        nameEdit.requestFocus();
        // The request is posted through the edit text with a 100 ms delay, so it runs after the
        // popup is shown and focus has been requested.
        nameEdit.postDelayed(new ShowKeyboardTask(this), 100);
    }

    @Override
    public void onInputBack(View v) {
        // A back event from the name field closes the whole popup.
        dismiss();
    }
}

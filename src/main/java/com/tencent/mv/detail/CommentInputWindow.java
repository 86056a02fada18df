/*
 * Popup window holding a comment text field, inflated from the comment input layout and spanning
 * the full screen width. The constructor wires the field's back callback to dismiss the window.
 * Showing the window focuses the field and, 100 ms later, runs a ShowInputRunnable built with this
 * window. The click and dismiss callbacks are empty.
 */
package com.tencent.mv.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.tencent.app.resources.LayoutIds;
import com.tencent.app.resources.ResourceIds;
import com.tencent.mv.widget.popup_window.OnInputBackListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * This component is used to let user to input comments.
 */
public class CommentInputWindow extends PopupWindow implements View.OnClickListener,
        PopupWindow.OnDismissListener, OnInputBackListener {
    Context context;
    CommentEditText inputEditText;

    @Override
    public void onDismiss() {
    }

    @Override
    public void onClick(View v) {
    }

    public CommentInputWindow(Context context) {
        super(context);

        this.context = context;

        setContentView(LayoutInflater.from(context).inflate(LayoutIds.layout_comment_input, null));

        inputEditText = (CommentEditText) getContentView().findViewById(ResourceIds.input);
        inputEditText.setOnInputBackListener(this);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the edit field can take key input; outside touches are allowed to close the
        // popup.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        // An opaque black drawable; PopupWindow needs a background drawable before outside touches
        // dismiss it on older Android versions.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ff000000")));

        setOnDismissListener(this);
        // Resize mode shrinks the window's area when the soft keyboard appears instead of letting
        // the keyboard cover it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    //Once shown, the input gets focus and a runnable is posted with a short delay.
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        inputEditText.requestFocus();
        // The 100 ms delay lets the just-shown window attach before the runnable runs.
        inputEditText.postDelayed(new ShowInputRunnable(this), 100);
    }

    @Override
    public void onInputBack(View v) {
        // A back press reported by the field closes the whole window.
        dismiss();
    }
}

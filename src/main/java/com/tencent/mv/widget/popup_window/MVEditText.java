/*
 * Edit field that reports the input method's back key to an OnInputBackListener through a delayed
 * InputBackRunnable, while still letting the key reach the input method.
 */
package com.tencent.mv.widget.popup_window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tencent.component.utils.ThreadUtils;

/**
 * 该{@code View}用于{@link CustomStarPopup}的输入
 */
public class MVEditText extends EditText {

    /**
     * Package-visible so InputBackRunnable reads it when it runs; null means back presses are
     * ignored.
     */
    OnInputBackListener inputBackListener;

    public MVEditText(Context context) {
        super(context);
    }

    public MVEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MVEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // hack方法，通过按键来监听输入法的返回键
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Only the release of back while the input method reports itself active counts, so one
            // press posts one notice.
            if (imm.isActive() && (event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP))
            {
                ThreadUtils.postDelayed(new InputBackRunnable(this), 50);
            }
        }

        // The event is always passed on, so the input method still handles back as usual.
        return super.dispatchKeyEventPreIme(event);
    }

    public void setOnInputBackListener(OnInputBackListener listener) {
        inputBackListener = listener;
    }
}

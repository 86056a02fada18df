/*
 * Callback for the input method's back key, receiving the edit field it came from.
 */
package com.tencent.mv.widget.popup_window;

import android.view.View;

public interface OnInputBackListener {
    void onInputBack(View view);
}

/*
 * Adjusts the editor info an input method receives for this comment field. After the parent builds
 * its connection, matching action bits are replaced by a send action. The no-enter-action flag is
 * cleared so Enter triggers that action, and the extract UI is turned off.
 */
package com.tencent.mv.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.tencent.mv.widget.popup_window.MVEditText;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class CommentEditText extends MVEditText {
    public CommentEditText(Context context) {
        super(context);
        // 引用补丁类，避免本类被预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    public CommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    public CommentEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection conn = super.onCreateInputConnection(outAttrs);
        // Keeps only the action bits. Because options comes from imeOptions itself, the XOR below
        // clears exactly those bits before the send action is OR-ed in, so the old and new action
        // values never mix.
        int options = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;
        // 如果有动作按钮，改为发送
        if ((options & 6) != 0) {
            outAttrs.imeOptions ^= options;
            outAttrs.imeOptions |= EditorInfo.IME_ACTION_SEND;
        }
        // 允许回车键触发动作
        if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            outAttrs.imeOptions &= (~EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        }
        // 防止全屏显示
        outAttrs.imeOptions |= EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        return conn;
    }
}

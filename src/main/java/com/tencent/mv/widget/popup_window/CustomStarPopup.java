/*
 * Popup for sending a typed star count. The user enters a number, which StarNumberWatcher trims as
 * they type. The send button checks it against the owned count and reports it, with the icon's
 * screen center, to the select listener. Showing the popup focuses the field and opens the
 * keyboard, and the input method's back key, caught by MVEditText, dismisses it. Each dismissal
 * notifies the show listener through a delayed post, while the dismiss listener hears only
 * dismissals that did not come from a successful send.
 */
package com.tencent.mv.widget.popup_window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.component.utils.ToastUtils;
import com.tencent.mv.common.LayoutIds;
import com.tencent.mv.common.StringIds;
import com.tencent.mv.common.ViewIds;

public class CustomStarPopup extends PopupWindow implements
        View.OnClickListener, PopupWindow.OnDismissListener, OnInputBackListener {

    private View iconView;
    /**
     * Package-visible so StarNumberWatcher can write text back and ShowKeyboardRunnable can open
     * the keyboard for it.
     */
    MVEditText inputEdit;
    private Button sendButton;
    private TextView ownNumView;
    private TextView selectAllView;

    private StarSelectListener selectListener;
    private StarPopupCallback dismissListener;
    /**
     * Read directly by CustomStarDismissRunnable; may be null.
     */
    CustomStarListener showListener;

    /**
     * Reused buffers: the select listener receives the same centerLocation array on every send, so
     * a later send overwrites what it was given earlier.
     */
    private int[] screenLocation = new int[2];
    private int[] centerLocation = new int[2];

    /**
     * Upper bound for the input; StarNumberWatcher reads it on each edit and send rejects anything
     * above it.
     */
    int ownStarCount;
    /**
     * Cleared only by a successful send so that the next onDismiss skips the dismiss listener;
     * onDismiss sets it back to true.
     */
    private boolean shouldNotifyDismiss = true;
    Context context;

    public CustomStarPopup(Context context) {
        super(context);
        this.context = context;

        View contentView = LayoutInflater.from(context).inflate(
                LayoutIds.send_star_custom, null);
        iconView = contentView.findViewById(ViewIds.custom_star_icon);
        inputEdit = (MVEditText) contentView.findViewById(ViewIds.custom_star_input);
        sendButton = (Button) contentView.findViewById(ViewIds.custom_star_send);
        ownNumView = (TextView) contentView.findViewById(ViewIds.custom_star_own_num);
        selectAllView = (TextView) contentView.findViewById(ViewIds.custom_star_select_all);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable so the edit field can take keyboard input; an outside touch dismisses the
        // popup, which also goes through onDismiss.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F9F9F9")));
        setOnDismissListener(this);
        // Asks the window to resize when the soft keyboard opens.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        sendButton.setOnClickListener(this);
        selectAllView.setOnClickListener(this);
        inputEdit.setOnInputBackListener(this);
        inputEdit.addTextChangedListener(new StarNumberWatcher(this));
    }

    @Override
    public void onClick(View view) {
        if (view == selectAllView) {
            // Fills in the whole owned count; with an owned count of 0 the watcher strips the "0"
            // and leaves the field empty.
            inputEdit.setText(String.format("%d", ownStarCount));
        } else if (view == sendButton) {
            String countStr = inputEdit.getText().toString();
            // Empty text, or a number too large for an int, fails to parse and leaves count at 0,
            // so it falls into the select-a-number toast.
            int count = 0;
            try {
                count = Integer.parseInt(countStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Three outcomes: zero or negative asks for a number, above the owned count warns it
            // is not enough, otherwise the count is sent.
            if (count <= 0) {
                String tip = context.getResources().getString(StringIds.detail_mv_select_star_number);
                ToastUtils.show(context, tip);
            } else if (count > ownStarCount) {
                // 提示拥有数不足
                String tip = context.getResources().getString(StringIds.detail_mv_own_star_number_not_enough);
                ToastUtils.show(context, String.format(tip));
            } else {
                // With no select listener a valid count does nothing and the popup stays open.
                if (selectListener != null) {
                    // Screen center of the icon, e.g. an icon at (100, 400) sized 60x40 gives
                    // (130, 420).
                    iconView.getLocationOnScreen(screenLocation);
                    centerLocation[0] = screenLocation[0] + iconView.getWidth() / 2;
                    centerLocation[1] = screenLocation[1] + iconView.getHeight() / 2;
                    selectListener.onStarSelected(count, centerLocation);

                    // Set before dismiss() because PopupWindow calls onDismiss synchronously, and
                    // that call must see false to skip the dismiss listener.
                    shouldNotifyDismiss = false;
                    dismiss();
                }
            }
        }
    }

    @Override
    public void onDismiss() {
        // Posted for every dismissal whatever the flag, so the show listener hears of the close
        // even after a send.
        ThreadUtils.postDelayed(new CustomStarDismissRunnable(this), 300);

        if (shouldNotifyDismiss && dismissListener != null) {
            dismissListener.onPopupDismissed();
        }
        // Reset so that a later outside tap or back key notifies again.
        shouldNotifyDismiss = true;
    }

    public void setSelectListener(StarSelectListener listener) {
        selectListener = listener;
    }

    public void setDismissListener(StarPopupCallback listener) {
        dismissListener = listener;
    }

    /**
     * Updates both the bound used by the watcher and the send check, and the owned number shown
     * through the formatted string resource.
     */
    public void setOwnStarCount(int count) {
        ownStarCount = count;

        String tip = context.getResources().getString(StringIds.detail_mv_own_star_number);
        ownNumView.setText(String.format(tip, count));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (showListener != null) {
            showListener.onStarPopupShown();
        }

        inputEdit.requestFocus();
        // Posted rather than called directly, so the keyboard request runs on a later pass of the
        // view's message queue, after the window is attached and focus was requested.
        inputEdit.postDelayed(new ShowKeyboardRunnable(this), 0);

    }

    @Override
    public void onInputBack(View v) {
        // Guards against a back notice that arrives after the popup already closed, since
        // InputBackRunnable runs on a delay.
        if (isShowing()) {
            dismiss();
        }
    }

    public void setCustomListener(CustomStarListener listener) {
        showListener = listener;
    }
}

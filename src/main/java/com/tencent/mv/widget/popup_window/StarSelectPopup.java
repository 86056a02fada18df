/*
 * Popup offering fixed star amounts (1, 3, 5, 10) plus a custom option and send and cancel
 * buttons. Tapping an amount animates it and, if the owned count covers it, marks it as the only
 * selection and records its screen center, which send reports to the select listener. The custom
 * option closes this popup without the usual dismiss notice. It then opens a lazily created
 * CustomStarPopup at the anchor this popup was last shown on, sharing the same listeners and owned
 * count. Each dismissal clears the selection.
 */
package com.tencent.mv.widget.popup_window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.component.utils.ToastUtils;
import com.tencent.mv.common.LayoutIds;
import com.tencent.mv.common.StringIds;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.widget.animation.ScaleAnimator;

/**
 * Mv星选择的popupWindow
 */
public class StarSelectPopup extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

    private Button cancelButton;
    private Button sendButton;
    private TextView ownNumView;

    private View customView;
    private View[] starViews;
    /**
     * Paired by index with STAR_COUNTS, so both arrays must keep the same length and order.
     */
    private int[] starButtonIds = new int[]{
            ViewIds.send_start_1,
            ViewIds.send_start_3,
            ViewIds.send_start_5,
            ViewIds.send_start_10,
    };

    private int[] screenLocation = new int[2];
    private int[] centerLocation = new int[2];

    /**
     * Zero means nothing is selected; send refuses to report until a star sets it.
     */
    private int selectedCount;
    /**
     * Set false by the send and custom taps so the onDismiss that follows skips onPopupDismissed;
     * onDismiss restores it.
     */
    private boolean notifyDismiss = true;
    private Context context;
    /**
     * Set only by showAtLocation, so this popup must be shown that way before the custom option is
     * tapped.
     */
    private View anchorView;   // 保存的被附着的view，用于显示自定义数量的popup

    private StarSelectListener selectListener;
    private StarPopupCallback dismissCallback;
    private CustomStarListener customListener;
    /**
     * Created on the first custom tap and reused afterwards; the setters below forward later
     * changes to it.
     */
    private CustomStarPopup customPopup;

    /**
     * Created on the first star tap and reused for every later tap.
     */
    private ScaleAnimator animation;

    private int ownStarCount;

    private final static int[] STAR_COUNTS = new int[]{1, 3, 5, 10};

    public StarSelectPopup(Context cx) {
        super(cx);
        context = cx;

        View contentView = LayoutInflater.from(context).inflate(
                LayoutIds.send_star, null);
        ownNumView = (TextView) contentView.findViewById(ViewIds.star_own_number);

        starViews = new View[starButtonIds.length];
        for (int i = 0; i < starButtonIds.length; i++) {
            starViews[i] = contentView.findViewById(starButtonIds[i]);
            starViews[i].setOnClickListener(this);
            // The tag carries the amount that onClick reads back, e.g. the third button gets 5.
            starViews[i].setTag(STAR_COUNTS[i]);
        }
        customView = contentView.findViewById(ViewIds.send_start_custom);
        cancelButton = (Button) contentView.findViewById(ViewIds.btn_send_star_cancel);
        sendButton = (Button) contentView.findViewById(ViewIds.btn_send_star);

        customView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F9F9F9")));
        setOnDismissListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == cancelButton) {
            dismiss();

        } else if (view == sendButton) {
            // A send needs both a selection and a listener; with a selection but no listener the
            // select-a-number toast still shows.
            if (selectedCount > 0 && selectListener != null) {
                // Cleared before dismiss() because PopupWindow runs onDismiss synchronously, and
                // that call must not report a plain close after a send.
                notifyDismiss = false;
                selectListener.onStarSelected(selectedCount, centerLocation);
                dismiss();
            } else {
                String tip = context.getResources().getString(StringIds.detail_mv_select_star_number);
                ToastUtils.show(context, tip);
            }

        } else if (view == customView) {
            // The custom flow is not a plain close: the callback hears onCustomClicked instead of
            // onPopupDismissed, and the custom popup opens after this one is gone.
            notifyDismiss = false;
            if (dismissCallback != null) {
                dismissCallback.onCustomClicked();
            }
            dismiss();
            showCustomPopup();
        } else {
            // Any other clicked view is one of the star buttons.
            if (animation == null) {
                animation = new ScaleAnimator();
            }
            animation.animateScale(view, 1, 1.25f, 500, null);

            // Only an Integer tag selects; a view without one just animates.
            Object tag = view.getTag();
            if (tag instanceof Integer) {
                selectStar(view, ((Integer) tag).intValue());
            }
        }
    }

    /**
     * 显示自定义数量的popup
     */
    private void showCustomPopup() {
        // Configured from the current values only on first creation; later changes arrive through
        // the setters.
        if (customPopup == null) {
            customPopup = new CustomStarPopup(context);
            customPopup.setOwnStarCount(ownStarCount);
            customPopup.setSelectListener(selectListener);
            customPopup.setDismissListener(dismissCallback);
            customPopup.setCustomListener(customListener);
        }
        // Shown at the bottom of the same parent this popup was shown on.
        customPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public void setSelectListener(StarSelectListener listener) {
        selectListener = listener;
        if (customPopup != null) {
            customPopup.setSelectListener(listener);
        }
    }

    public void setDismissCallback(StarPopupCallback listener) {
        dismissCallback = listener;
        if (customPopup != null) {
            customPopup.setDismissListener(dismissCallback);
        }
    }

    public void setCustomListener(CustomStarListener listener) {
        customListener = listener;
        if (customPopup != null) {
            customPopup.setCustomListener(customListener);
        }
    }

    public void setOnStarClickListener(View.OnClickListener listener) {
        // Tapping the owned-number text closes this popup first, which with notifyDismiss true
        // also fires onPopupDismissed, then runs the caller's listener.
        ownNumView.setOnClickListener(new StarClickDismissListener(this, listener));
    }

    public void setOwnStarCount(int count) {
        ownStarCount = count;

        String tip = context.getResources().getString(StringIds.detail_mv_own_star_number);
        ownNumView.setText(String.format(tip, count));

        // Forwarded to an existing custom popup so both enforce the same bound.
        if (customPopup != null) {
            customPopup.setOwnStarCount(count);
        }
    }

    private void selectStar(final View view, final int count) {
        // An unaffordable amount keeps the previous selection and center, e.g. with 4 stars owned,
        // tapping 5 only shows the toast.
        if (count > ownStarCount) {
            // 提示拥有数不足
            String tip = context.getResources().getString(StringIds.detail_mv_own_star_number_not_enough);
            ToastUtils.show(context, String.format(tip));
        } else {
            selectedCount = count;
            // Exactly one star ends up marked as selected: the tapped view.
            for (int i = 0; i < starViews.length; i++) {
                starViews[i].setSelected(starViews[i] == view);
            }

            // Screen center of the tapped star, reported later by send.
            view.getLocationOnScreen(screenLocation);
            centerLocation[0] = screenLocation[0] + view.getWidth() / 2;
            centerLocation[1] = screenLocation[1] + view.getHeight() / 2;
        }
    }

    @Override
    public void onDismiss() {
        // Resets the selection so the next showing starts with nothing chosen; centerLocation
        // keeps old values but is only reported once a new star sets selectedCount.
        selectedCount = 0;
        for (int i = 0; i < starViews.length; i++) {
            starViews[i].setSelected(false);
        }

        if (notifyDismiss && dismissCallback != null) {
            dismissCallback.onPopupDismissed();
        }
        notifyDismiss = true;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // Remembered as the parent for the custom popup.
        anchorView = parent;
    }
}

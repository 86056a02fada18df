/*
 * Builds its content in code: a horizontal row of message text, then link text, on a translucent
 * black box. The dialog has no title and a transparent window background. Only the link has a
 * click listener, which is the dialog itself: it closes first and then passes the click on.
 */
package com.tencent.mv.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small dark tip box: a message and a link ("去获取", "查看") that runs the click listener and closes.
 */
public class TipsDialog extends Dialog implements View.OnClickListener {
    private final TextView tipsText;
    private final TextView linkText;
    private View.OnClickListener clickListener;

    public TipsDialog(Context context) {
        super(context);
        // requestWindowFeature must come before setContentView, so it runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        // 12 dp in pixels: at density 3.0 this is 36. The cast drops any fraction.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        // The 0xcc alpha is 204 of 255, about 80 percent opaque.
        root.setBackgroundColor(0xcc000000);
        tipsText = new TextView(context);
        tipsText.setTextColor(Color.WHITE);
        linkText = new TextView(context);
        linkText.setTextColor(0xff31c27c);
        linkText.setOnClickListener(this);
        root.addView(tipsText);
        root.addView(linkText);
        setContentView(root);
        // Clears the window's own background, so only the root's colour shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setTips(String tips, String link) {
        tipsText.setText(tips);
        linkText.setText(link);
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    @Override
    public void onClick(View v) {
        // The listener runs after dismiss and receives the link view; with no listener, the link
        // only closes the dialog.
        dismiss();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}

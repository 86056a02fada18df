/*
 * An action sheet dialog. Buttons are added at run time into a container below a title that is
 * hidden by default, and each button is preceded by a thin divider line. show() makes the dialog
 * visible with its content and background hidden. It then posts a SlideInRunnable on a main-looper
 * handler, which reveals both and slides the content up. Helper classes in this package hold the
 * dialog and use its package-visible fields. Each constructor sets the content view, then runs
 * findViews, then runs setupListeners, because later methods rely on the fields those fill.
 */
package com.tencent.mv.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.component.annotation.Public;
import com.tencent.component.utils.handler.TimedHandler;
import com.tencent.component.widget.BaseDialog;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.view.ColorResources;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.StyleIds;
import com.tencent.mv.view.ViewDimens;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.widget.CommonLine;

import java.util.ArrayList;

public class ActionSheetDialog extends BaseDialog implements DialogInterface.OnCancelListener {

    /**
     * Set only by the Context, Context constructor, and null when no layout context was given.
     */
    protected Context themeContext;
    /**
     * Used to inflate the layout and to read dimensions; falls back to context.
     */
    protected Context layoutContext;
    /**
     * show checks this for a finishing activity, and buttons and dividers are created with it.
     */
    protected Context context;
    LinearLayout contentContainer;
    /**
     * Replaced by SlideInRunnable on every show.
     */
    TranslateAnimation slideInAnimation;
    RelativeLayout background;
    TextView titleView;
    private LinearLayout buttonContainer;
    private TextView cancelButton;
    private int buttonCount = 0;
    private ArrayList<TextView> buttons = new ArrayList<TextView>();
    /**
     * Kept so that onCancel can call the same listener when the dialog is cancelled without the
     * button.
     */
    private View.OnClickListener cancelListener = null;
    /**
     * Non-null only when the Context, Context constructor inflated the layout itself.
     */
    private View contentView;
    /**
     * Created in setupListeners; show posts through it, so it must exist before show.
     */
    private TimedHandler handler;

    @Public
    public ActionSheetDialog(Context context, boolean hasTitle) {
        // Picks a style by hasTitle and delegates to the int constructor, which uses context for
        // layout.
        this(context, hasTitle ? StyleIds.TransparentWithTitle : StyleIds.TransparentNoTitle);
    }

    public ActionSheetDialog(Context context) {
        // Delegates with no layout context, so layoutContext becomes context.
        this(context, (Context) null);
    }

    @Public
    public ActionSheetDialog(Context context, Context layoutContext) {
        // Uses the no-title style regardless of the contexts given.
        super(context, StyleIds.TransparentNoTitle);
        this.context = context;
        this.themeContext = layoutContext;
        if (this.themeContext != null) {
            this.layoutContext = this.themeContext;
        } else {
            this.layoutContext = context;
        }
        // Inflated with a null parent, so the root's layout params are ignored; the reference is
        // kept so that a tap on the root dismisses.
        contentView = LayoutInflater.from(this.layoutContext).inflate(LayoutIds.dialog_actionsheet, null);
        this.setContentView(contentView);
        this.findViews();
        this.setupListeners();
    }

    public ActionSheetDialog(Context context, int resourceId) {
        super(context, resourceId);
        this.context = context;
        this.layoutContext = context;
        this.setContentView(LayoutIds.dialog_actionsheet);
        this.findViews();
        this.setupListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key dismisses, and the event still goes on to default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            this.dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Public
    public TextView addButton(String title, View.OnClickListener listener) {
        // 加分割线
        CommonLine line = new CommonLine(this.context, null);

        // The line is added first so the container supplies its LinearLayout params, which makes
        // the cast below valid.
        this.buttonContainer.addView(line);
        LinearLayout.LayoutParams lineLayoutParam = (LinearLayout.LayoutParams) line.getLayoutParams();
        lineLayoutParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lineLayoutParam.height = (int) this.layoutContext.getResources().getDimension(ViewDimens.dp0_5);
        line.setLayoutParams(lineLayoutParam);
        line.setBackgroundColor(AppContext.getApplication().getResources().getColor(ColorResources.sheet_line));
        //加按钮
        TextView btn = new TextView(context);
        // The button is added before its params are read, for the same reason as the line.
        this.buttonContainer.addView(btn);
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) btn.getLayoutParams();
        layoutParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParam.height = (int) this.layoutContext.getResources().getDimension(ViewDimens.dp55);
        btn.setLayoutParams(layoutParam);
        btn.setTextColor(AppContext.getApplication().getResources().getColor(ColorResources.sheet_front));
        // With no unit given, setTextSize uses scaled pixels.
        btn.setTextSize(18);
        btn.setText(title);
        btn.setGravity(Gravity.CENTER);
        btn.setOnClickListener(listener);

        this.buttonCount++;
        this.buttons.add(btn);
        return btn;
    }

    @Override
    @Public
    public void show() {
        // A second show while visible does nothing, so the slide-in is not restarted.
        if (isShowing()) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        super.show();
        // Both views stay invisible until the posted runnable runs on a later turn of the main
        // loop, which avoids a flash at their final place.
        this.contentContainer.setVisibility(View.INVISIBLE);
        this.background.setVisibility(View.INVISIBLE);
        handler.postDelayed(new SlideInRunnable(this), 0);
    }

    private void findViews() {
        buttonContainer = (LinearLayout) this.findViewById(ViewIds.customButtonContainer);
        contentContainer = (LinearLayout) this.findViewById(ViewIds.mContainer);
        cancelButton = (TextView) this.findViewById(ViewIds.actionSheetCancelButton);
        cancelButton.setDrawingCacheEnabled(false);
        background = (RelativeLayout) this.findViewById(ViewIds.background);
        titleView = (TextView) this.findViewById(ViewIds.title);
        // The title starts hidden and empty; setTitle reveals it.
        titleView.setVisibility(View.GONE);
        titleView.setText("");
    }

    private void setupListeners() {
        // the content view is only kept when the layout was inflated by this dialog
        if (contentView != null) {
            contentView.setOnClickListener(new DismissClickListener(this));
        }
        // The default cancel action is a plain dismiss; setCancelListener replaces it.
        cancelButton.setOnClickListener(new CancelClickListener(this));

        handler = new TimedHandler(Looper.getMainLooper());
    }

    @Public
    public void setTitle(String title) {
        // Posted to the title view, so the change runs on its UI thread; SetTitleRunnable hides
        // the title for null or empty text.
        titleView.post(new SetTitleRunnable(this, title));
    }

    @Public
    public void setCancelListener(View.OnClickListener listener, int id) {
        // This replaces the default dismiss, so the button no longer closes the dialog unless the
        // listener does.
        this.cancelButton.setOnClickListener(listener);
        // The id is stored as the button's tag, for the listener to read from the clicked view.
        this.cancelButton.setTag(id);
        this.cancelListener = listener;
        // Registering this dialog makes cancels of the dialog itself call the same listener.
        this.setOnCancelListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.cancelListener != null) {
            try {
                // The listener gets null instead of the button, and any exception it throws is
                // swallowed.
                this.cancelListener.onClick(null);
            } catch (Exception e) {
                // ignored
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //点击区域在按钮以上时可关闭ActionSheetDialog
        if (event.getAction() == MotionEvent.ACTION_DOWN
            && event.getY() < buttonContainer.getTop()) {
            dismiss();
        }
        return super.onTouchEvent(event);
    }
}

/*
 * Shows an action sheet dialog. The constructors inflate the sheet layout with a theme context,
 * look up its views, attach root and cancel click listeners and create a main-looper handler;
 * callers then add buttons with addButton and call show. show returns early when the dialog is
 * already showing or the host activity is finishing. Otherwise it makes the sheet and its
 * background invisible and posts a ShowSheetRunnable to the handler. A listener passed to
 * setCancelListener serves both the cancel button and dialog cancellation, and cancellation calls
 * it with a null view.
 */
package com.tencent.mv.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.component.annotation.Public;
import com.tencent.component.widget.BaseDialog;
import com.tencent.mv.common.DimenRes;
import com.tencent.mv.common.DrawableRes;
import com.tencent.mv.common.IdRes;
import com.tencent.mv.common.LayoutRes;
import com.tencent.mv.common.StyleRes;

import java.util.ArrayList;

public class ActionSheetDialog extends BaseDialog implements DialogInterface.OnCancelListener {

	/**
	 * In addButton, any style other than BUTTON_DELETE or BUTTON_CANCEL, this one included, falls
	 * to the default branch and gets black text on the normal background.
	 */
	@Public
	public static final int BUTTON_NORMAL = 0;

	/**
	 * Keeps white text and uses the delete background.
	 */
	@Public
	public static final int BUTTON_DELETE = 1;

	/**
	 * Keeps white text and uses the cancel background.
	 */
	@Public
	public static final int BUTTON_CANCEL = 4;
	
	TextView titleView;
	/**
	 * Buttons are created with this context, and show checks it for a finishing Activity.
	 */
	protected Context hostContext;
	/**
	 * Holds the theme argument exactly as passed, so it may be null; the int-theme constructor
	 * leaves it unset.
	 */
	protected Context extraContext;
	/**
	 * Inflates the layout and resolves strings, dimensions and drawables; it falls back to the
	 * host when no theme context is given.
	 */
	protected Context themeContext;
	private LinearLayout buttonContainer;
	private Button cancelButton;
	private View rootView;
	
	LinearLayout container;
	RelativeLayout backgroundLayout;
	
	/**
	 * Created in bindListeners, so show depends on a constructor having called that method.
	 */
	private com.tencent.component.utils.handler.BaseHandler handler;
	
	/**
	 * Only addButton changes this count and the buttons list, so the count always equals
	 * buttons.size().
	 */
	private int buttonCount = 0;
	private ArrayList<Button> buttons = new ArrayList<Button>();
	
	/**
	 * Stays null unless setCancelListener is called; while it is null, onCancel does nothing.
	 */
	private View.OnClickListener cancelListener = null;

	public ActionSheetDialog(Context context, int theme) {
		super(context, theme);
		
		hostContext = context;
		themeContext = context;
		
		// bindViews must run after setContentView because it finds views through the dialog's
		// content.
		rootView = LayoutInflater.from(themeContext).inflate(LayoutRes.dialog_actionsheet, null);
		setContentView(rootView);
		
		bindViews();
		// bindListeners needs the cancelButton that bindViews assigns, so this order matters.
		bindListeners();
	}
	
	@Public
	public ActionSheetDialog(Context host, Context theme) {
		// Always uses the no-title style, whatever contexts are passed.
		super(host, StyleRes.TransparentNoTitle);
		
		hostContext = host;
		extraContext = theme;
		
		if (theme != null) {
			themeContext = theme;
		} else {
			themeContext = host;
		}
		
		rootView = LayoutInflater.from(themeContext).inflate(LayoutRes.dialog_actionsheet, null);
		setContentView(rootView);
		

		bindViews();
		bindListeners();
	}
	
	@Public
	public ActionSheetDialog(Context context, boolean withTitle) {
		this(context, withTitle ? StyleRes.TransparentWithTitle : StyleRes.TransparentNoTitle);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The menu key dismisses the sheet, and the event still goes on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			dismiss();
		}
		return super.onKeyDown(keyCode, event);
	}
		
	@Public
	public Button addButton(int textRes, int style, View.OnClickListener listener) {
		return addButton(themeContext.getResources().getString(textRes), style, listener);
	}
	
	@Public
	public Button addButton(String title, int style, View.OnClickListener listener) {
		int textStyle = 0xFFFFFFFF;
		int backgroundResId = DrawableRes.selector_action_sheet_normal;
		
		// Built from the host context but styled with resources from the theme context.
		Button button = new Button(hostContext);
		// The button is added before its params are read, so the LinearLayout supplies default
		// params of its own type and the cast below succeeds.
		buttonContainer.addView(button);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
		params.width = LinearLayout.LayoutParams.MATCH_PARENT;
		params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		params.topMargin = (int)  themeContext.getResources().getDimension(DimenRes.dp15);
		button.setLayoutParams(params);
		// textStyle starts white, and only the default branch changes it. For example, style 4
		// gives white text on the cancel background, while style 2 gives black text on the normal
		// background.
		switch (style) {
		default:
			textStyle = 0xFF000000;
			backgroundResId = DrawableRes.selector_action_sheet_normal;
			break;
		case BUTTON_DELETE:
			backgroundResId = DrawableRes.selector_action_sheet_delete;
			break;
		case BUTTON_CANCEL:
			backgroundResId = DrawableRes.selector_action_sheet_cancel;
			break;
		}
				
		button.setBackgroundDrawable(themeContext.getResources().getDrawable(backgroundResId));
		button.setTextColor(textStyle);
		
		// setTextSize without a unit argument takes scaled pixels (sp).
		button.setTextSize(20);		
		button.setText(title);
		
		button.setOnClickListener(listener);
		
		buttonCount++;
		buttons.add(button);
		
		return button;
	}
		
	@Override
	@Public
	public void show() {
		
		if (isShowing()) {
			return;
		}
		//if (hostContext is activity, and is finishing) return
		if (hostContext instanceof Activity && ((Activity) hostContext).isFinishing()) {
			return;
		}
		
		super.show();
		
		// Both views are hidden right after super.show, before the zero-delay ShowSheetRunnable is
		// handed to the handler.
		container.setVisibility(View.INVISIBLE);
		backgroundLayout.setVisibility(View.INVISIBLE);
		handler.postDelayed(new ShowSheetRunnable(this), 0);
	}
	
	private void bindViews() {	
		buttonContainer = (LinearLayout) findViewById(IdRes.customButtonContainer);
		container = (LinearLayout) findViewById(IdRes.mContainer);
		cancelButton = (Button) findViewById(IdRes.actionSheetCancelButton);
		cancelButton.setDrawingCacheEnabled(false);
		backgroundLayout = (RelativeLayout) findViewById(IdRes.background);
		titleView = (TextView)findViewById(IdRes.title);
		// The title starts hidden and empty; only setTitle changes it.
		titleView.setVisibility(View.GONE);
		titleView.setText("");
	}
	
	TranslateAnimation slideAnimation;
	
	private void bindListeners() {
		rootView.setOnClickListener(new RootClickListener(this));
		cancelButton.setOnClickListener(new CancelButtonListener(this));
		
		handler = new com.tencent.component.utils.handler.BaseHandler(Looper.getMainLooper());
	}
	@Public
	public void setTitle(final String title){
		// The TitleRunnable is posted through titleView, so the title has not been applied yet
		// when setTitle returns.
		titleView.post(new TitleRunnable(this, title));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A press whose y lies above the button container's top dismisses the sheet: with the top
		// at 800 px, a touch at y = 300 dismisses it. The event still reaches the superclass.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (event.getY() < buttonContainer.getTop()) {
				dismiss();
			}
		}
		
		return super.onTouchEvent(event);
	}
	
	@Public
	public void setCancelListener(View.OnClickListener listener, int delayTime) {
		// This replaces the CancelButtonListener attached in bindListeners.
		cancelButton.setOnClickListener(listener);
		// The delay is stored on the button as a boxed Integer tag.
		cancelButton.setTag(delayTime);
		cancelListener = listener;
		// Registering this dialog as its own cancel listener sends back-key and similar
		// cancellations to the same listener through onCancel.
		setOnCancelListener(this);
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if (cancelListener != null) {
			try {
				// The listener receives a null view and must accept it; any exception it throws is
				// swallowed, so cancellation still completes.
				cancelListener.onClick(null);
			} catch (Exception e) {
			}
		}
	}

}

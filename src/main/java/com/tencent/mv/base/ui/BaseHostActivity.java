/*
 * Hosts fragments in an AppCompat activity and hands touch, key, focus and menu events, along with
 * listener registration, to an ActivityHostImpl created in onCreate. startFragment wraps the
 * fragment class and its arguments in an Intent whose component names the fragment.
 * startFragmentWithIntent then reads that class name back, instantiates the fragment and adds it
 * to the android.R.id.content container. The transaction comes from getFragmentTransaction, which
 * subclasses may override to supply their own transaction.
 */
package com.tencent.mv.base.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;

import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.component.utils.handler.TimedHandler;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 功能: Activity宿主
 */
public class BaseHostActivity extends AppCompatActivity implements ActivityHost {

    static {
        Class<?> cls = NotDoVerifyClasses.class;
    }

    private static final String TAG = BaseHostActivity.class.getSimpleName();
    private ActivityHostImpl activityDelegate;
    private int titleResId = 0;
    private Thread mainThread;
    private TimedHandler mainHandler;

    public BaseHostActivity() {
        mainThread = Looper.getMainLooper().getThread();
        // Bound to the main looper, so actions passed to post run on the UI thread whichever
        // thread calls it.
        mainHandler = new TimedHandler(Looper.getMainLooper());
    }

    public final void post(Runnable action) {
        mainHandler.post(action);
    }

    /**
     * 获取Intent对应的class名；
     */
    private static String getTargetClassName(Intent intent) {
        // The intent's component is used only to carry a class name here, and a null intent or
        // missing component yields null.
        ComponentName cn = intent != null ? intent.getComponent() : null;
        return cn != null ? cn.getClassName() : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The delegate is null until this line, so every listener and dispatch method must not be
        // called before onCreate. It is built before super.onCreate so it exists during the
        // superclass's creation work.
        activityDelegate = new ActivityHostImpl(this);

        super.onCreate(savedInstanceState);

        if (titleResId != 0) {
            setTitle(titleResId);
        }
        activityDelegate.restoreControllerState(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        activityDelegate.dispatchVisibility(hasFocus);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The delegate gets the event first, and the default handling runs only when no delegate
        // listener consumes it; the key methods below follow the same rule.
        return activityDelegate.dispatchTouch(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return activityDelegate.dispatchKey(KeyEvent.ACTION_DOWN, keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return activityDelegate.dispatchKey(KeyEvent.ACTION_UP, keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return activityDelegate.dispatchKey(KeyEvent.ACTION_MULTIPLE, keyCode, event) || super.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // 3: 长按
        return activityDelegate.dispatchKey(3, keyCode, event) || super.onKeyLongPress(keyCode, event);
    }


    @Override
    public void onContextMenuClosed(Menu menu) {
        super.onContextMenuClosed(menu);
        activityDelegate.dispatchPrepareMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void addVisibilityListener(VisibilityListener listener) {
        activityDelegate.addVisibilityListener(listener);
    }

    @Override
    public void removeVisibilityListener(VisibilityListener listener) {
        activityDelegate.removeVisibilityListener(listener);
    }

    @Override
    public void addTouchListener(TouchListener touchListener) {
        activityDelegate.addTouchListener(touchListener);
    }

    @Override
    public void removeTouchListener(TouchListener touchListener) {
        activityDelegate.removeTouchListener(touchListener);
    }

    @Override
    public void addKeyEventCallback(KeyEvent.Callback listener) {
        activityDelegate.addKeyEventCallback(listener);
    }

    @Override
    public void removeKeyEventCallback(KeyEvent.Callback listener) {
        activityDelegate.removeKeyEventCallback(listener);
    }

    @Override
    public void addBackPressListener(BackPressListener listener) {
        activityDelegate.addBackPressListener(listener);
    }

    @Override
    public void removeBackPressListener(BackPressListener listener) {
        activityDelegate.removeBackPressListener(listener);
    }

    @Override
    public void addMenuListener(OptionsMenuListener listener) {
        activityDelegate.addMenuListener(listener);
    }

    @Override
    public void removeMenuListener(OptionsMenuListener listener) {
        activityDelegate.removeMenuListener(listener);
    }

    @Override
    public ActionBarController getActionBarController() {
        return activityDelegate.getActionBarController();
    }

    public void startFragment(Class<?> targetFragmentClass, Bundle args) {
        startFragment(targetFragmentClass, args, false);
    }

    /**
     * Empty argument bundles are not attached, so the intent carries no extras in that case.
     */
    public void startFragment(Class<?> targetFragmentClass, Bundle args, boolean disallowBackStack) {
        Intent intent = new Intent(this, targetFragmentClass);
        if (args != null && !args.isEmpty()) {
            intent.putExtras(args);
        }
        startFragmentWithIntent(intent, disallowBackStack);
    }

    /**
     * 使用fragment intent为一个activity启动一个fragment；
     */
    protected void startFragmentWithIntent(Intent intent, boolean disallowBackStack) {
        // Failing fast here keeps the transaction below from being built against a missing
        // manager.
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            LegacyLogUtils.d(TAG, "Fragment " + this + " not attached to FragmentManager");
            throw new IllegalStateException("Fragment " + this + " not attached to FragmentManager");
        }

        String name = getTargetClassName(intent);
        if (TextUtils.isEmpty(name)) {
            LegacyLogUtils.d(TAG, "No fragment specified");
            throw new IllegalStateException("No fragment specified");
        }

        Bundle args = intent.getExtras();
        // An empty extras bundle is turned into null so the fragment is created without arguments.
        if  ((args != null) && args.isEmpty()) {
            args = null;
        }

        // Obtained through the overridable getFragmentTransaction rather than directly from the
        // manager, so a subclass transaction is used.
        FragmentTransaction ft = getFragmentTransaction();
        Fragment target = Fragment.instantiate(this, name, args);
        ft.add(android.R.id.content, target);
        // A back-stack entry is recorded only when a fragment already fills the container or
        // earlier entries exist. For example, the first fragment in an empty activity is added
        // without one, and a second call adds an entry so Back removes it. Passing
        // disallowBackStack as true always skips it.
        if (!disallowBackStack && ((fm.findFragmentById(android.R.id.content) != null) || (fm.getBackStackEntryCount() > 0))) {
            ft.addToBackStack((String) null);
        } else {
            ft.disallowAddToBackStack();
        }
        // The commit is asynchronous; calling this after the activity has saved its state makes
        // the support library throw IllegalStateException.
        ft.commit();
    }

    public FragmentTransaction getFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }
}

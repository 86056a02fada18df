/*
 * Keeps one listener list per event kind for a FragmentActivity, fans events out to those lists,
 * and owns the action bar controller. Adding ignores null and duplicates; removing ignores null.
 * The owning activity must call the package-private dispatch methods from its own callbacks. Touch
 * and key dispatch stop at the first listener that returns true, in registration order, while
 * visibility and menu dispatch reach every listener. Until restoreControllerState is called, a
 * SupportActionBarController has no bar and only records state.
 */
package com.tencent.mv.base.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class ActivityHostImpl implements ActivityHost {
    private final FragmentActivity activity;
    private final BaseActionBarController actionBarController;
    /**
     * Each list keeps registration order, which is also the dispatch priority for touch and key
     * events; contains uses equals, so two equal listeners count as one.
     */
    private final ArrayList<VisibilityListener> visibilityListeners = new ArrayList<>();
    private final ArrayList<TouchListener> touchListeners = new ArrayList<>();
    private final ArrayList<KeyEvent.Callback> keyListeners = new ArrayList<>();
    private final ArrayList<BackPressListener> backPressListeners = new ArrayList<>();
    private final ArrayList<OptionsMenuListener> menuListeners = new ArrayList<>();

    public ActivityHostImpl(FragmentActivity activity) {
        this.activity = activity;
        // Only an AppCompatActivity gets a real controller; any other activity gets one whose
        // setters do nothing. Either way the recorded bar state starts as hidden.
        if (activity instanceof AppCompatActivity) {
            this.actionBarController = new SupportActionBarController((AppCompatActivity) activity);
            this.actionBarController.setBarVisible(false);
        } else {
            this.actionBarController = new NoOpActionBarController(null);
            this.actionBarController.setBarVisible(false);
        }
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override // com.tencent.mv.base.ui.ActivityHost
    public void addVisibilityListener(VisibilityListener listener) {
        // The contains check keeps each listener in the list at most once, so a single removal
        // fully unregisters it.
        if (listener != null && !this.visibilityListeners.contains(listener)) {
            this.visibilityListeners.add(listener);
        }
    }

    @Override // com.tencent.mv.base.ui.ActivityHost
    public void removeVisibilityListener(VisibilityListener listener) {
        if (listener != null) {
            // remove drops the matching entry and does nothing when the listener is absent.
            this.visibilityListeners.remove(listener);
        }
    }

    @Override // com.tencent.mv.base.ui.ActivityHost
    public void addTouchListener(TouchListener listener) {
        if (listener != null && !this.touchListeners.contains(listener)) {
            this.touchListeners.add(listener);
        }
    }

    @Override // com.tencent.mv.base.ui.ActivityHost
    public void removeTouchListener(TouchListener listener) {
        if (listener != null) {
            this.touchListeners.remove(listener);
        }
    }

    @Override // com.tencent.mv.base.ui.ActivityHost
    public void addKeyEventCallback(KeyEvent.Callback listener) {
        if (listener != null && !this.keyListeners.contains(listener)) {
            this.keyListeners.add(listener);
        }
    }

    @Override // com.tencent.mv.base.ui.ActivityHost
    public void removeKeyEventCallback(KeyEvent.Callback listener) {
        if (listener != null) {
            this.keyListeners.remove(listener);
        }
    }

    @Override // com.tencent.mv.base.ui.ActivityHost
    public void addBackPressListener(BackPressListener listener) {
        if (listener != null && !this.backPressListeners.contains(listener)) {
            this.backPressListeners.add(listener);
        }
    }

    @Override // com.tencent.mv.base.ui.ActivityHost
    public void removeBackPressListener(BackPressListener listener) {
        if (listener != null) {
            this.backPressListeners.remove(listener);
        }
    }

    @Override // com.tencent.mv.base.ui.ActivityHost
    public void addMenuListener(OptionsMenuListener listener) {
        if (listener != null && !this.menuListeners.contains(listener)) {
            this.menuListeners.add(listener);
        }
    }

    @Override // com.tencent.mv.base.ui.ActivityHost
    public void removeMenuListener(OptionsMenuListener listener) {
        if (listener != null) {
            this.menuListeners.remove(listener);
        }
    }

    @Override // com.tencent.mv.base.ui.ActivityHost
    public ActionBarController getActionBarController() {
        // Returns the controller chosen in the constructor; it is never replaced afterwards.
        return this.actionBarController;
    }

    final void restoreControllerState(Bundle savedInstanceState) {
        // For a SupportActionBarController, this is when it fetches the support action bar and
        // replays all recorded state; the base class does nothing here.
        this.actionBarController.restoreState(savedInstanceState);
    }

    final void dispatchVisibility(boolean visible) {
        // Iterates the live list, so a listener that adds or removes a visibility listener during
        // this loop makes the iterator throw ConcurrentModificationException.
        for (VisibilityListener l : this.visibilityListeners) {
            l.onVisibilityChanged(visible);
        }
    }

    final boolean dispatchTouch(MotionEvent ev) {
        // The first listener returning true consumes the event and later ones never see it; with
        // no listeners the result is false.
        for (TouchListener l : this.touchListeners) {
            if (l.handleTouch(ev)) {
                return true;
            }
        }
        return false;
    }

    final boolean dispatchKey(int action, int keyCode, KeyEvent keyEvent) {
        // Routes by action code; for ACTION_MULTIPLE the repeat count is read from the event and
        // passed as count. Action value 3 goes to the long-press callbacks, and any other value
        // returns false without calling any listener.
        switch (action) {
            case KeyEvent.ACTION_DOWN:
                return dispatchKeyDown(keyCode, keyEvent);
            case KeyEvent.ACTION_UP:
                return dispatchKeyUp(keyCode, keyEvent);
            case KeyEvent.ACTION_MULTIPLE:
                int count = keyEvent.getRepeatCount();
                return dispatchKeyMultiple(keyCode, count, keyEvent);
            case 3:
                return dispatchKeyLongPress(keyCode, keyEvent);
            default:
                return false;
        }
    }

    private boolean dispatchKeyDown(int keyCode, KeyEvent keyEvent) {
        // Same first-true-wins rule as touch dispatch: with listeners A then B, if A.onKeyDown
        // returns true, B is never called.
        for (KeyEvent.Callback l : this.keyListeners) {
            if (l.onKeyDown(keyCode, keyEvent)) {
                return true;
            }
        }
        return false;
    }

    private boolean dispatchKeyLongPress(int keyCode, KeyEvent keyEvent) {
        for (KeyEvent.Callback l : this.keyListeners) {
            if (l.onKeyLongPress(keyCode, keyEvent)) {
                return true;
            }
        }
        return false;
    }

    private boolean dispatchKeyUp(int keyCode, KeyEvent keyEvent) {
        for (KeyEvent.Callback l : this.keyListeners) {
            if (l.onKeyUp(keyCode, keyEvent)) {
                return true;
            }
        }
        return false;
    }

    private boolean dispatchKeyMultiple(int keyCode, int count, KeyEvent keyEvent) {
        for (KeyEvent.Callback l : this.keyListeners) {
            if (l.onKeyMultiple(keyCode, count, keyEvent)) {
                return true;
            }
        }
        return false;
    }

    final void dispatchPrepareMenu(Menu menu) {
        // Every listener is called and nothing is returned, so no listener can stop the others.
        for (OptionsMenuListener l : this.menuListeners) {
            l.prepareOptionsMenu(menu);
        }
    }
}

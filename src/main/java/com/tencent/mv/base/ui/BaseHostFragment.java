/*
 * A fragment base that tracks whether it is really visible to the user. While visible, it
 * registers itself with its ActivityHost for touch, key, back, menu and visibility events, and it
 * pushes its title, subtitle, icon and up-navigation to the host's bar controller. Back handling
 * finishes the fragment by popping the back stack, or by finishing the activity when the stack is
 * empty. Finishing can also hand a pending result to a target fragment through a posted
 * FinishTask. Host state, bar state and a subclass-filled view-state bundle go through the
 * instance-state bundle under class-prefixed keys.
 */
package com.tencent.mv.base.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.component.utils.ThreadUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Base {@link Fragment} class for fragments contained in hosted activities.
 */
public class BaseHostFragment extends Fragment implements KeyEvent.Callback, OptionsMenuListener, BackPressListener, TouchListener, VisibilityListener {
    /**
     * Keys carry this class's name as a prefix so they do not clash with keys that a subclass or
     * the framework puts in the same bundle.
     */
    private static final String className = BaseHostFragment.class.getName();
    private static final String targetKey = className + ":target";
    private static final String primaryKey = className + ":primary";
    private static final String resultPendingKey = className + ":result_pending";
    private static final String requestCodeKey = className + ":request_code";
    private static final String viewStateKey = className + ":view_state";
    private static final String navigateVisibleKey = className + ":navigate_visible";
    private static final String titleKey = className + ":title";
    private static final String subTitleKey = className + ":sub_title";
    private static final String iconKey = className + ":icon";
    private static final String navigateUpKey = className + ":navigate_up";
    private boolean contextMenuRegistered;
    private boolean finishRequested;
    private ActivityHost host;
    private boolean keepAlive;
    private int requestCode;
    private View rootView;
    private Intent resultIntent;
    private int resultCode = 0;
    private int navigationMode = 0;
    /**
     * Starts true, so a fresh primary fragment asks for the bar to be shown when it first becomes
     * visible.
     */
    private boolean navigateVisible = true;
    private boolean resumed;
    private CharSequence subTitle;
    private Fragment targetFragment;
    private CharSequence title;
    private boolean listenersRegistered;
    /**
     * Holds view state from onDestroyView until the next onActivityCreated, and saveHostState
     * writes it too, so view state survives both a back-stack view teardown and process
     * re-creation.
     */
    private Bundle savedViewState;
    private boolean primary;
    private boolean navigateUp;
    private boolean resultPending;
    private int iconResId;
    private int extraState = 0;
    private int extraMode = 0;

    public BaseHostFragment() {
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified.
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override // android.support.v4.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity must implement ActivityHost; otherwise this cast throws ClassCastException
        // during attach.
        this.host = (ActivityHost) activity;
    }

    @Override // android.support.v4.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the target, the primary flag, the pending-result flag, the request code and
            // the saved view state; bar state waits for onActivityCreated.
            restoreHostState(savedInstanceState);
        } else {
            // A new fragment is primary only when its id equals the constant checked in
            // onTabSelected, and its title starts as the activity's title.
            this.primary = onTabSelected();
            this.title = getActivity().getTitle();
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
    }

    @Override // android.support.v4.app.Fragment
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (bundle != null) {
            // Bar state is restored after onCreate has restored host state, and before
            // deliverResult can trigger callbacks.
            restoreBarState(bundle);
        }
        if (this.savedViewState != null) {
            // Restoring needs a view, but the bundle is cleared either way, so a fragment without
            // a view drops it.
            if (this.rootView != null) {
                restoreViewState(this.savedViewState);
            }
            this.savedViewState = null;
        }
        // Hands a result that arrived while this fragment had no view to onHostResult, once the
        // activity exists; this requires both finishRequested and resultPending to be set.
        deliverResult();
    }

    @Override // android.support.v4.app.Fragment
    public void onResume() {
        // Visibility is sampled before and after super and the resumed change, so
        // refreshVisibility runs only on a real transition; a hidden fragment that resumes stays
        // invisible, and nothing is registered.
        boolean wasVisible = isVisibleToUser();
        super.onResume();
        this.resumed = true;
        if (wasVisible != isVisibleToUser()) {
            refreshVisibility();
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onPause() {
        boolean wasVisible = isVisibleToUser();
        super.onPause();
        this.resumed = false;
        // resumed is now false, so the second check is always false; the isRemoving test forces a
        // refresh, and thus unregistration, for a fragment being removed.
        if (wasVisible != isVisibleToUser() || isRemoving()) {
            refreshVisibility();
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Reuses an existing bundle, so keys a subclass wrote earlier stay unless they are
        // overwritten.
        if (this.savedViewState == null) {
            this.savedViewState = new Bundle();
        }
        // Saved before rootView is cleared, while subclasses can still read their views.
        saveViewState(this.savedViewState);
        this.rootView = null;
    }

    @Override // android.support.v4.app.Fragment
    public void onDetach() {
        super.onDetach();
        this.host = null;
    }

    @Override // android.support.v4.app.Fragment
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveHostState(outState);
        saveBarState(outState);
    }

    private void saveHostState(Bundle outState) {
        if (this.targetFragment != null) {
            // putFragment stores a reference the FragmentManager can resolve after re-creation;
            // the target must belong to that manager.
            getFragmentManager().putFragment(outState, targetKey, this.targetFragment);
        }
        outState.putBoolean(primaryKey, this.primary);
        outState.putBoolean(resultPendingKey, this.resultPending);
        outState.putInt(requestCodeKey, this.requestCode);
        // May be null, in which case getBundle yields null on restore.
        outState.putBundle(viewStateKey, this.savedViewState);
    }

    private void restoreHostState(Bundle savedInstanceState) {
        this.targetFragment = getFragmentManager().getFragment(savedInstanceState, targetKey);
        this.primary = savedInstanceState.getBoolean(primaryKey, this.primary);
        this.resultPending = savedInstanceState.getBoolean(resultPendingKey, this.resultPending);
        this.requestCode = savedInstanceState.getInt(requestCodeKey, this.requestCode);
        this.savedViewState = savedInstanceState.getBundle(viewStateKey);
    }

    private void saveBarState(Bundle outState) {
        outState.putBoolean(navigateVisibleKey, this.navigateVisible);
        outState.putCharSequence(titleKey, this.title);
        outState.putCharSequence(subTitleKey, this.subTitle);
        outState.putInt(iconKey, this.iconResId);
        outState.putBoolean(navigateUpKey, this.navigateUp);
    }

    private void restoreBarState(Bundle savedInstanceState) {
        this.navigateVisible = savedInstanceState.getBoolean(navigateVisibleKey, this.navigateVisible);
        // Title and subtitle become null, and the icon 0, when their keys are absent; the boolean
        // fields instead keep their current values as defaults.
        this.title = savedInstanceState.getCharSequence(titleKey);
        this.subTitle = savedInstanceState.getCharSequence(subTitleKey);
        this.iconResId = savedInstanceState.getInt(iconKey, 0);
        this.navigateUp = savedInstanceState.getBoolean(navigateUpKey, this.navigateUp);
    }

    protected void saveViewState(Bundle outState) {
    }

    protected void restoreViewState(Bundle savedInstanceState) {
    }

    @Override // android.support.v4.app.Fragment
    public void onHiddenChanged(boolean hidden) {
        boolean wasVisible = isVisibleToUser();
        super.onHiddenChanged(hidden);
        if (wasVisible != isVisibleToUser()) {
            refreshVisibility();
        }
    }

    @Override // android.support.v4.app.Fragment
    public void setUserVisibleHint(boolean visibleToUser) {
        boolean wasVisible = isVisibleToUser();
        super.setUserVisibleHint(visibleToUser);
        if (wasVisible != isVisibleToUser()) {
            refreshVisibility();
        }
    }

    private void refreshVisibility() {
        boolean visible = isVisibleToUser();
        // The bar is updated only on becoming visible; hiding leaves the bar as this fragment last
        // set it.
        if (visible) {
            registerListeners();
        } else {
            unregisterListeners();
        }
        if (visible) {
            updateActionBar();
        }
    }

    private boolean isVisibleToUser() {
        // All six conditions must hold: resumed, added, not hidden, view present, the view itself
        // VISIBLE, and the user-visible hint set.
        return this.resumed && isAdded() && !isHidden() && this.rootView != null && this.rootView.getVisibility() == View.VISIBLE && getUserVisibleHint();
    }

    private void registerListeners() {
        // The flag makes repeated calls harmless and pairs each registration with exactly one
        // unregistration.
        if (this.host != null && !this.listenersRegistered) {
            this.listenersRegistered = true;
            this.host.addTouchListener(this);
            this.host.addVisibilityListener(this);
            this.host.addKeyEventCallback(this);
            this.host.addBackPressListener(this);
            this.host.addMenuListener(this);
        }
    }

    private void unregisterListeners() {
        if (this.host != null && this.listenersRegistered) {
            this.listenersRegistered = false;
            this.host.removeTouchListener(this);
            this.host.removeVisibilityListener(this);
            this.host.removeKeyEventCallback(this);
            this.host.removeBackPressListener(this);
            this.host.removeMenuListener(this);
        }
    }

    public boolean isPrimary() {
        return this.primary;
    }

    private boolean onTabSelected() {
        // Only a fragment whose id matches this fixed constant is primary, and only a primary
        // fragment changes the bar's visibility, title, subtitle, icon and up-navigation.
        return getId() == 16908290;
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        return false;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Tracking starts on key down, so the matching key up reports isTracking.
            event.startTracking();
        }
        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Short-circuit evaluation lets only a tracked, uncancelled back key-up reach
        // handleBackPress; returning true stops the host from offering the key to later callbacks.
        return keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled() && handleBackPress();
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return false;
    }

    public boolean handleBackPress() {
        // An inactive fragment declines, letting the next registered key callback handle the
        // event.
        if (!isActive()) {
            return false;
        }
        finish();
        return true;
    }

    @Override // android.support.v4.app.Fragment
    public void registerForContextMenu(View view) {
        super.registerForContextMenu(view);
        this.contextMenuRegistered = true;
    }

    @Override // android.support.v4.app.Fragment
    public void unregisterForContextMenu(View view) {
        super.unregisterForContextMenu(view);
        this.contextMenuRegistered = false;
    }

    @Override
    public final void prepareOptionsMenu(Menu menu) {
        // Menu preparation is forwarded only while the fragment is active.
        if (isActive()) {
            onPrepareMenu(menu);
        }
    }

    public void onPrepareMenu(Menu menu) {
    }

    public void finish() {
        // The boolean from onTabUnselected is discarded; for an inactive fragment this does
        // nothing.
        onTabUnselected();
    }

    private boolean onTabUnselected() {
        if (!isActive()) {
            return false;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            // Reached only for a fragment that passes isActive yet has no manager.
            throw new IllegalStateException("Fragment " + this + " not attached to FragmentManager");
        }
        hideKeyboard();
        // The target must be a BaseHostFragment; otherwise this cast throws ClassCastException.
        BaseHostFragment target = (BaseHostFragment) getResultTarget();
        if (target != null) {
            // Marks the target so its deliverResult can fire: the posted FinishTask calls it while
            // the target is still active, and the target's onActivityCreated also calls it.
            target.finishRequested = true;
            if (target.isActive()) {
                postRunnable(new FinishTask(this, target));
            }
        }
        // With back-stack entries, the top transaction is popped, which happens asynchronously;
        // with none, the whole activity finishes. Exceptions from popBackStack are logged and
        // swallowed, and true is still returned.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            try {
                fragmentManager.popBackStack();
            } catch (Exception ex) {
                LegacyLogUtils.error("BaseHostFragment", "performFinish() " + ex.getMessage());
            }
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        return true;
    }

    private Fragment getResultTarget() {
        return this.targetFragment;
    }

    public final boolean isActive() {
        Activity activity = getActivity();
        // Active means attached to a non-finishing activity, added, and neither removing nor
        // detached.
        return (activity == null || activity.isFinishing() || isRemoving() || isDetached() || !isAdded()) ? false : true;
    }

    protected final void hideKeyboard() {
        Activity activity = getActivity();
        if (activity != null) {
            // "input_method" is the Context.INPUT_METHOD_SERVICE name; the keyboard is hidden
            // through the focused view's window token, and nothing happens when no view has focus.
            InputMethodManager im = (InputMethodManager) activity.getSystemService("input_method");
            View decorView = activity.getCurrentFocus();
            if (decorView != null) {
                im.hideSoftInputFromWindow(decorView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected void onHostResult(int requestCode, int resultCode, Intent data) {
    }

    void deliverResult() {
        if (this.finishRequested && this.resultPending) {
            // Both flags are cleared before the callback, so a second call from FinishTask or
            // onActivityCreated delivers nothing more.
            this.finishRequested = false;
            this.resultPending = false;
            onHostResult(this.requestCode, this.resultCode, this.resultIntent);
        }
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public void setNavigateVisible(boolean navigateVisible) {
        if (this.navigateVisible != navigateVisible) {
            // Applied only on change; updateActionBar re-applies it unconditionally.
            this.navigateVisible = navigateVisible;
            applyNavigateVisible();
        }
    }

    public void updateActionBar() {
        // Visibility goes first; while the bar is hidden, the other properties are left as they
        // are.
        applyNavigateVisible();
        if (this.navigateVisible) {
            applyNavigationMode();
            applyNavigateUp();
            applyTitle();
            applySubTitle();
            applyIcon();
        }
    }

    private void applyNavigateVisible() {
        if (isPrimary() && this.host != null) {
            this.host.getActionBarController().setBarVisible(this.navigateVisible);
        }
    }

    private void applyNavigationMode() {
        if (this.host != null) {
            // Unlike the other apply methods, this one does not require isPrimary.
            this.host.getActionBarController().setNavigationMode(this.navigationMode);
        }
    }

    private void applyNavigateUp() {
        if (isPrimary() && this.host != null) {
            this.host.getActionBarController().setHomeAsUpEnabled(this.navigateUp);
        }
    }

    private void applyTitle() {
        if (isPrimary() && this.host != null) {
            if (!TextUtils.isEmpty(this.title)) {
                // A non-empty title is copied into a SpannableStringBuilder; a null or empty title
                // goes to the controller unchanged, which can clear the bar's title.
                SpannableStringBuilder styledTitle = new SpannableStringBuilder(this.title);
                this.host.getActionBarController().setTitle(styledTitle);
                return;
            }
            this.host.getActionBarController().setTitle(this.title);
        }
    }

    private void applySubTitle() {
        if (isPrimary() && this.host != null) {
            this.host.getActionBarController().setSubtitle(this.subTitle);
        }
    }

    private void applyIcon() {
        // An id of 0 is skipped, so a fragment without an icon leaves whatever icon the bar
        // already shows.
        if (isPrimary() && this.host != null && this.iconResId != 0) {
            this.host.getActionBarController().setIcon(this.iconResId);
        }
    }

    public final void postRunnable(Runnable runnable) {
        // Runnables go through ThreadUtils; onTabUnselected posts FinishTask this way.
        ThreadUtils.post(runnable);
    }

    public final void postRunnableDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils.postDelayed(runnable, delayMillis);
    }

    public final void removeRunnable(Runnable runnable) {
        ThreadUtils.removeCallbacks(runnable);
    }

    public final boolean isMainThread() {
        return ThreadUtils.isMainThread();
    }
}

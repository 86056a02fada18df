/*
 * Hosts a SplashFragment in the window content on a fresh start, and keeps whatever the base
 * activity restores on recreation. A launcher intent that reaches an instance which is not the
 * task root only finishes it. mSplashShown survives recreation under the "splash_shown" bundle
 * key. Static firstCreate makes the first onCreate in each process drop saved state, so that start
 * always behaves as fresh.
 */
package com.tencent.mv.module.account;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mv.base.ui.TinFragmentActivity;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.account.splash.SplashFragment;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class MainActivity extends TinFragmentActivity{
    private static final String TAG3 = MainActivity.class.getSimpleName();

    private static boolean restoreEnabled = true;
    /**
     * Static, so it is true only until the first onCreate in the process sets it to false.
     */
    private static boolean firstCreate = true;


    private boolean mSplashShown = false;

    public MainActivity() {
        // keeps a reference to NotDoVerifyClasses
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    /**
     * Returns true only for an intent with CATEGORY_LAUNCHER and ACTION_MAIN; a null action gives
     * false.
     */
    private static boolean getTargetClassName(Intent data) {
        String action = data.getAction();
        if (data.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null &&
                action.equals(Intent.ACTION_MAIN)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(AnimRes.activity_fade_in, AnimRes.activity_fade_out);

        QZoneLog.info(TAG3, "onCreate");

        if (firstCreate) {
            firstCreate = false;
            // The flag is read first, then the bundle is emptied and null is passed to super, so
            // no saved state is restored. The null check at 455 then adds a new splash.
            if (restoreEnabled && savedInstanceState != null) {
                restoreSplashState(savedInstanceState);
                savedInstanceState.clear();
                savedInstanceState = null;
            }
        }

        super.onCreate(savedInstanceState);

        // launched from the launcher while this is not the task root: just finish
        if (!isTaskRoot() && getTargetClassName(getIntent())) {
            QZoneLog.info(TAG3, "MainActivity is not the root. Finish activity instead of launching");
            finish();
            return;
        }

        // Reached only when the process is still alive (firstCreate already false); super has
        // restored the fragments, so no new splash is added.
        if (savedInstanceState != null) {
            QZoneLog.info(TAG3, "savedInstanceState not null");
            restoreSplashState(savedInstanceState);
        }

        if (savedInstanceState == null) {
            QZoneLog.info(TAG3, "savedInstanceState null");
            dumpFragments();
        }

        // Zero for both animations removes the fade set at the start of onCreate.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveSplashState(outState);
    }

    private void saveSplashState(Bundle outState) {
        outState.putBoolean("splash_shown", mSplashShown);
    }

    private void restoreSplashState(Bundle savedInstanceState) {
        mSplashShown = savedInstanceState.getBoolean("splash_shown", mSplashShown);
    }

    private void dumpFragments() {
        QZoneLog.debug(TAG3, "showSplashFragment mSplashShown:" + mSplashShown);

        // The log above shows the value before it is set to true. executePendingTransactions then
        // runs the commit at once, so the fragment is attached before onCreate returns.
        mSplashShown = true;
        SplashFragment splashFragment = new SplashFragment();
        getFragmentTransaction()
                .disallowAddToBackStack()
                .add(android.R.id.content, splashFragment)
                .commit();
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void finish() {
        super.finish();
        // Set just after super.finish so that the fade applies to closing, including the early
        // finish in onCreate.
        overridePendingTransition(AnimRes.activity_fade_in, AnimRes.activity_fade_out);
    }
}

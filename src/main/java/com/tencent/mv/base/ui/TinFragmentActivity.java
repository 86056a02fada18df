/*
 * Fills the activity with one fragment when it is first created, choosing either a class from
 * getFragmentClass or an instance from createFragment. Subclasses override one of the two hooks,
 * and both return null by default.
 */
package com.tencent.mv.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 以Fragment作为内容的Activity;
 */
public abstract class TinFragmentActivity extends TinBaseActivity {
    static {
        Class<?> cls = NotDoVerifyClasses.class;
    }

    public TinFragmentActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LegacyLogUtils.info("TinFragmentActivity", "onCreate, savedInstanceState=" + savedInstanceState);

        // This only logs the fragments the manager holds right after super.onCreate, which are any
        // restored from saved state.
        dumpFragments();

        // On re-creation the fragment manager restores the earlier fragments itself, so adding
        // another here would duplicate the content.
        if (savedInstanceState == null) {
            // First-time init; create fragment to embed in activity.
            Intent intent = getIntent();
            Bundle args = intent != null ? intent.getExtras() : null;
            Class<? extends Fragment> target = getFragmentClass();
            if (target != null) {
                // This goes through startFragment and the overridable startFragmentWithIntent, so
                // a subclass may redirect it to another activity.
                startFragment(target, args);
            } else {
                Fragment fragment = createFragment();
                if (fragment != null) {
                    // The arguments are the full intent extras, including any extra used to name
                    // the fragment.
                    fragment.setArguments(args);
                    //
                    // 将之放在android.R.id.content上；
                    //
                    getFragmentTransaction().disallowAddToBackStack().add(android.R.id.content, fragment).commit();
                }
            }
        }

    }

    private void dumpFragments() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null || fm.getFragments() == null || fm.getFragments().isEmpty()) {
            LegacyLogUtils.info("TinFragmentActivity", "dumpFragment: null");
        } else {
            LegacyLogUtils.info("TinFragmentActivity", "dumpFragment >>>>>");
            for (Fragment fragment : fm.getFragments()) {
                LegacyLogUtils.info("TinFragmentActivity", "fragment@" + fragment);
            }
            LegacyLogUtils.info("TinFragmentActivity", "dumpFragment <<<<<");
        }
    }


    protected Class<? extends Fragment> getFragmentClass() {
        return null;
    }

    protected Fragment createFragment() {
        return null;
    }

}

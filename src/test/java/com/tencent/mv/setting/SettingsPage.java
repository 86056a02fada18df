/*
 * Opens the settings page the way a user reaches it. tabs builds MainTabActivity from the intent
 * returned by signInWithQq, so it needs a started AppProcess. open selects tab 3, waits for its
 * MyProfileFragment to have a view, clicks that fragment's setting entry, then waits for a
 * SettingFragment other than the one shown before the click and returns it. find scans the support
 * fragment manager and accepts only fragments that already have a view.
 */
package com.tencent.mv.setting;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.tencent.mv.AppProcess;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.module.maintab.MainTabViewIds;
import com.tencent.mv.module.maintab.MyProfileFragment;

import org.robolectric.Robolectric;

/** Test helper: from the tabs, the My tab's "设置" opens the settings page as a user reaches it. */
public final class SettingsPage {
    private SettingsPage() {}

    static MainTabActivity tabs(AppProcess process) throws Exception {
        return Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
    }

    public static SettingFragment open(final MainTabActivity tabs) throws Exception {
        tabs.selectTab(3);
        // The result of this wait is not checked. If no profile fragment appears within 5 seconds,
        // find returns null on the next line and the click throws.
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return find(tabs, MyProfileFragment.class) != null; }
        }, 5000);
        // Remembers the page from an earlier open call, if any, so the second wait only ends on a
        // newly created SettingFragment.
        final SettingFragment old = find(tabs, SettingFragment.class);
        find(tabs, MyProfileFragment.class).getView().findViewById(MainTabViewIds.setting).performClick();
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { SettingFragment f = find(tabs, SettingFragment.class); return f != null && f != old; }
        }, 5000);
        // Returns the first SettingFragment with a view. If the wait timed out, this may be the
        // old page or null.
        return find(tabs, SettingFragment.class);
    }

    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, so callers can call getView() on the result
            // directly. The first match in the manager's list order wins.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }
}

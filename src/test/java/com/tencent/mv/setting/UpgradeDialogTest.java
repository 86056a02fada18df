/*
 * Checks the upgrade flow against the stub backend from a signed-in start. It first waits for the
 * settings red dot from the check after sign-in and sees it on the My tab. It then opens settings,
 * waits for the new-version text, taps the version entry and builds GlobalActivityDialog from the
 * started intent to check the version shown and the intent the update button starts. Next it sets
 * the private result of the backend's upgrade data to 0 through reflection, reopens settings and
 * waits for a further GetUpgradeInfo request. At the end it checks that the text, the dialog and
 * the dot are all gone.
 */
package com.tencent.mv.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.module.maintab.MainTabViewIds;
import com.tencent.mv.module.maintab.MyProfileFragment;
import com.tencent.mv.service.reddot.RedDotManager;
import com.tencent.mv.widget.GlobalActivityDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * From the app's start: the settings page asks the server for an upgrade; a newer version shows
 * "发现新版本" and its tap the upgrade dialog, whose "立即更新" opens the app store; once the server has nothing newer, neither appears.
 * The new-version dot: the check after sign-in puts it on My tab 设置; it goes once the server has nothing newer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    /**
     * Reads the application's queue first, then the tab activity's, dropping every intent until
     * one for GlobalActivityDialog is found. It returns null once both queues are empty. Each call
     * therefore also clears the intents it passes over.
     */
    static Intent nextDialog(MainTabActivity tabs) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null || (i = shadowOf(tabs).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && GlobalActivityDialog.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    @Test
    public void upgradeDialogForANewerVersionOnly() throws Exception {
        process = AppProcess.start();
        MainTabActivity tabs = SettingsPage.tabs(process);
        // The result is ignored. The call only empties the queues, so the nextDialog call after
        // the version tap sees that tap's dialog.
        nextDialog(tabs); // the start's own passive check
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return RedDotManager.getInstance().getSettingRedDot() != 0; }
        }, 10000));
        tabs.selectTab(3);
        final View my = SettingsPage.find(tabs, MyProfileFragment.class).getView();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return my.findViewById(MainTabViewIds.settingDot).getVisibility() == View.VISIBLE; }
        }, 5000));
        // While the dot is visible, settingEnter is GONE. The end of the test checks the reverse.
        assertEquals(View.GONE, my.findViewById(MainTabViewIds.settingEnter).getVisibility());
        final SettingFragment page = SettingsPage.open(tabs);
        final TextView version = (TextView) page.getView().findViewById(SettingViewIds.version);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return "发现新版本".equals(version.getText().toString()); }
        }, 10000));
        assertTrue(process.hasCommand("GetUpgradeInfo"));
        assertNotNull(version.getCompoundDrawables()[0]);
        page.getView().findViewById(SettingViewIds.btn_version).performClick();
        Intent dialog = nextDialog(tabs);
        assertNotNull(dialog);
        // The default of 0 means a missing extra fails this check instead of matching by chance.
        assertEquals(3, dialog.getIntExtra("dialog_type", 0));
        // setup runs the activity's lifecycle with the intent, which shows the dialog that
        // ShadowDialog then reports as the latest.
        Robolectric.buildActivity(GlobalActivityDialog.class, dialog).setup();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("v2.0.0", ((TextView) shown.findViewById(ViewIds.tipsVersion)).getText().toString());
        // "立即更新" hands the store's web detail address to the app store: its intent for this app's package.
        shown.findViewById(ViewIds.updateBtn).performClick();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        assertEquals("tmast://appdetails?pname=" + pkg, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // The server now has nothing newer (its answer when the app is current).
        Field data = process.backend.getClass().getDeclaredField("data");
        // The path is backend.data.upgrade.result. Each step reads a private field declared on the
        // object's own class, because getDeclaredField does not look at superclasses.
        data.setAccessible(true);
        Object upgrade = field(data.get(process.backend), "upgrade");
        Field result = upgrade.getClass().getDeclaredField("result");
        result.setAccessible(true);
        result.setInt(upgrade, 0);
        // Counted before reopening, so the wait below needs a request sent after result was
        // changed.
        final int asked = count(process, "GetUpgradeInfo");
        final SettingFragment again = SettingsPage.open(tabs);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return count(process, "GetUpgradeInfo") > asked; }
        }, 10000));
        // A condition that never holds just runs the app for 500 ms so the reply can reach the
        // label. The false result is ignored on purpose.
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return false; }
        }, 500);
        // Checks only that "新版本" is absent, not for any particular replacement text.
        assertFalse(((TextView) again.getView().findViewById(SettingViewIds.version)).getText().toString().contains("新版本"));
        again.getView().findViewById(SettingViewIds.btn_version).performClick();
        // Null here means neither queue held a GlobalActivityDialog intent after the tap.
        assertEquals(null, nextDialog(tabs));
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return RedDotManager.getInstance().getSettingRedDot() == 0; }
        }, 5000));
        // Leaving tab 3 and selecting it again brings the My tab back before its dot is checked,
        // instead of relying on the view already on screen.
        tabs.selectTab(0);
        tabs.selectTab(3);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return my.findViewById(MainTabViewIds.settingDot).getVisibility() == View.GONE; }
        }, 5000));
        assertEquals(View.VISIBLE, my.findViewById(MainTabViewIds.settingEnter).getVisibility());
    }

    /**
     * Reads a private field declared directly on the object's class. An inherited field would
     * throw NoSuchFieldException.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Counts recorded commands ending in "." plus the name. For example, "svc.GetUpgradeInfo"
     * counts, while a bare "GetUpgradeInfo" does not.
     */
    static int count(AppProcess process, String name) {
        int n = 0;
        for (String c : process.commands) if (c.endsWith("." + name)) n++;
        return n;
    }
}

/*
 * Clicks both switches on the settings page and checks that TinAppConfig stores each new state as
 * 1 for checked and 0 for unchecked. It then reopens the page and checks that both boxes show the
 * same states again. The expected values are the negation of each box's state before its click, so
 * the test holds whatever the stored defaults are.
 */
package com.tencent.mv.setting;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;

import com.tencent.mv.AppProcess;
import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.module.maintab.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the app's start: the settings page's two switches are saved and shown again when the page reopens. */
@RunWith(RobolectricTestRunner.class)
public class SettingSwitchesTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void switchesAreSavedAndShownAgain() throws Exception {
        process = AppProcess.start();
        MainTabActivity tabs = SettingsPage.tabs(process);
        SettingFragment page = SettingsPage.open(tabs);
        CheckBox mobile = (CheckBox) page.getView().findViewById(SettingViewIds.wifi_switch);
        CheckBox wifiOnly = (CheckBox) page.getView().findViewById(SettingViewIds.download_wifi_switch);
        // Example: if the wifi_switch box starts unchecked, mobileOn is true, and getVideoSetting
        // must return 1 after the click.
        boolean mobileOn = !mobile.isChecked(), wifiOnlyOn = !wifiOnly.isChecked();
        mobile.performClick();
        wifiOnly.performClick();
        assertEquals(mobileOn ? 1 : 0, TinAppConfig.getVideoSetting());
        assertEquals(wifiOnlyOn ? 1 : 0, TinAppConfig.getDownloadSetting());

        // open waits for a SettingFragment instance different from the current one, so these boxes
        // are bound from the saved settings and not left over from the first page.
        page = SettingsPage.open(tabs);
        assertEquals(mobileOn, ((CheckBox) page.getView().findViewById(SettingViewIds.wifi_switch)).isChecked());
        assertEquals(wifiOnlyOn, ((CheckBox) page.getView().findViewById(SettingViewIds.download_wifi_switch)).isChecked());
    }
}

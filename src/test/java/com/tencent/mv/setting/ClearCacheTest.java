/*
 * Checks that the settings page's clear-cache entry removes a file placed in the image file cache
 * and empties the active account's list-table preferences. The file is planted and registered
 * before the click. The test also waits until those preferences hold entries, so the final
 * emptiness check shows they were cleared rather than never written. After the click it polls the
 * button label for the cleared message, and only then checks the file and the preferences, because
 * clearing is not finished when performClick returns.
 */
package com.tencent.mv.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.tencent.component.cache.CacheManager;
import com.tencent.component.cache.file.FileCacheService;
import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** From the app's start: My tab "设置" -> clear cache empties the image cache and the list service's table preferences and says so. */
@RunWith(RobolectricTestRunner.class)
public class ClearCacheTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void clearCacheEmptiesTheImageCacheAndPreferences() throws Exception {
        process = AppProcess.start();
        final SettingFragment page = SettingsPage.open(SettingsPage.tabs(process));
        AppProcess.print("settings", page.getActivity());
        FileCacheService images = CacheManager.getFileCache(RuntimeEnvironment.getApplication());
        File cached = new File(images.getPath("x.jpg"));
        // Creates the cache directory first, because the FileOutputStream below cannot create a
        // file in a directory that does not exist.
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).close();
        images.putFile("x.jpg", cached);
        String account = AppContext.getLoginHelper().getActiveAccountId();
        // The preference file's name is the account id followed by "_0", so it must be read after
        // sign-in, when getActiveAccountId has a value.
        final SharedPreferences tables = AppContext.getPreferencesManager().getPreferences(account + "_0", "TinListService_TableList");
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() { // the feed's list tables were kept
            public boolean holds() { return !tables.getAll().isEmpty(); }
        }, 10000));
        page.getView().findViewById(SettingViewIds.btn_clear).performClick();
        final TextView label = (TextView) page.getView().findViewById(SettingViewIds.btn_clear_text);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return "已清除缓存".equals(label.getText().toString()); }
        }, 10000));
        assertFalse(cached.exists());
        assertTrue(tables.getAll().isEmpty());
    }
}

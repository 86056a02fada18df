package com.tencent.mv.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tencent.component.cache.CacheManager;
import com.tencent.component.cache.file.FileCacheService;
import com.tencent.mv.AppProcess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** From the app's start: My tab "设置" -> clear cache empties the image cache and says so. */
@RunWith(RobolectricTestRunner.class)
public class ClearCacheTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void clearCacheEmptiesTheImageCache() throws Exception {
        process = AppProcess.start();
        final SettingFragment page = SettingsPage.open(SettingsPage.tabs(process));
        AppProcess.print("settings", page.getActivity());
        FileCacheService images = CacheManager.getFileCache(RuntimeEnvironment.getApplication());
        File cached = new File(images.getPath("x.jpg"));
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).close();
        images.putFile("x.jpg", cached);
        page.getView().findViewById(SettingViewIds.btn_clear).performClick();
        final TextView label = (TextView) page.getView().findViewById(SettingViewIds.btn_clear_text);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return "已清除缓存".equals(label.getText().toString()); }
        }, 10000));
        assertFalse(cached.exists());
    }
}

/*
 * Static getters and setters for settings kept in the current user's preferences. Each call looks
 * up the preferences for AppContext's current uid, so values follow whichever user is logged in at
 * call time. Setters write with apply(). The new-version flag is gated by a notice interval,
 * counted from the stored ignore time: isNewVersionFlag reports the stored flag only once that
 * interval has passed.
 */
package com.tencent.mv.common;

import com.tencent.component.annotation.Public;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

@Public
public class TinAppConfig {
    /**
     * Preference key names; renaming one leaves values already stored under the old key unread.
     */
    public static String videoSettingKey = "videoSetting";
    public static String downloadSettingKey = "downloadSetting";
    public static String previewSettingKey = "previewSetting";
    public static String newVersionFlagKey = "newVersionFlag";
    public static String newVersionIgnoreTimeKey = "newVersionIgnoreTime";
    public static String newVersionNumKey = "newVersionNum";

    /**
     * Holds the interval in seconds as a string, which isNoticeIntervalPassed parses.
     */
    public static String noticeIntervalKey = "noticeInterval";

    public static String messageCountKey = "messageCount";
    public static String messageCountLikeNumKey = "messageCountLikeNum";
    public static String messageCountCommentNumKey = "messageCountCommentNum";
    public static String messageCountFollowedNumKey = "messageCountFollowedNum";
    public static String messageRedDotKey = "messageRedDot";

    public TinAppConfig() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public static int getVideoSetting() {
        // Defaults to 1 when unset; the download setting also defaults to 1 and the preview
        // setting to 0.
        return AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getCurrentUid()).getInt(videoSettingKey, 1);
    }

    public static void setVideoSetting(int value) {
        AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getCurrentUid()).edit().putInt(videoSettingKey, value).apply();
        // apply() updates the in-memory preferences at once, so an observer of the "WifiSwitch"
        // event that reads getVideoSetting sees the new value. The other setters post nothing.
        EventCenter.instance.post(new EventSource("WifiSwitch"), 0, Event.EventRank.NORMAL);
    }

    public static int getDownloadSetting() {
        return AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getCurrentUid()).getInt(downloadSettingKey, 1);
    }

    public static void setDownloadSetting(int value) {
        AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getCurrentUid()).edit().putInt(downloadSettingKey, value).apply();
    }

    public static int getPreviewSetting() {
        return AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getCurrentUid()).getInt(previewSettingKey, 0);
    }

    public static void setPreviewSetting(int value) {
        AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getCurrentUid()).edit().putInt(previewSettingKey, value).apply();
    }

    public static boolean isNewVersionFlag() {
        // Example: with the default ignore time of 0, the interval has passed on any real clock,
        // so the stored flag alone decides.
        if (isNoticeIntervalPassed()) {
            return AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getCurrentUid()).getBoolean(newVersionFlagKey, false);
        }
        return false;
    }

    public static void setNewVersionFlag(boolean isNew) {
        AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getCurrentUid()).edit().putBoolean(newVersionFlagKey, isNew).apply();
    }

    public static void setNewVersionNum(String version) {
        AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getCurrentUid()).edit().putString(newVersionNumKey, version).apply();
    }

    public static void setNewVersionIgnoreTime(long time) {
        AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getCurrentUid()).edit().putLong(newVersionIgnoreTimeKey, time).apply();
    }

    public static long getNewVersionIgnoreTime() {
        return AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getCurrentUid()).getLong(newVersionIgnoreTimeKey, 0);
    }

    public static boolean isNoticeIntervalPassed() {
        long now = System.currentTimeMillis();
        long lastIgnore = getNewVersionIgnoreTime();
        // Seconds to milliseconds: the default "43200" gives 43200000 ms. A stored value that is
        // not a whole number makes parseLong throw NumberFormatException.
        long notieInterval = Long.parseLong(getNoticeInterval()) * 1000;
        QZoneLog.info("Appconfig", "now=" + now + ",last_ignore=" + lastIgnore + ",notice_interval=" + notieInterval);
        // Example: an ignore 1000 ms ago with a 43200000 ms interval gives false; the check turns
        // true once the full interval has elapsed.
        return now - lastIgnore >= notieInterval;
    }

    public static String getNoticeInterval() {
        return AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getCurrentUid()).getString(noticeIntervalKey, "43200");
    }

    /**
     * Declared in the order AUTO, ALWAYS_BIG, ALWAYS_SMALL, NO_PHOTO, which fixes their ordinal()
     * values at 0 to 3.
     */
    public enum PhotoMode {
        AUTO,
        ALWAYS_BIG,
        ALWAYS_SMALL,
        NO_PHOTO;

        private PhotoMode() {
            Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
        }
    }
}

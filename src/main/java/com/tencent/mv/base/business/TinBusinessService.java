/*
 * Process-wide singleton that sets up screen metrics, network state and upload support, owns the
 * TinBusinessDispatcher, and reacts to login and passive-upgrade events on a background thread. A
 * login event triggers a report and a red-dot count request. When the channel check allows, it
 * also triggers an upgrade request tagged with the passive-upgrade source name. The upgrade
 * response decides whether an upgrade dialog is shown and updates the new-version flags. It also
 * keeps a local patch file in step with the server's patch URL and MD5. Events reach it only after
 * registerEvents has run.
 */
package com.tencent.mv.base.business;

import GARNERIX.GetUpgradeInfoRsp;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.component.annotation.Public;
import com.tencent.component.network.module.common.NetworkState;
import com.tencent.component.network.utils.thread.BackgroundExecutor;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.component.utils.handler.TimedHandler;
import com.tencent.mv.base.business.operation.upload.PhotoUploadConfig;
import com.tencent.mv.base.business.operation.upload.UploadEventListener;
import com.tencent.mv.base.business.operation.upload.UploadLogger;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.AppVersion;
import com.tencent.mv.common.ChannelInfo;
import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.service.downloader.MvDownloadManager;
import com.tencent.mv.service.reddot.RedDotManager;
import com.tencent.mv.upgrade.AppUpgradeRequest;
import com.tencent.mv.widget.GlobalActivityDialog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.upload.uinterface.UploadManager;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

@Public
public class TinBusinessService implements Observer {
    private static Context appContext = null;
    /**
     * Lowercase hex digits used by bytesToHex.
     */
    private static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static volatile boolean initialized = false;
    private static volatile TinBusinessService instance = null;
    private boolean pendingCheck = false;
    private final TimedHandler mainHandler = new TimedHandler(Looper.getMainLooper());
    private final Runnable patchCheckTask = new PublishQueueResumer(this);
    /**
     * Patch location: the app's files directory plus the version name and ".patch.jar"; downloads
     * land first at this path plus ".tmp".
     */
    static final String patchPath = AppContext.getApplication().getFilesDir().getAbsolutePath() + ("/" + AppVersion.getVersionName() + ".patch.jar");
    public static int screenHeight = 0;
    public static int screenWidth = 0;
    /**
     * Built by init in query-string form, e.g. 1080 by 1920 gives
     * "screen_width=1080&screen_height=1920".
     */
    public static String screenInfo;
    private TinBusinessDispatcher business = null;

    /**
     * On the main thread the runnable goes to the background executor wrapped in a
     * RunnableAdapter; on any other thread it runs at once on the caller.
     */
    private static void postToMainThread(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            BackgroundExecutor.getInstance().submit(new RunnableAdapter(runnable));
        } else {
            runnable.run();
        }
    }

    private TinBusinessService() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public void registerEvents() {
        // Upgrade responses arrive as AppUpgradePassive events with what 0 to 3; only 1 to 3 are
        // acted on.
        EventCenter.instance.addObserver(this, new EventSource("AppUpgradePassive"), ThreadMode.BackgroundThread, new int[]{0, 1, 2, 3});
        // Login what 4 and what 1 are registered separately but handled alike in
        // onEventBackgroundThread.
        EventCenter.instance.addObserver(this, new EventSource("login"), ThreadMode.BackgroundThread, new int[]{4});
        EventCenter.instance.addObserver(this, new EventSource("login"), ThreadMode.BackgroundThread, new int[]{1});
    }

    @Public
    public static TinBusinessService getInstance() {
        // Double-checked: the volatile field lets later calls skip the lock, and the re-check
        // under the class lock keeps two first callers from making two instances.
        if (instance != null) {
            return instance;
        }
        synchronized (TinBusinessService.class) {
            if (instance != null) {
                return instance;
            }
            TinBusinessService tinBusinessService = new TinBusinessService();
            instance = tinBusinessService;
            return tinBusinessService;
        }
    }

    public void initBusiness() {
        this.business = new TinBusinessDispatcher();
    }

    /**
     * Creates the dispatcher on first use; calling initBusiness again replaces it with a fresh
     * one.
     */
    public TinBusinessDispatcher getBusiness() {
        if (this.business == null) {
            initBusiness();
        }
        return this.business;
    }

    /**
     * Needs a Context with resources; it stores the context and fills the static screen fields.
     */
    public static void init(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        screenInfo = "screen_width=" + screenWidth + "&screen_height=" + screenHeight;
        NetworkState.getInstance().init(context);
        UploadManager.getInstance().init(context, new PhotoUploadConfig(), new UploadLogger(), new UploadEventListener());
        appContext = context;
    }

    @Override // com.tencent.component.utils.event.Observer
    public void onEventMainThread(Event event) {
    }

    @Override // com.tencent.component.utils.event.Observer
    public void onEventPostThread(Event event) {
    }

    @Override // com.tencent.component.utils.event.Observer
    public void onEventAsync(Event event) {
    }

    @Override // com.tencent.component.utils.event.Observer
    public void onEventBackgroundThread(Event event) {
        QZoneLog.info("TinBusinessService", "onEventBackgroundThread event.source , got " + event);
        if (event.source.getName().equals("login")) {
            if (event.what == 1 || event.what == 4) {
                // After login: send a default report with empty parameters and refresh the unread
                // count.
                ReportUtils.reportDefaultEvent(new HashMap<String, String>());
                RedDotManager.getInstance().requestUndealCount();
                // The upgrade check runs only when ChannelInfo.isNotGmChannel is true; it is
                // network-only and tagged with the same name as the event source handled below.
                if (ChannelInfo.isNotGmChannel()) {
                    AppUpgradeRequest appUpgradeRequest = new AppUpgradeRequest(1, "");
                    TinListService.getInstance().getFirstPageWithRefresh(appUpgradeRequest, TinListService.ERefreshPolicy.EnumGetNetworkOnly, "AppUpgradePassive");
                }
            }
        } else if (event.source.getName().equals("AppUpgradePassive")) {
            switch (event.what) {
                // what 0 and any unknown value are ignored.
                case 0:
                default:
                    return;
                case 1:
                case 2:
                case 3:
                    ArrayList params = (ArrayList) event.params;
                    // Missing or empty params mean there is no response to act on.
                    if (params == null || params.size() <= 0) {
                        return;
                    }
                    GetUpgradeInfoRsp getUpgradeInfoRsp = (GetUpgradeInfoRsp) ((BusinessData) params.get(0)).extra;
                    // Shows the dialog after 5 s unless result is 0 or 1; result 3 also needs the
                    // notice interval to have passed. E.g. result 2 always shows; result 3 shows
                    // only once the interval has passed.
                    if (getUpgradeInfoRsp.result != 0 && getUpgradeInfoRsp.result != 1 && (TinAppConfig.isNoticeIntervalPassed() || getUpgradeInfoRsp.result != 3)) {
                        AppContext.getMainHandler().postDelayed(new UpgradeNotifier(this, getUpgradeInfoRsp), 5000L);
                    }
                    // Any nonzero result, including 1, marks a new version and feeds the settings
                    // red dot.
                    TinAppConfig.setNewVersionFlag(getUpgradeInfoRsp.result != 0);
                    TinAppConfig.setNewVersionNum(getUpgradeInfoRsp.version);
                    RedDotManager.getInstance().setSettingRedDot(getUpgradeInfoRsp.result);
                    QZoneLog.info("TinBusinessService", "patchUrl=" + getUpgradeInfoRsp.patchUrl);
                    // A patch is offered only with a non-empty URL and a non-null MD5; that MD5 is
                    // stored under a key built from the version name.
                    if (getUpgradeInfoRsp.patchUrl != null && getUpgradeInfoRsp.patchUrl.length() != 0 && getUpgradeInfoRsp.patchMd5 != null) {
                        AppContext.getApplication().getSharedPreferences(AppContext.getApplication().getPackageName() + "_hotfix_md5", 0).edit().putString(AppVersion.getVersionName() + "_patchMD5", getUpgradeInfoRsp.patchMd5).commit();
                        File patchFile = new File(patchPath);
                        boolean needDownload = true;
                        if (patchFile != null) {
                            // The local file is kept only if its MD5 matches the server's;
                            // otherwise it is deleted and fetched again.
                            if (!md5OfFile(patchFile).equals(getUpgradeInfoRsp.patchMd5)) {
                                patchFile.delete();
                                QZoneLog.info("TinBusinessService", "del old patch file:" + patchPath);
                            } else {
                                needDownload = false;
                            }
                        }
                        QZoneLog.info("TinBusinessService", "needDownloadPatch=" + needDownload);
                        if (needDownload) {
                            String str = patchPath + ".tmp";
                            // Downloads into the .tmp path; PatchDownloadListener receives that
                            // temp path and the response.
                            MvDownloadManager.getInstance().downloadFile(getUpgradeInfoRsp.patchUrl, str, new PatchDownloadListener(this, str, getUpgradeInfoRsp));
                            return;
                        }
                        return;
                    }
                    // No patch offered: delete any local patch and blank the stored MD5 for this
                    // version.
                    File oldPatchFile = new File(patchPath);
                    if (oldPatchFile != null) {
                        oldPatchFile.delete();
                        QZoneLog.info("TinBusinessService", "del old patch file:" + patchPath);
                    }
                    AppContext.getApplication().getSharedPreferences(AppContext.getApplication().getPackageName() + "_hotfix_md5", 0).edit().putString(AppVersion.getVersionName() + "_patchMD5", "").commit();
                    return;
            }
        }
    }

    /**
     * (b + 256) & 255 turns a signed byte into 0 to 255, and each byte gives two digits, high
     * nibble first. E.g. -1 becomes 255, "ff"; 10 becomes "0a".
     */
    private static String bytesToHex(byte[] bArr) {
        String str = "";
        for (int i = 0; i < bArr.length; i++) {
            int i2 = (bArr[i] + 256) & 255;
            str = str + HEX_DIGITS[i2 >> 4 & 15] + HEX_DIGITS[i2 & 15];
        }
        return str;
    }

    /**
     * Maps the whole file read-only, hashes it with MD5 and returns 32 lowercase hex digits. Any
     * failure returns an empty string instead of throwing, and the stream is closed in finally in
     * every case.
     */
    static String md5OfFile(File file) {
        String str = "";
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            MappedByteBuffer map = fis.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(map);
            return bytesToHex(messageDigest.digest());
        } catch (Exception e) {
            return str;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Parameters in order are the download URL, version, title, message and whether the upgrade is
     * forced. They are passed as extras to a GlobalActivityDialog of type 3, and the start is
     * handed to postToMainThread as a StartActivityTask.
     */
    public void showUpgradeDialog(String str, String str2, String str3, String str4, Boolean bool) {
        Intent intent = new Intent(AppContext.getApplication(), GlobalActivityDialog.class);
        intent.putExtra("dialog_type", 3);
        intent.putExtra("extra_new_version_version", str2);
        intent.putExtra("extra_new_version_msg", str4);
        intent.putExtra("extra_new_version_title", str3);
        intent.putExtra("extra_new_version_url", str);
        intent.putExtra("extra_upgrade_force", bool);
        intent.addFlags(268435456);
        postToMainThread(new StartActivityTask(this, intent));
    }
}

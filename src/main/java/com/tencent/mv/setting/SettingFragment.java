/*
 * Builds the settings screen and keeps it in step with three event streams. onCreateView inflates
 * the layout and initViews wires each row. initViews registers the fragment as a UI observer for
 * the cache size source (TAG), "AppUpgrade" and "login". It then starts the package size query
 * and, when ChannelInfo.isNotGmChannel() is true, an upgrade check. Replies reach
 * onEventMainThread, which updates labels and stored settings. Logout runs logout, LogoutTask,
 * LogoutCallback, onLogoutFinished, and the package-private fields are shared with those helpers.
 */
package com.tencent.mv.setting;

import GARNERIX.GetUpgradeInfoRsp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.mv.base.ui.TinBaseFragment;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.AppDebug;
import com.tencent.mv.common.AppVersion;
import com.tencent.mv.common.ChannelInfo;
import com.tencent.mv.common.ExitHelper;
import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.service.TinListService.ERefreshPolicy;
import com.tencent.mv.service.reddot.RedDotManager;
import com.tencent.mv.upgrade.AppUpgradeRequest;
import com.tencent.mv.util.ui.ToolbarHelper;
import com.tencent.mv.widget.AlertDialogBuilder;
import com.tencent.mv.widget.GlobalActivityDialog;
import com.tencent.mv.widget.LoadingDialog;
import com.tencent.mv.widget.TinAlertDialog;
import com.tencent.mv.widget.TinTextView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class SettingFragment extends TinBaseFragment {
    static final String TAG = SettingFragment.class.getSimpleName();
    /**
     * One array, built at class load, is reused for every query. It holds the package name and a
     * single PackageStatsObserver, in the order of getPackageSizeInfo's (String,
     * IPackageStatsObserver) parameters. The name is fixed, so the figures describe that package
     * whatever context is passed.
     */
    private static java.lang.Object[] packageSizeArgs = new java.lang.Object[]{"com.tencent.mv", new PackageStatsObserver()};
    View rootView;
    TextView cacheSizeView;
    TinAlertDialog exitDialog;
    /**
     * Written by LogoutTask before the logout request and read by LogoutCallback when it posts the
     * logout event.
     */
    String logoutAccount;
    GetUpgradeInfoRsp upgradeRsp;
    private LoadingDialog loadingDialog;
    private TextView versionView;

    public SettingFragment() {
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public android.view.View onCreateView(LayoutInflater layoutInflater,ViewGroup viewGroup,Bundle bundle){
        // Inflated without attaching, because the returned view is added by the fragment
        // framework. rootView must be set before initViews, which finds every child through it.
        this.rootView = layoutInflater.inflate(SettingLayouts.activity_setting,viewGroup,false);
        initViews();
        return this.rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Sent on every resume, including returns from other screens, not only on first display.
        ReportUtils.reportClick("202", "119", "119008");
    }

    private void initViews() {
        View toolbar = this.rootView.findViewById(SettingViewIds.mv_toolbar);
        ToolbarHelper.setup(toolbar);
        ((TextView) this.rootView.findViewById(SettingViewIds.toolbarTitle)).setText("设置");
        ImageView backButton = (ImageView) this.rootView.findViewById(SettingViewIds.backBtn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackClickListener(this));
        // When SignProxy is not ready, the exit row is hidden. The "login" handler later shows it
        // again with a different listener.
        if (SignProxy.getInstance().isReady())
            this.rootView.findViewById(SettingViewIds.btn_exit).setOnClickListener(new ShowVersionClickListener(this));
        else
            this.rootView.findViewById(SettingViewIds.btn_exit).setVisibility(View.GONE);
        this.cacheSizeView = ((TextView) this.rootView.findViewById(SettingViewIds.cache_size));
        this.rootView.findViewById(SettingViewIds.btn_clear).setOnClickListener(new ClearCacheClickListener(this));
        View view = this.rootView.findViewById(SettingViewIds.thirdGroup);
        // The debug group is shown and its rows are wired only in debuggable builds. The user id
        // is concatenated into a String, so setText treats it as text rather than as a resource
        // id.
        if (AppDebug.isDebuggable()) {
            view.setVisibility(View.VISIBLE);
            this.rootView.findViewById(SettingViewIds.btn_server_setting).setOnClickListener(new ServerSettingClickListener(this));
            CheckBox switchView = (CheckBox) this.rootView.findViewById(SettingViewIds.preview_switch);
            // Checked only when the stored value equals 1; any other value leaves the switch
            // unchecked.
            switchView.setChecked(TinAppConfig.getPreviewSetting() == 1);
            switchView.setOnCheckedChangeListener(new PreferenceSwitchListener(this));
            ((TinTextView) this.rootView.findViewById(SettingViewIds.userId)).setText("" + AppContext.getLoginHelper().getUserId());
        } else {
            view.setVisibility(View.GONE);
        }
        // Registered before the size query, so the observer is in place when PackageStatsObserver
        // posts the formatted cache size.
        EventCenter.instance.addUIObserver(this, new EventSource(TAG), 0);
        // Any reflection failure is logged and swallowed. The cache label keeps its layout text
        // while the rest of the screen still initialises.
        try {
            getPackageSize(AppContext.getApplication());
        } catch (Exception e) {
            QZoneLog.error(TAG, "getPkgSize error", e);
        }
        // The view variable is reused for both switches. Each is checked only when its stored
        // setting equals 1.
        view = (CheckBox) this.rootView.findViewById(SettingViewIds.wifi_switch);
        ((CheckBox) view).setChecked(TinAppConfig.getVideoSetting() == 1);
        ((CheckBox) view).setOnCheckedChangeListener(new ReportSwitchListener(this));
        view = (CheckBox) this.rootView.findViewById(SettingViewIds.download_wifi_switch);
        ((CheckBox) view).setChecked(TinAppConfig.getDownloadSetting() == 1);
        ((CheckBox) view).setOnCheckedChangeListener(new WifiOnlySwitchListener(this));
        this.rootView.findViewById(SettingViewIds.btn_help).setOnClickListener(new HelpClickListener(this));
        // Upgrade events with what 0 to 3 are observed. This registration happens before the
        // request below is sent.
        EventCenter.instance.addUIObserver(this, new EventSource("AppUpgrade"), 0, 1, 2, 3);
        this.versionView = ((TextView) this.rootView.findViewById(SettingViewIds.version));
        this.versionView.setText(AppVersion.getVersionBase());
        // When this is false no check is made, and the version label keeps the base version.
        if (ChannelInfo.isNotGmChannel()) {
            AppUpgradeRequest request = new AppUpgradeRequest(0, "");
            TinListService.getInstance().getFirstPageWithRefresh(request, ERefreshPolicy.EnumGetNetworkOnly, "AppUpgrade");
        }
        this.rootView.findViewById(SettingViewIds.btn_version).setOnClickListener(new VersionClickListener(this));
        this.rootView.findViewById(SettingViewIds.btn_protocol).setOnClickListener(new ProtocolClickListener(this));
        // Registered for what 4. The handler also acts on what 4 alone, so the what 5 logout event
        // from LogoutCallback changes nothing here.
        EventCenter.instance.addUIObserver(this, "login", 4);
    }

    // PackageManager.getPackageSizeInfo is hidden, so it is called by reflection
    private void getPackageSize(Context context)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // getMethod finds it only if the running platform's PackageManager has a public method
        // with exactly these parameter types; otherwise NoSuchMethodException is thrown.
        Method method = PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
        PackageManager packageManager = context.getPackageManager();
        // Passing the Object[] itself makes it the varargs array, so the method receives two
        // arguments. Exceptions thrown inside arrive wrapped in InvocationTargetException.
        method.invoke(packageManager, packageSizeArgs);
    }

    final void onLogoutFinished() {
        // getActivity is null once the fragment is detached, which can happen before the
        // background logout finishes.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // SignProxy is re-initialised in both branches. Without an activity, the application
            // context is used and nothing is finished.
            SignProxy.getInstance().initialize(activity);
            finish();
            // The activity was captured before finish, so it is still at hand for ExitHelper after
            // the fragment closes.
            ExitHelper.finishWithAction(activity, "GET_WHAT_LOGOUT_FINISH");
        } else
            SignProxy.getInstance().initialize(AppContext.getApplication());
    }

    void showProgress(CharSequence charSequence) {
        // A dialog already showing is left alone, title included: calling showProgress("A") and
        // then showProgress("B") keeps "A" on screen.
        if ((this.loadingDialog == null) || (!this.loadingDialog.isShowing())) {
            if (this.loadingDialog == null) {
                // Made once and reused. It is cancelable, so the user can dismiss it without
                // dismissProgress.
                this.loadingDialog = new LoadingDialog(getActivity());
                this.loadingDialog.setCancelable(true);
            }
            this.loadingDialog.setTitle(charSequence);
            this.loadingDialog.show();
        }
    }

    final void dismissProgress() {
        if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
            this.loadingDialog.dismiss();
    }

    final void logout() {
        new LogoutTask(this).execute(new Void[0]);
    }

    final void showExitDialog() {
        if ((this.exitDialog == null) || (!this.exitDialog.isShowing())) {
            if (this.exitDialog == null) {
                // Built once, and the nickname in the message is read at that moment. A reused
                // dialog therefore keeps the name from its first showing.
                AlertDialogBuilder builder = new AlertDialogBuilder(getContext());
                builder.setTitle("退出");
                builder.setMessage("是否确认退出帐号\"" + AppContext.getLoginHelper().getNickName() + "\"?");
                builder.setPositiveButton("退出", new LogoutListener(this));
                builder.setNegativeButton("取消", new DialogConfirmListener(this));
                builder.setCancelable(true);
                this.exitDialog = builder.create();
            }
            this.exitDialog.show();
        }
    }

    final void dismissExitDialog() {
        if ((this.exitDialog != null) && (this.exitDialog.isShowing()))
            this.exitDialog.dismiss();
    }

    @Override
    public void onEventMainThread(Event event) {
        // Dispatch is by source name. For TAG the params are the formatted cache string from
        // PackageStatsObserver, whatever the what value.
        if (event.source.getName().equals(TAG)) {
            this.cacheSizeView.setText((String) event.params);
        } else if (event.source.getName().equals("AppUpgrade"))
            switch (event.what) {
                case 0:
                    // What 0 is a failed check whose params are an ErrorInfo, and only its message
                    // is logged.
                    ErrorInfo errorInfo = (ErrorInfo) event.params;
                    QZoneLog.error(TAG, "Check Upgrade Failed:" + errorInfo.getMessage());
                    break;
                case 1:
                case 2:
                case 3:
                    ArrayList localArrayList2 = (ArrayList) event.params;
                    // A null or empty result list is ignored, which keeps any earlier upgradeRsp
                    // and label.
                    if ((localArrayList2 != null) && (localArrayList2.size() > 0)) {
                        this.upgradeRsp = ((GetUpgradeInfoRsp) ((BusinessData) localArrayList2.get(0)).extra);
                        QZoneLog.info(TAG, "upgradeRsp.result=" + this.upgradeRsp.result + ",upgradeRsp.version=" + this.upgradeRsp.version);
                        // A nonzero result counts as a newer version: result 1 stores the flag as
                        // true and result 0 stores false. The version number and red dot are saved
                        // either way.
                        TinAppConfig.setNewVersionFlag(this.upgradeRsp.result != 0);
                        TinAppConfig.setNewVersionNum(this.upgradeRsp.version);
                        RedDotManager.getInstance().setSettingRedDot(this.upgradeRsp.result);
                        // With result 0 the label is not reset, so text set by an earlier event
                        // stays on screen.
                        if (this.upgradeRsp.result != 0) {
                            Drawable localDrawable = getResources().getDrawable(SettingDrawables.red_dot);
                            // setCompoundDrawables draws with the drawable's own bounds, so these
                            // are set to its minimum size first. With the default empty bounds it
                            // would not appear.
                            localDrawable.setBounds(0, 0, localDrawable.getMinimumWidth(), localDrawable.getMinimumHeight());
                            this.versionView.setCompoundDrawables(localDrawable, null, null, null);
                            this.versionView.setText("发现新版本");
                        }
                    }
                    break;
            }
        else if ("login".equalsIgnoreCase(event.source.getName()))
            switch (event.what) {
                case 4:
                    QZoneLog.debug(TAG, "login success");
                    // A finished login reveals the exit row and replaces its listener with
                    // RefreshClickListener, even if initViews hid the row.
                    this.rootView.findViewById(SettingViewIds.btn_exit).setVisibility(View.VISIBLE);
                    this.rootView.findViewById(SettingViewIds.btn_exit).setOnClickListener(new RefreshClickListener(this));
                    break;
            }
    }

    public void showUpgradeDialog(String upgradeVersion, String upgradeUrl, String title, String msg, Boolean forceUpgrade) {
        // The dialog activity is started from the application context with the extras below.
        // forceUpgrade is a Boolean, so Java picks the Serializable overload of putExtra and no
        // unboxing happens at this call.
        Intent localIntent = new Intent(AppContext.getApplication(), GlobalActivityDialog.class);
        localIntent.putExtra("extra_new_version_version", upgradeVersion);
        localIntent.putExtra("dialog_type", 3);
        localIntent.putExtra("extra_new_version_msg", msg);
        localIntent.putExtra("extra_new_version_title", title);
        localIntent.putExtra("extra_new_version_url", upgradeUrl);
        localIntent.putExtra("extra_upgrade_force", forceUpgrade);
        localIntent.addFlags(268435456);
        AppContext.getApplication().startActivity(localIntent);
    }
}

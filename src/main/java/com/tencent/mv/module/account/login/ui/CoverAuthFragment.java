/*
 * Drives the sign-in cover screen: it builds a CoverAuthView as the activity's content, wires its
 * three buttons to onAnonyExploreClick, onQqAuthClick and onWechatAuthClick, and plays the cover
 * video. Third-party results arrive as "login" events on the main thread. For what 2 (QQ) and what
 * 3 (WeChat), success goes to the inherited auth flow and failure to onAuthFailed, and the view's
 * loading state is switched to match. What 4, posted by AuthFragment after a successful sign-in,
 * leads to the guide or to the first tab. The login type that AuthFragment saved preselects a
 * button on create and on each resume.
 */
package com.tencent.mv.module.account.login.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.animation.AnimationUtils;

import com.tencent.component.debug.DebugUtils;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.ToastUtils;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.AppDebug;
import com.tencent.mv.common.ChannelInfo;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.debug.ServerSettingActivity;
import com.tencent.mv.module.account.AccountViewIds;
import com.tencent.mv.module.account.AnimRes;
import com.tencent.mv.module.account.LoginVideoRes;
import com.tencent.mv.module.account.IdRes;
import com.tencent.mv.module.account.login.logic.GuideActivity;
import com.tencent.mv.module.account.login.logic.SignActivity;
import com.tencent.mv.module.account.thirdparty.QqAuthManager;
import com.tencent.mv.module.account.thirdparty.WeChatAuthManager;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.wns.WnsClientHolder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class CoverAuthFragment extends AuthFragment
{
    private CoverAuthView authView;
    /**
     * Read from the host intent in onCreate and cleared in onDestroy; while it is true, every
     * onResume fades the login panel in.
     */
    private boolean fadeInOnResume = false;

    public CoverAuthFragment()
    {
        super();
        // keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The superclass may already have sent a signed-in user to the main tab; the view below is
        // built either way.
        super.onCreate(savedInstanceState);

        QZoneLog.info("CoverAuthFragment", "CoverAuthFragment create");
        authView = new CoverAuthView(getActivity());
        // Replaces the host activity's whole content view with the cover layout.
        getActivity().setContentView(authView);
        
        initAuthView();
        // Subscribes to login events 2, 3 and 4 right after the buttons are wired.
        onTabSelected();
        
        fadeInOnResume = getActivity().getIntent().getBooleanExtra(SignActivity.EXTRA_FADE_IN, false);
    }

    protected void initAuthView()
    {
        setNavigateVisible(false);
        setHasOptionsMenu(true);
        // Preselects the last used login button before the click listeners are attached.
        onTabUnselected();
        
        authView.setOnAnonyExploreClickListener(new ExploreClickListener(this));
        authView.setOnQQAuthClickListener(new QqClickListener(this));
        authView.setOnWechatAuthClickListener(new WechatClickListener(this));
        
        authView.setVideo(Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + LoginVideoRes.login_video));
        QZoneLog.debug("CoverAuthFragment", "uri:"+Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + LoginVideoRes.login_video).toString());
    }
    
    private void onTabSelected()
    {
        EventCenter.instance.addUIObserver(this, "login", 2, 3,4);
    }

    protected void onAnonyExploreClick()
    {
        // Each button reports its own click id before the network check, so clicks made without a
        // network are counted too.
        ReportUtils.reportClick("201", "101", "101003");
        
        if (!NetworkUtils.isNetworkAvailable(getActivity()))
        {
            ToastUtils.show(getActivity(), "网络不可用，请检查网络");
            return;
        }
        // The WNS request answers through RegisterResultCallback; only Error is caught here, and
        // it is printed and not rethrown.
        try {
            WnsClientHolder.getInstance().getWnsClient().request(new RegisterResultCallback(this), null);
        }
        catch (Error e)
        {
            e.printStackTrace();
        }
    }

    protected void onQqAuthClick()
    {
        ReportUtils.reportClick("201", "101", "101001");
        
        if (!NetworkUtils.isNetworkAvailable(getActivity()))
        {
            ToastUtils.show(getActivity(), "网络不可用，请检查网络");
            return;
        }
        // A false return means the QQ login could not start; QQ results are handled later in
        // onEventMainThread under what 2.
        if (!QqAuthManager.getInstance(getActivity()).loginWithQq(this))
        {
            ToastUtils.show(getActivity(), "登录异常");
        }
    }
    
    protected void onWechatAuthClick()
    {
        ReportUtils.reportClick("201", "101", "101002");
        
        if (!NetworkUtils.isNetworkAvailable(getActivity()))
        {
            ToastUtils.show(getActivity(), "网络不可用，请检查网络");
            return;
        }
        // Without WeChat the user gets a toast; when loginWithWeChat returns false, nothing is
        // shown or logged.
        if (!WeChatAuthManager.getInstance(getActivity())
                        .isWeChatAvailable())
        {
            ToastUtils.show(getActivity(), "请安装微信！");
            return;
        }
        if (WeChatAuthManager.getInstance(getActivity()).loginWithWeChat())
        {
            QZoneLog.info("CoverAuthFragment", "start to wechat auth");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);

        if (AppDebug.isDebugEnabled())
            inflater.inflate(IdRes.debug_sign, menu);
        else
            inflater.inflate(IdRes.sign, menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the server-setting item is handled here; other items go to the superclass.
        if (item.getItemId() == AccountViewIds.action_sever_setting)
        {
            openServerSettings();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    
    private void onTabUnselected()
    {
        // AuthFragment writes "QQ" or "WX" here after an authorization; the empty default covers
        // the case where none has happened yet.
        String strLastLoginType = AppContext.getPreferencesManager()
                        .getDefaultPreferences().getString("login_last_login_by_what", "");
        if ("QQ".equals(strLastLoginType)) {
            QZoneLog.info("CoverAuthFragment", "last login type QQ:"+strLastLoginType);
            authView.selectQqAuth();
        } else if ("WX".equals(strLastLoginType)) {
            QZoneLog.info("CoverAuthFragment", "last login type WX:"+strLastLoginType);
            authView.selectWechatAuth();
        } else {
            // For an unknown or empty type no button is preselected, and the WeChat button is made
            // visible and unselected if WeChat is available.
            authView.updateWechatButton(false);
            QZoneLog.info("CoverAuthFragment", "LAST_LOGNIN_TYPE_UNKNOW "+strLastLoginType);
        }
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        QZoneLog.debug("CoverAuthFragment", "cover auth onResume");
        // Applied again on every resume, so a login type saved while the screen was away is
        // reflected.
        onTabUnselected();
        if (fadeInOnResume) {
            QZoneLog.debug("CoverAuthFragment", "fisrt time, from welcome video");
            // Fades the login panel with the same animation the activities use for their
            // transitions.
            authView.getLoginPanel().startAnimation(AnimationUtils.loadAnimation(getActivity(), AnimRes.activity_fade_in));
        } else {
            getResultTarget();
        }
        
        authView.resumeVideo();
    }

    private void getResultTarget() {
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        fadeInOnResume = false;
        QZoneLog.debug("CoverAuthFragment", "cover auth onDestroy");
    }
    
    @Override
    public void onEventMainThread(Event event) 
    {
        QZoneLog.info("CoverAuthFragment", "onEventMainThread");
        // Events from other sources are ignored, and the source name is matched without regard to
        // case.
        if ("login".equalsIgnoreCase(event.source.getName()))
        {
            switch (event.what)
            {
                case 2:
                    // QQ params: [0] is a Boolean success flag. On success, [1] is the openid, [2]
                    // the access token and [3] a Long expiresIn; on failure, [1] is an Integer
                    // code and [2] the message. An empty array is ignored.
                    Object[] params = (Object[]) event.params;
                    if (params.length > 0)
                    {
                        boolean success = (Boolean) params[0];
                        if (success)
                        {
                            String qqOpenId = String.valueOf(params[1]);
                            String qqAccessToken = String.valueOf(params[2]);
                            long expiresIn = (Long) params[3];
                            // The spinner replaces the buttons while the backend sign-in runs;
                            // success ends in event 4, which leaves this screen.
                            authView.setLoading(true);
                            onQqAuthSucceed(qqOpenId, qqAccessToken, expiresIn);
                        }
                        else
                        {
                            int errorCode = (Integer) params[1];
                            // A null message becomes "null" through String.valueOf, and
                            // showLoginError treats that like an empty message.
                            String errorMessage = String.valueOf(params[2]);
                            // The buttons come back so the user can try again.
                            authView.setLoading(false);
                            onAuthFailed("qq", errorCode, errorMessage);
                        }
                    }
                    break;
                case 3:
                    // WeChat uses the same layout without token and expiry: [0] success, then
                    // either [1] the openid or [1] an Integer code and [2] the message.
                    Object[] wechatParams = (Object[]) event.params;
                    if (wechatParams.length > 0)
                    {
                        boolean success = (Boolean) wechatParams[0];
                        if (success)
                        {
                            String wechatOpenId = String.valueOf(wechatParams[1]);
                            authView.setLoading(true);
                            onWechatAuthSucceed(wechatOpenId);
                        }
                        else
                        {
                            int errorCode = (Integer) wechatParams[1];
                            String errorMessage = String.valueOf(wechatParams[2]);
                            authView.setLoading(false);
                            onAuthFailed("wechat", errorCode, errorMessage);
                        }
                    }
                    break;
                case 4:
                    // Event 4 is the login-success event posted by AuthFragment.postLoginSuccess.
                    jumpToGuide();
                    break;
            }
        }
    }
    final void jumpToGuide() {
        // The interest guide opens for a user who has not been through it (flag 0; the guide
        // itself stores 1) and, in a debug build run on the LOCAL channel, for every user; the
        // others go to the first tab. Either way this screen finishes.
        int guideFlag = AppContext.getPreferencesManager().getPreferences("CHECK_SHOW_GUIDE", "CHECK_SHOW_GUIDE").getInt("IF_ALREADY_SHOW_GUIDE", 0);
        QZoneLog.debug("CoverAuthFragment", "from sp IF_ALREADY_SHOW_GUIDE flag:" + guideFlag);
        if (DebugUtils.isDebuggable(getContext()) && ChannelInfo.getChannelId(AppContext.getApplication(), "").equals("LOCAL"))
        {
            QZoneLog.debug("CoverAuthFragment", "in debug mode and local run. force to show guide page");
            guideFlag = 0;
        }
        // For example, a stored flag of 1 normally opens tab 0, but the same user on a debuggable
        // LOCAL build sees the guide again.
        if (guideFlag == 0)
        {
            startActivity(new Intent(getActivity(), GuideActivity.class));
        }
        else
        {
            Bundle args = new Bundle();
            TabLauncher.selectTab(0, getActivity(), args);
        }
        finish();
    } 
    
    private void openServerSettings()
    {
        Intent i = new Intent(getActivity(), ServerSettingActivity.class);
        // With CLEAR_TOP, if the settings screen is already in the task, the activities above it
        // are closed instead of stacking another copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}

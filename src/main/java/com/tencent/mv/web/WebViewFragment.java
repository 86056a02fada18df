/*
 * Hosts a plugin-enabled WebView page with a title bar, a share menu and, for one page type, an
 * edit button that opens a report page. onCreateView runs setup in a fixed order: it reads the URL
 * and page type from the arguments, finds the views and configures the WebView and plugin engine
 * (this also lays out the title bar from the URL's _wv flags and starts loading), then sets up the
 * toolbar, builds the share menu, wires the share button and writes login cookies. The listener
 * classes in this package read and write its package-private fields, such as titleBar, titleView,
 * share, moreMenu and menuActionHandler. Pause and resume are forwarded to the WebView, and
 * onDestroy tears down the plugin engine, the WebView and every cookie. File-chooser results
 * arrive in onActivityResult with request code 1, and each result is delivered to whichever upload
 * callback is pending.
 */
package com.tencent.mv.web;

import GARNERIX.Share;
import GARNERIX.ShareBody;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.mobileqq.webviewplugin.AuthorizeConfig;
import com.tencent.mobileqq.webviewplugin.PluginInfo;
import com.tencent.mobileqq.webviewplugin.PluginRuntime;
import com.tencent.mobileqq.webviewplugin.PluginWebViewClient;
import com.tencent.mobileqq.webviewplugin.WebViewPlugin;
import com.tencent.mobileqq.webviewplugin.WebViewPluginConfig;
import com.tencent.mobileqq.webviewplugin.WebViewPluginContainer;
import com.tencent.mobileqq.webviewplugin.WebViewPluginEngine;
import com.tencent.mv.account.LoginUserSig;
import com.tencent.mv.base.ui.ClickableFragment;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.AppVersion;
import com.tencent.mv.common.ChannelInfo;
import com.tencent.mv.detail.ShareToastListener;
import com.tencent.mv.common.DrawableRes;
import com.tencent.mv.common.LayoutIds;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.common.util.DeviceUtils;
import com.tencent.mv.common.util.ScreenUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.display.StatusBarHelper;
import com.tencent.mv.util.ui.ToolbarHelper;
import com.tencent.mv.web.plugin.WebDataApiPlugin;
import com.tencent.mv.web.plugin.WebUIApiPlugin;
import com.tencent.mv.widget.more_menu.MoreGridMenu;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.tauth.IUiListener;
import com.tencent.upload.utils.HexUtils;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class WebViewFragment extends ClickableFragment implements WebViewPluginContainer {
    /**
     * Found in getResultTarget; onResume, onPause and onKeyDown use it without a null check, so
     * they rely on onCreateView having run.
     */
    private TouchWebView webView;
    protected WebViewPluginEngine pluginEngine;
    private String url;
    protected ImageView backButton;
    protected TextView titleView;
    /**
     * Comes from the PAGE_TYPE argument, with a default of 0. A value of 1 selects the edit-button
     * layout, and any other value lets the _wv flags decide.
     */
    private int pageType = 0;
    /**
     * The pixel top margin last applied by checkRequestCode; its negation becomes the WebView's
     * maximum pull-down offset.
     */
    private int toolbarOffset = 0;

    /**
     * Pending file-chooser callbacks, not assigned in this class. Each one gets a single result in
     * onActivityResult and is then set to null.
     */
    ValueCallback<Uri> uploadCallback;
    ValueCallback<Uri[]> uploadCallbackMulti;
    /**
     * Receives the share-target index (0 to 4) from ShareMenuItemListener; null means share taps
     * are ignored.
     */
    public OffsetCallback menuActionHandler;
    View rootView;
    View titleBar;
    /**
     * Handed to the menu on every share-button click. It is set through setShare or filled with
     * defaults by applyNavigateVisible.
     */
    Share share;
    MoreGridMenu moreMenu;
    String shareTitle;
    private View.OnClickListener shareClickListener;
    /**
     * Inserted into the plugin engine in getResultTarget, which gives page script the ui and data
     * plugin APIs.
     */
    private PluginInfo[] pluginInfos = new PluginInfo[]{new PluginInfo(WebUIApiPlugin.class, "ui", "WebUIApi", "1.0"), new PluginInfo(WebDataApiPlugin.class, "data", "WebDataApi", "1.0")};
    private IUiListener uiListener = new ShareToastListener(null);
    static final String TAG = WebViewFragment.class.getSimpleName();

    public WebViewFragment() {
        // Dalvik verification hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(LayoutIds.web_view, container, false);
        // The order matters. getResultTarget needs the url and pageType read here, and its own
        // layout step needs titleBar and titleView, which it finds first. deliverResult runs after
        // initMoreMenu.
        this.onTabUnselected();
        this.getResultTarget();
        this.initToolbar();
        this.initMoreMenu();
        this.deliverResult();
        // The cookies are written here, after getResultTarget has already issued loadUrl.
        this.registerListeners();
        return this.rootView;
    }

    /**
     * When arguments exist, KEY_URL must be present, because startsWith is called on it directly.
     * Without arguments, url stays null and pageType stays 0.
     */
    private void onTabUnselected() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.url = bundle.getString("KEY_URL");
            if (!this.url.startsWith("http://") && !this.url.startsWith("https://")) {
                this.url = "http://" + this.url.trim();
            } else {
                this.url = this.url.trim();
            }

            this.pageType = bundle.getInt("PAGE_TYPE", 0);
        }

        QZoneLog.info(TAG, "url=" + this.url);
    }

    private void getResultTarget() {
        this.webView = (TouchWebView) this.rootView.findViewById(ViewIds.WebViewContainer);
        this.webView.setDownloadListener(new WebDownloadListener(this));
        this.titleBar = this.rootView.findViewById(ViewIds.title_layout);
        this.titleView = (TextView) this.rootView.findViewById(ViewIds.toolbarTitle);
        FragmentActivity activity = this.getActivity();
        // With no activity, no plugin engine or clients are created and nothing is loaded.
        // pluginEngine then stays null, which onDestroy checks.
        if (activity != null) {
            this.pluginEngine = new WebViewPluginEngine(WebViewPluginConfig.DEFAULT, new PluginRuntime(this.webView, activity));
            this.pluginEngine.insertPlugins(this.pluginInfos);
            this.webView.setWebViewClient(new PluginWebViewClient(this.pluginEngine));
            this.webView.setWebChromeClient(new PluginChromeClient(this, this.pluginEngine));
            WebSettings settings = this.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            String userAgent = settings.getUserAgentString();
            // Pages see the default user agent followed by the JS SDK tag, the platform, and the
            // app tag with the channel's SDK tag.
            settings.setUserAgentString(userAgent + " QQJSSDK/1.3.0 Android MVShow/" + ChannelInfo.getSdkTag());
            settings.setDomStorageEnabled(true);
            QZoneLog.debug(TAG, "title:" + this.webView.getTitle() + ",UA:" + this.webView.getSettings().getUserAgentString());
            // Selects TinAuthorizeConfig as the authorize-config class used by the plugin library.
            AuthorizeConfig.setClass(TinAuthorizeConfig.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Removes the searchBoxJavaBridge_ object that some older WebView builds expose to
                // page script. removeJavascriptInterface exists only from API 11, hence the
                // version check.
                this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
            }

            // Lays out the title bar and share button from pageType and the _wv flags before the
            // page starts loading.
            this.unregisterListeners();
            this.webView.clearHistory();
            this.webView.loadUrl(this.url);
            StatusBarHelper.setStatusBarBackground(this.getActivity(), DrawableRes.bg_status_bar);
        }
    }

    /**
     * Writes an id cookie and a token cookie for two hosts, based on the current login. Login type
     * 3 and type 1 use different cookie-name prefixes with the same open id and access token. With
     * no login sig (type -1) or any other type, nothing is written, but the store is still synced.
     */
    public void registerListeners() {
        QZoneLog.debug(TAG, "initcookie");
        // createInstance must run before the CookieSyncManager.getInstance() call below, which
        // throws otherwise.
        CookieSyncManager.createInstance(AppContext.getApplication());
        CookieManager cookieManager = CookieManager.getInstance();
        LoginUserSig sig = AppContext.getLoginUserSig();
        int loginType;
        if (sig == null) {
            loginType = -1;
        } else {
            loginType = sig.getLoginType();
        }

        String idCookie;
        String tokenCookie;
        if (loginType == 3) {
            QZoneLog.debug(TAG, "initcookie loginType QQ");
            idCookie = String.format("get_qq_id=%s", AppContext.getLoginHelper().getOpenId());
            tokenCookie = String.format("get_qq_token=%s", AppContext.getLoginHelper().getAccessToken());
            cookieManager.setCookie("pages.example", idCookie);
            cookieManager.setCookie("pages.example", tokenCookie);
            cookieManager.setCookie("service.example", idCookie);
            cookieManager.setCookie("service.example", tokenCookie);
            QZoneLog.info(TAG, "arg1=" + idCookie);
        } else if (loginType == 1) {
            QZoneLog.debug(TAG, "initcookie loginType wechat");
            idCookie = String.format("get_wechat_id=%s", AppContext.getLoginHelper().getOpenId());
            tokenCookie = String.format("get_wechat_token=%s", AppContext.getLoginHelper().getAccessToken());
            cookieManager.setCookie("pages.example", idCookie);
            cookieManager.setCookie("pages.example", tokenCookie);
            cookieManager.setCookie("service.example", idCookie);
            cookieManager.setCookie("service.example", tokenCookie);
            QZoneLog.info(TAG, "arg1=" + idCookie);
        }

        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onResume() {
        QZoneLog.debug(TAG, "onResume");
        super.onResume();
        // From API 11, WebView.onResume is public; older versions reach it by reflection, and a
        // failure there is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.webView.onResume();
        } else {
            try {
                Class.forName("android.webkit.WebView").getMethod("onResume", (Class[]) null)
                        .invoke(this.webView, (Object[]) null);
            } catch (Exception e) {
                LegacyLogUtils.error(TAG, "reflection call android.webkit.WebView onResume exception");
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: direct call from API 11, reflection before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.webView.onPause();
        } else {
            try {
                Class.forName("android.webkit.WebView").getMethod("onPause", (Class[]) null)
                        .invoke(this.webView, (Object[]) null);
            } catch (Exception e) {
                LegacyLogUtils.error(TAG, "reflection call android.webkit.WebView onPause exception");
            }
        }

    }

    @Override
    public void onDestroy() {
        QZoneLog.debug(TAG, "onDestroy");
        super.onDestroy();
        // pluginEngine is null when getResultTarget found no activity; webView is null if
        // onCreateView never ran.
        if (this.pluginEngine != null) {
            this.pluginEngine.onDestroy();
        }

        if (this.webView != null) {
            this.webView.clearHistory();
            this.webView.removeAllViews();
            this.webView.destroy();
            CookieSyncManager.createInstance(AppContext.getApplication());
            // Clears every cookie in the app's WebView store, not only the login cookies set in
            // registerListeners.
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history while there is any. On the first page it returns
        // false without calling super; every other key goes to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (this.webView.canGoBack()) {
                        this.webView.goBack();
                        return true;
                    }
                    return false;
                default:
                    break;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh, forward and back act on the WebView, and the call still falls through to super,
        // whose result is returned.
        int itemId = item.getItemId();
        if (itemId == ViewIds.refreshpage) {
            this.webView.reload();
        } else if (itemId == ViewIds.goforward) {
            this.webView.goForward();
        } else if (itemId == ViewIds.goback) {
            this.webView.goBack();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Called from onCreateView and again by MoreButtonClickListener while moreMenu is null. If the
     * constructor throws, moreMenu stays null and no items are added; otherwise five share items
     * get ids 1 to 5.
     */
    final void initMoreMenu() {
        try {
            this.moreMenu = new MoreGridMenu(this.getActivity());
        } catch (Exception e) {
            QZoneLog.error(TAG, "initGridMenu error");
            this.moreMenu = null;
        }

        if (this.moreMenu != null) {
            this.moreMenu.addShareItem(1, "QQ空间");
            this.moreMenu.addShareItem(2, "QQ");
            this.moreMenu.addShareItem(3, "微信");
            this.moreMenu.addShareItem(4, "朋友圈");
            this.moreMenu.addShareItem(5, "微博");
        }

    }

    private void initToolbar() {
        // The back button is always made visible and leaves the activity through
        // BackClickListener.
        ToolbarHelper.setup(this.rootView.findViewById(ViewIds.mv_toolbar));
        this.backButton = (ImageView) this.rootView.findViewById(ViewIds.backBtn);
        this.backButton.setVisibility(View.VISIBLE);
        this.backButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Chooses the title-bar layout. pageType 1 hides the share button and shows the edit button
     * wired to ShareClickListener. Otherwise, the _wv query parameter is read as a decimal bit
     * mask. Bit 2 hides the share button. Bit 0x1000000 turns the bar into a transparent overlay
     * that fades in on scroll; without it, the WebView gets ScrollingViewBehavior and is laid out
     * below the app bar.
     */
    public void unregisterListeners() {
        String wvParam;
        TextView editButton;
        if (1 == this.pageType) {
            this.rootView.findViewById(ViewIds.bar_right_button_share).setVisibility(View.GONE);
            editButton = (TextView) this.rootView.findViewById(ViewIds.editBtn);
            editButton.setText("我要吐槽");
            editButton.setVisibility(View.VISIBLE);
            editButton.setOnClickListener(new ShareClickListener(this));
        } else if (this.url == null) {
            QZoneLog.error(TAG, "url is null");
        } else {
            Uri uri = Uri.parse(this.url);
            wvParam = uri.getQueryParameter("_wv");
            QZoneLog.debug(TAG, "_wv in url=" + wvParam);
            int wvFlags = 0;

            try {
                // A missing or non-numeric _wv (parseInt(null) included) throws here and leaves
                // the mask at 0, which means the share button is shown and the normal layout is
                // used. Example: _wv=16777218 is 0x1000002, so both bits are set.
                wvFlags = Integer.parseInt(wvParam);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if ((wvFlags & 2) != 0) {
                this.rootView.findViewById(ViewIds.bar_right_button_share).setVisibility(View.GONE);
            } else {
                this.rootView.findViewById(ViewIds.bar_right_button_share).setVisibility(View.VISIBLE);
            }

            if ((wvFlags & 0x1000000) != 0) {
                // The -150 dp top margin pulls the WebView up under the title bar. setMaxOffset
                // gets the negated margin, so a margin of -300 px gives 300.
                this.checkRequestCode(-150);
                this.webView.setPullDownEnable(true);
                this.webView.setMaxOffset(-this.toolbarOffset);
                this.setScrollListener();
            } else {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) this.webView.getLayoutParams();
                layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
                this.webView.requestLayout();
            }
        }

    }

    private void checkRequestCode(int offsetDp) {
        // The bar background and title start fully transparent; ScrollChangeListener fades them in
        // later.
        this.titleBar.getBackground().setAlpha(0);
        this.titleView.setAlpha(0.0F);
        // With 0, only the transparency is applied. Otherwise the offset is converted to px,
        // applied as the top margin only when it differs (which avoids a needless relayout), and
        // recorded in toolbarOffset.
        if (offsetDp != 0) {
            int offsetPx = ScreenUtils.dpToPx(offsetDp);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) this.webView.getLayoutParams();
            if (layoutParams.topMargin != offsetPx) {
                layoutParams.topMargin = offsetPx;
                this.webView.requestLayout();
                this.webView.postInvalidate();
            }

            if (this.toolbarOffset != offsetPx) {
                this.toolbarOffset = offsetPx;
            }
        }

    }

    private void setScrollListener() {
        this.webView.setOnCustomScroolChangeListener(new ScrollChangeListener(this));
    }

    private void deliverResult() {
        // Wires the share button; unregisterListeners sets whether that button is visible.
        this.shareClickListener = new MoreButtonClickListener(this);
        this.rootView.findViewById(ViewIds.bar_right_button_share).setOnClickListener(this.shareClickListener);
    }

    @Override
    public int startActivityForResult(WebViewPlugin plugin, Intent intent, byte requestCode) {
        // Plugin launches go through the plugin library with a byte request code; their results
        // return through onActivityResult.
        return WebViewPlugin.startPluginActivity(this.getActivity(), plugin, intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the file chooser. A URI is passed only when data exists and resultCode
        // is -1 (Activity.RESULT_OK); otherwise null is passed, so the page's callback is still
        // answered. The single-URI callback takes precedence over the multi one. Any other code
        // goes to the plugin engine.
        if (requestCode == 1) {
            Uri result = null;
            if (data != null && resultCode == -1) {
                result = data.getData();
            }

            if (this.uploadCallback != null) {
                this.uploadCallback.onReceiveValue(result);
                this.uploadCallback = null;
            } else if (this.uploadCallbackMulti != null) {
                this.handleFileChooserResult(requestCode, resultCode, data);
            }
        } else if (!WebViewPlugin.handleActivityResult(this.pluginEngine, requestCode, resultCode, data)) {
            ;
        }

    }

    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        Uri[] results = null;
        // With code 1 and a pending multi callback, that callback is always invoked once and then
        // cleared. It gets null on cancel or when there is no data.
        if (requestCode == 1 && this.uploadCallbackMulti != null) {
            if (resultCode == -1) {
                if (data == null) {
                    results = null;
                } else {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // When ClipData is present, every picked item's URI is returned; for example,
                    // a two-file pick gives a two-element array. A single pick with no ClipData
                    // gives one URI parsed from getDataString.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];

                        for (int index = 0; index < clipData.getItemCount(); ++index) {
                            ClipData.Item item = clipData.getItemAt(index);
                            results[index] = item.getUri();
                        }
                    }

                    if (clipData == null && dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }

            this.uploadCallbackMulti.onReceiveValue(results);
            this.uploadCallbackMulti = null;
        }

    }

    public void setShare(Share share) {
        // Replaces the share payload; the next share-button click hands it to the menu.
        this.share = share;
    }

    final void applyNavigateVisible() {
        // Builds a default only when no share was set. Its url is the page URL, and bodies under
        // keys 0 to 3 all use shareTitle as title. Only key 0 gets a description (a fixed prefix
        // followed by the URL); the other keys get an empty string.
        if (this.share == null) {
            Share defaultShare = new Share();
            defaultShare.url = this.url;
            Map<Integer, ShareBody> bodies = new HashMap<>();

            for (int channel = 0; channel < 4; ++channel) {
                ShareBody body = new ShareBody();
                body.title = this.shareTitle;
                body.desc = "";
                if (channel == 0) {
                    body.desc = "了解详情:" + this.url;
                } else {
                    body.desc = "";
                }

                bodies.put(channel, body);
            }

            defaultShare.shareBodyMap = bodies;
            this.share = defaultShare;
        }
    }

    /**
     * Builds the report URL that ShareClickListener opens. The token is the MD5 hex digest of the
     * open id followed by the key string. The open id, nickname, HTML-escaped avatar URL and token
     * are URL-encoded into a query string, which is DES-encrypted and hex-encoded into the data
     * parameter. Client and OS info, app version, network type, IMEI, uid with device model, and
     * _wv=2 are then appended.
     */
    final String applyNavigationMode() {
        byte[] keyBytes = "YOUR_DES_KEY".getBytes();
        String openId = AppContext.getLoginHelper().getOpenId();
        String token = "";
        String salted = openId + "" + new String(keyBytes);

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(salted.getBytes());
            // If MD5 is unavailable, the exception is swallowed and the token stays empty.
            token = HexUtils.bytesToHex(digest.digest());
        } catch (Exception e) {
            ;
        }

        String query = "";

        try {
            query = "openid=" + URLEncoder.encode(AppContext.getLoginHelper().getOpenId(), "UTF-8");
            query = query + "&nickname=" + URLEncoder.encode(AppContext.getLoginHelper().getNickname(), "UTF-8");
            query = query + "&headimgurl=" + URLEncoder.encode(TextUtils.htmlEncode(AppContext.getLoginHelper().getAvatarUrl()), "UTF-8");
            query = query + "&token=" + URLEncoder.encode(token, "UTF-8");
        } catch (Exception e) {
            ;
        }

        String encrypted = encryptDes("YOUR_DES_KEY", query.getBytes());
        String prefix = "https://support.qq.com/embed/app/YOUR_APP_ID?data=" + encrypted + "&clientInfo=企鹅MV&osVersion=" + Build.VERSION.SDK_INT + "&clientVersion=" + AppVersion.getVersionName() + "&os=Android&netType=";
        String netType;
        // netType is 1 on Wi-Fi and 2 in every other case, including when there is no connection.
        if (NetworkUtils.isWifi(AppContext.getApplication())) {
            netType = "1";
        } else {
            netType = "2";
        }

        // _wv=2 is the flag that unregisterListeners reads to hide the share button.
        String reportUrl = prefix + netType + "&imei=" + DeviceUtils.getImei(AppContext.getApplication()) + "&customInfo=" + AppContext.getLoginHelper().getUid() + "|" + Build.MODEL + "&_wv=2";
        return reportUrl;
    }

    /**
     * Encrypts with the provider's default transformation for "DES" and returns the ciphertext as
     * hex. DESKeySpec uses the first 8 bytes of the key and throws if there are fewer. Any failure
     * is logged and produces an empty string, which leaves the data parameter empty.
     */
    private static String encryptDes(String key, byte[] data) {
        String result = "";

        try {
            SecureRandom random = new SecureRandom();
            DESKeySpec keySpec = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, secretKey, random);
            result = HexUtils.bytesToHex(cipher.doFinal(data));
        } catch (Exception e) {
            QZoneLog.error(TAG, "Des encrypt failed,", e);
        }

        return result;
    }

}

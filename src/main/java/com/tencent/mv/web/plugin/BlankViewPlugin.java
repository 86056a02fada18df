/*
 * Watches page events from the web view host and drives the BlankView overlay in the web fragment:
 * loading and backend error events show it, and a finished event hides it. lastType remembers the
 * previous event so that a finished load does not clear an error screen. getWebFragment finds the
 * fragment through the host activity, and the error overlay gets a ReloadClickListener so that
 * tapping it reloads the page.
 */
package com.tencent.mv.web.plugin;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebView;

import com.tencent.mobileqq.webviewplugin.WebViewPlugin;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.StringIds;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.web.WebViewFragment;
import com.tencent.mv.widget.blankView.BlankView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * [WebView插件，监听页面状态，显示加载中、后台错误等蒙版页]<br/>
 */
public class BlankViewPlugin extends WebViewPlugin {
    /**
     * Holds the last event id handled (0, 1 or 2), or -1 before any event. It is updated even when
     * no blank view was found.
     */
    int lastType = -1;

    // eventId: 2 backend error, 0 loading, 1 finished
    @Override
    protected boolean handleEvent(String url, int eventId, Map<String, Object> map) {

        QZoneLog.debug(TAG, "handleEvent url:" + url + ",type:" + eventId);

        if (eventId == 2) {
            if (getWebFragment() != null && getWebFragment().getView() != null) {
                BlankView blankView = (BlankView) getWebFragment().getView().findViewById(ViewIds.blankView);

                WebView webView = PluginHost.getWebView();

                if (blankView != null) {
                    blankView.show(3,
                            AppContext.getResources().getString(StringIds.backend_error_text),
                            AppContext.getResources().getString(StringIds.backend_error_sub_text),
                            "", 0, 0);

                    QZoneLog.debug(TAG, "blankview TYPE_BACKEND_ERROR VISIBLE");
                    blankView.setVisibility(View.VISIBLE);
                    // Tapping the error overlay reloads the WebView that was captured when this
                    // event arrived.
                    blankView.setOnClickListener(new ReloadClickListener(this,webView));
                }
            }
            lastType = 2;
            return true;
        } else if (eventId == 0) {
            if (getWebFragment() != null && getWebFragment().getView() != null) {
                BlankView blankView = (BlankView) getWebFragment().getView().findViewById(ViewIds.blankView);

                if (blankView != null) {
                    blankView.show(5,
                            "", "", "", 0, 0);
                    QZoneLog.debug(TAG, "blankview TYPE_LOADING VISIBLE");
                    blankView.setVisibility(View.VISIBLE);
                }
            }
            lastType = 0;
            return true;
        } else if (eventId == 1) {

            if (getWebFragment() != null && getWebFragment().getView() != null) {

                BlankView blankView = (BlankView) getWebFragment().getView().findViewById(ViewIds.blankView);
                QZoneLog.debug(TAG, "last_type:" + lastType);

                // Hides the overlay only after a load that did not end in error. Events 0 then 1
                // hide it, while 2 then 1 keep the error shown. A first 1 with lastType -1 also
                // hides it, and a repeated 1 does nothing.
                if (blankView != null && lastType != 2 && lastType != 1) {
                    QZoneLog.debug(TAG, "blankview GONE");
                    blankView.setVisibility(View.GONE);
                }
            }
            lastType = 1;
            return true;
        }

        // Other event ids are reported as handled without touching the overlay or lastType.
        return true;
    }

    /**
     * Returns the first WebViewFragment in the host activity's support fragment manager, visible
     * or not. It returns null when the activity is not a FragmentActivity or holds no such
     * fragment. Each call rescans the manager, including the repeated calls inside handleEvent.
     */
    public WebViewFragment getWebFragment() {
        if (PluginHost.getActivity() instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) PluginHost.getActivity()).getSupportFragmentManager();
            List<Fragment> fragments = new ArrayList<Fragment>();
            for(Fragment fragment : manager.getFragments()) {
                if(fragment != null && fragment instanceof WebViewFragment) {
                    return (WebViewFragment)fragment;
                }
            }
        }

        return null;
    }
}

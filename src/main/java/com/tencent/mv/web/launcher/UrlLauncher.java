/*
 * Opens a URL in a web page, either as a WebViewFragment inside the tab host when TabLauncher is
 * initialized and available, or as a new MVWebViewActivity, passing the URL under KEY_URL.
 */
package com.tencent.mv.web.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.proxy.web.WebProxyInterface;
import com.tencent.mv.web.MVWebViewActivity;
import com.tencent.mv.web.WebViewFragment;

/**
 * [url open proxy implementation]<br/>
 */
public class UrlLauncher extends WebProxyInterface {
    private static final String TAG = UrlLauncher.class.getSimpleName();

    @Override
    public void openUrl(Context context, String url) {
        openUrl(context, url, new Bundle());
    }

    @Override
    public void openUrl(Context context, String url, Bundle bundle) {
        if (TabLauncher.isInitialized() && TabLauncher.getInstance().isAvailable(context)) {
            // A null bundle is replaced here, but a non-null one is changed in place, so the
            // caller's bundle gains KEY_URL.
            bundle = bundle == null ? new Bundle() : bundle;
            bundle.putString("KEY_URL", url);
            TabLauncher.getInstance().openFragment(WebViewFragment.class.getName(), bundle);
        } else {
            Intent webIntent = new Intent(context, MVWebViewActivity.class);
            if (bundle != null) {
                webIntent.putExtras(bundle);
            }
            // This comes after putExtras so the given URL overrides any KEY_URL already in the
            // bundle.
            webIntent.putExtra("KEY_URL", url);
            context.startActivity(webIntent);
        }
    }

}

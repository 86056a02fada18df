/*
 * Drives QQ login through the SDK's Tencent object, which TencentInstanceHolder builds from the
 * application context. loginWithQq starts the login, and handleQqLoginData feeds the returned
 * Intent back to the SDK. Both use the same QqAuthListener, which posts the outcome as events, so
 * a true return only means the call was made without throwing.
 */
package com.tencent.mv.module.account.thirdparty;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.component.utils.LazyValue;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.common.util.PackageUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public final class QqAuthManager {
    private static final LazyValue<QqAuthManager, Context> managerHolder = new QqAuthManagerHolder();

    private final Context appContext;

    private final LazyValue<Tencent, Context> tencentHolder = new TencentInstanceHolder(this);

    private final IUiListener authListener = new QqAuthListener(this);

    QqAuthManager(Context appContext) {
        // Keeping the application context means the manager does not hold on to the Context it was
        // first requested with, such as an Activity.
        this.appContext = appContext.getApplicationContext();
    }

    public Tencent getTencent() {
        return tencentHolder.get(appContext);
    }

    public boolean loginWithQq(Fragment fragment) {
        boolean succeed = false;
        try {
            Tencent tencent = getTencent();
            // Logging out first makes each call start a fresh login with scope all.
            tencent.logout(appContext.getApplicationContext());
            tencent.login(fragment, "all", authListener);
            succeed = true;
        } catch (Throwable throwable) {
            QZoneLog.warn("QQAPI", "fail to auth with QQ", throwable);
        }
        return succeed;
    }

    public boolean handleQqLoginData(Intent intent) {
        boolean succeed = false;
        try {
            Tencent tencent = getTencent();
            tencent.handleLoginData(intent, authListener);
            succeed = true;
        } catch (Throwable throwable) {
            QZoneLog.warn("QQAPI", "fail to auth with QQ", throwable);
        }
        return succeed;
    }

    public boolean isQqInstalled() {
        return PackageUtils.isPackageInstalled(appContext, "com.tencent.mobileqq");
    }

    public static QqAuthManager getInstance(Context context) {
        return managerHolder.get(context);
    }
}

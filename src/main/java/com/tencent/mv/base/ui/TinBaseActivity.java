package com.tencent.mv.base.ui;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewConfiguration;

import com.tencent.component.account.login.LoginManager.LoginStatus;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.Event.EventRank;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.mv.account.TinAccount;
import com.tencent.mv.base.business.TaskListener;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.NetworkEngineNames;
import com.tencent.mv.common.init.LoginInitializer;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.reflect.Field;

/**
 * Activity基类：检查登录状态，并将Fragment跳转到对应的容器Activity；
 */
public class TinBaseActivity extends BaseHostActivity implements Observer, TaskListener {

    static {
        Class<?> cls = NotDoVerifyClasses.class;
    }

    /**
     * Each instance has its own receiver. It is registered on the first onResume and unregistered
     * in onDestroy.
     */
    protected BroadcastReceiver exitReceiver = new ExitAppReceiver(this);
    private boolean exitReceiverRegistered;
    private boolean loginCheckPending;

    private Bundle savedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LegacyLogUtils.info("TinBaseActivity", "TinBaseActivity onCreate");
        // The login check runs before super.onCreate. When it fails, the saved state is emptied,
        // so the superclass restores no fragment or view state from the previous session.
        // If login failed, this may be the emptied bundle rather than null.
        savedState = savedInstanceState;
        boolean loginOk = checkLogin(savedInstanceState);
        if (!loginOk && savedInstanceState != null) {
            savedInstanceState.clear();
        }
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, once the activity's context is ready for
        // ViewConfiguration.get.
        disablePermanentMenuKey();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (loginCheckPending) {
            loginCheckPending = false;
            requestLogin();
        }
        if (!exitReceiverRegistered) {
            IntentFilter exitFilter = new IntentFilter();
            exitFilter.addAction("GET_WHAT_LOGOUT_FINISH");
            exitFilter.addAction("GET_WHAT_EXIT_APP");
            // Only broadcasts from senders holding the permission are delivered. Registration
            // happens on the first resume only.
            registerReceiver(exitReceiver,exitFilter, "com.tencent.mv.permission.exit",null);
            exitReceiverRegistered = true;
        }
    }

    @Override
    protected void onDestroy() {
        EventCenter.instance.removeObserver(this);

        // 取消注册Receiver
        if (exitReceiver != null) {
            // Unregistering throws if the receiver was never registered; the error is swallowed
            // and the field stays non-null. Nulling it stops a second unregister attempt.
            try {
                unregisterReceiver(exitReceiver);
                exitReceiver = null;
            } catch (Throwable ignored) {
            }
        }
        super.onDestroy();
    }

    /**
     * @return true login ok or has pending.
     */
    public boolean checkLogin(Bundle savedInstanceState) {
        boolean ok = false;
        LoginStatus status = AppContext.getAccountManager().getLoginStatus();
        if (status == LoginStatus.LOGIN_SUCCEED) {
            ok = true;
        } else if (status == LoginStatus.LOGIN_PENDING) {
            ok = true;
        } else {
            TinAccount account = AppContext.getLoginHelper().getCurrentAccount();
            if (account == null || account.getExtras().getBoolean("auto_login", false)
                    || !LoginInitializer.getInstance().performAutoLogin(true)) {
                //
                // 尝试login
                //
                ok = false;
                requestLogin();
            } else {
                ok = true;
            }
        }

        return ok;
    }

    /**
     * 通知需要登录或重新登录；
     */
    private void requestLogin() {
        // The event code depends only on whether savedState is set: 11 when it is, 12 otherwise.
        if (savedState != null) {
            EventCenter.instance.post(new EventSource(NetworkEngineNames.networkEngineClassName),
                    11, EventRank.NORMAL);
            LegacyLogUtils.info("TinBaseActivity", "need to re-login");
        } else {
            EventCenter.instance.post(new EventSource(NetworkEngineNames.networkEngineClassName),
                    12, EventRank.NORMAL);
            LegacyLogUtils.info("TinBaseActivity", "need to login");
        }
    }

    /**
     * These Observer callbacks are empty; subclasses override the ones they need.
     */
    @Override
    public void onEventMainThread(Event msg) {

    }

    @Override
    public void onEventPostThread(Event msg) {

    }

    @Override
    public void onEventBackgroundThread(Event msg) {

    }

    @Override
    public void onEventAsync(Event msg) {

    }

    /**
     * This clears the private sHasPermanentMenuKey flag so the action bar behaves as on devices
     * without a hardware menu key. Any reflection failure is ignored and leaves the default
     * behaviour.
     */
    private void disablePermanentMenuKey() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
        }
    }


    /**
     * This is final so every transaction in this hierarchy, including those made in
     * BaseHostActivity.startFragmentWithIntent, is a TinFragmentTransaction.
     */
    @Override
    public final FragmentTransaction getFragmentTransaction() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return TinFragmentTransaction.createTransaction(fragmentManager);
    }


    /**
     * 完成自动跳转的功能；
     */
    @Override
    protected final void startFragmentWithIntent(Intent intent, boolean disallowBackStack) {
        // If the target class is a TinBaseFragment subclass whose container differs from this
        // activity, a new container activity is started. Otherwise the fragment is placed here. An
        // unknown or missing name falls to the superclass, which throws on an empty name.
        String className = getTargetClassName(intent);
        Class<? extends TinBaseFragment> fragmentClass = loadFragmentClass(className);
        Class<?> container = fragmentClass != null ? TinBaseFragment.getContainerClass(fragmentClass) : null;
        if (container != null && container != getClass()) {
            //
            // 自动实现指定fragment跳转；
            //
            intent.setClass(this, container);
            // The container activity reads this extra in createFragment; the rest of the original
            // extras travel with the intent.
            intent.putExtra(TinContainerActivity.EXTRA_FRAGMENT, className);
            startActivity(intent);
        } else {
            super.startFragmentWithIntent(intent, disallowBackStack);
        }

    }

    /**
     * 获取Intent对应的class名；
     */
    private static String getTargetClassName(Intent intent) {
        ComponentName cn = intent != null ? intent.getComponent() : null;
        return cn != null ? cn.getClassName() : null;
    }


    /**
     * Returns null for a null name, an unloadable class, or a class not assignable to
     * TinBaseFragment. Every error is swallowed. Class.forName also initialises the class.
     */
    private static Class<? extends TinBaseFragment> loadFragmentClass(String className) {
        try {
            Class<? extends TinBaseFragment> rootClass = TinBaseFragment.class;
            Class<?> fragmentClass = Class.forName(className);
            if (rootClass.isAssignableFrom(fragmentClass)) {
                // This unchecked cast is sound because of the isAssignableFrom check above.
                return (Class<? extends TinBaseFragment>) fragmentClass;
            }
        } catch (Throwable e) {
        }
        return null;
    }

}

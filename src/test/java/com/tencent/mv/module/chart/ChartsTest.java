package com.tencent.mv.module.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.base.AppGlobals;
import com.tencent.base.HostInterface;
import com.tencent.base.ReportSession;
import com.tencent.mv.base.ui.BaseHostActivity;
import com.tencent.component.account.login.LoginBasic;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.init.NetworkInitializer;
import com.tencent.mv.stub.backend.MvBackend;
import com.tencent.mv.stub.server.WnsStubServer;
import com.tencent.mv.view.module.chart.vm.dialog.RuleDialog;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.mv.wns.WnsClientHolder;
import com.tencent.wns.client.WnsClient;
import com.tencent.wns.service.WnsMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import GARNERIX.Chart;

/**
 * The charts tab against the WNS server stand-in: the chart list, a chart's ranked videos and its next page, the
 * rules dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChartsTest {
    WnsStubServer server;
    AppCompatActivity activity;

    public static class Host extends BaseHostActivity {
        @Override
        protected void onCreate(Bundle state) {
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(state);
            FrameLayout root = new FrameLayout(this);
            root.setId(android.R.id.content + 1);
            setContentView(root);
        }
    }

    @Before
    public void setUp() throws Exception {
        AppGlobals.initialize(RuntimeEnvironment.getApplication(), new HostInterface() {
            public void logDebug(String string) {
            }

            public void logInfo(String tag, String message) {
            }

            public void logError(String tag, String message) {
            }

            public int getLogLevel() {
                return 0;
            }

            public ReportSession getReportSession() {
                return null;
            }
        });
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        // The host's part: Robolectric has no EGL, so the covers' one-time GL texture query is taken as done.
        java.lang.reflect.Field texture = MVCoverImageView.class.getDeclaredField("maxTextureSize");
        texture.setAccessible(true);
        texture.setInt(null, -1);
        NetworkInitializer.init(RuntimeEnvironment.getApplication());
        server = WnsStubServer.start(0, MvBackend.fromShippedData());
        IBinder binder = Robolectric.buildService(WnsMain.class).create().get().onBind(null);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), WnsMain.class), binder);
        WnsClient client = WnsClientHolder.getInstance().getWnsClient();
        client.setServerUrl("{\"wifi\":\"127.0.0.1:" + server.getPort() + "\",\"default\":\"127.0.0.1:" + server.getPort() + "\"}");
        client.startService();
        activity = Robolectric.buildActivity(Host.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private <F extends Fragment> F show(F fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, fragment).commitNow();
        return fragment;
    }

    /** Idles the main looper until the list holds more than min items or 20 s pass. */
    private RecyclerView.Adapter waitForItems(Fragment fragment, int min) throws InterruptedException {
        RecyclerView list = null;
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            list = find(fragment.getView(), RecyclerView.class);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > min) break;
            Thread.sleep(20);
        }
        assertNotNull(list);
        return list.getAdapter();
    }

    private static <T> T find(android.view.View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void texts(android.view.View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }

    private static String texts(android.view.View v) {
        StringBuilder out = new StringBuilder();
        texts(v, out);
        return out.toString();
    }

    @Test
    public void listShowsTheServersCharts() throws Exception {
        ChartFragment2 fragment = show(new ChartFragment2());
        fragment.onShow();
        waitForItems(fragment, 1);
        assertFalse(fragment.presenter.isEmpty());
        String shown = texts(fragment.getView());
        assertTrue(shown, shown.contains("内地榜"));
        long end = System.currentTimeMillis() + 20000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        String tip = texts(ShadowToast.getLatestToast().getView());
        assertTrue(tip, tip.contains("分钟前更新"));
    }

    private ChartFragment openChart() throws InterruptedException {
        Chart chart = new Chart();
        chart.chartId = "mainland";
        chart.title = "内地榜";
        Bundle args = new Bundle();
        args.putSerializable(com.tencent.mv.proxy.maintab.ChartConstants.CHART, chart);
        ChartFragment fragment = new ChartFragment();
        fragment.setArguments(args);
        show(fragment);
        waitForItems(fragment, 1);
        return fragment;
    }

    @Test
    public void chartShowsRankedVideosNextPageAndRules() throws Exception {
        ChartFragment fragment = openChart();
        RecyclerView.Adapter adapter = waitForItems(fragment, 1);
        int first = adapter.getItemCount();
        String shown = texts(fragment.getView());
        assertTrue(shown, shown.contains("1|") && shown.contains("分|"));
        assertTrue(shown, shown.contains("更新倒计时"));

        fragment.loadMore();
        waitForItems(fragment, first);
        assertTrue(adapter.getItemCount() > first);

        fragment.getView().findViewById(com.tencent.mv.view.ViewIds.btn_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RuleDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

}

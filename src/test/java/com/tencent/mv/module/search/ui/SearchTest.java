/*
 * Builds the app's network stack by hand in the test process. It sets up the globals, binds the
 * WNS service in-process, starts a WnsStubServer on a free local port, and adds a SearchFragment
 * to a BaseHostActivity. The server wraps the shipped MvBackend; while the failing flag is set, it
 * answers search-result commands with bizCode -1 after a delay. The test sets failing around one
 * search to see the error page, then clears it and retries from the blank view. waitFor idles the
 * main looper between polls, because the UI only moves on when the looper runs.
 */
package com.tencent.mv.module.search.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import GARNERIX.SearchResult;

import android.app.Application;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;
import com.tencent.mv.base.ui.BaseHostActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.base.AppGlobals;
import com.tencent.base.HostInterface;
import com.tencent.base.ReportSession;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.init.NetworkInitializer;
import com.tencent.mv.stub.backend.MvBackend;
import com.tencent.mv.stub.server.Backend;
import com.tencent.mv.stub.server.WnsStubServer;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.widget.ptr.HeaderFooterAdapter;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.view.module.search.vm.impl.searchresult.SearchResultAdapter;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The search page's error path against the backend stand-in (the jobs themselves run from the app's
 * start in SearchSuggestionsTest, SearchResultsTest, SearchHintTest, SearchResultOpensTest,
 * SearchHotTagTest and SearchHistoryTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchTest {
    WnsStubServer server;
    /**
     * Written by the test thread and read by the server as it handles requests, so it is volatile
     * and each read sees the latest value.
     */
    volatile boolean failing;
    SearchFragment fragment;
    View root;
    EditText input;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
        // AppGlobals needs a HostInterface, and this one drops every log and reports no session.
        AppGlobals.initialize(app, new HostInterface() {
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
        NetworkInitializer.init(app);
        // WnsMain is built directly and its binder registered, so the client's later bind to
        // WnsMain gets this in-process binder.
        IBinder binder = Robolectric.buildService(WnsMain.class).create().get().onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WnsMain.class), binder);
        // Binding port 0 lets the OS pick a free port, and the socket is closed at once so the
        // stub server can bind that port.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        final MvBackend backend = MvBackend.fromShippedData();
        server = WnsStubServer.start(port, new Backend() {
            public Reply handle(String command, long uin, byte[] busiBuff) {
                // endsWith matches the command whatever prefix comes before the method name. Other
                // commands, such as hot tags, still go to the backend while failing is set.
                if (failing && command.endsWith(".GetSearchResult")) {
                    // A round trip takes time: the page shows its loading state before the answer.
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    Reply reply = new Reply();
                    reply.bizCode = -1;
                    return reply;
                }
                return backend.handle(command, uin, busiBuff);
            }
        });
        WnsClient client = WnsClientHolder.getInstance().getWnsClient();
        // Both the wifi and the default route point at the local server, so the client connects
        // there on any network type.
        client.setServerUrl("{\"wifi\":\"127.0.0.1:" + port + "\",\"default\":\"127.0.0.1:" + port + "\"}");
        client.startService();
        // The host has no GL: give MVCoverImageView the texture limit it would read from EGL.
        java.lang.reflect.Field texture = MVCoverImageView.class.getDeclaredField("maxTextureSize");
        texture.setAccessible(true);
        texture.setInt(null, 4096);

        BaseHostActivity activity = Robolectric.buildActivity(BaseHostActivity.class).setup().get();
        fragment = new SearchFragment();
        // commitNow attaches the fragment at once, so getView() on the next line already returns
        // its view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
        input = (EditText) root.findViewById(ViewIds.toolbar_search);
        idle();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private void idle() {
        // Runs the main-looper tasks due within the next 20 ms of the looper's clock. Tasks
        // scheduled later stay queued for a later call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Polls for up to 60 seconds of wall time. It idles the looper before each check and sleeps 20
     * ms between checks so the server thread can answer. On timeout it fails with an
     * AssertionError naming what it waited for.
     */
    private void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private RecyclerView resultList() {
        return ((SwipeRecyclerView) root.findViewById(ViewIds.search_result_container)).getRecyclerView();
    }

    private ArrayList<SearchResult> results() {
        // The result list's adapter wraps the SearchResultAdapter in a HeaderFooterAdapter, and
        // the inner adapter holds the results.
        return ((SearchResultAdapter) ((HeaderFooterAdapter) resultList().getAdapter()).getAdapter()).getResults();
    }

    @Test
    public void aFailedSearchShowsTheErrorPageAndItsRetrySearchesAgain() throws Exception {
        failing = true;
        input.setText("林夏");
        // IME_ACTION_SEARCH submits the box the way the keyboard's search key does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final TextView blank = (TextView) root.findViewById(ViewIds.blankText);
        waitFor("error page", new Callable<Boolean>() {
            public Boolean call() {
                return blank.isShown() && blank.getText().length() > 0;
            }
        });
        assertTrue(results().isEmpty());

        // Cleared before the retry click so the repeated search reaches the backend, which returns
        // two results for this word.
        failing = false;
        root.findViewById(ViewIds.blank).performClick();
        waitFor("results", new Callable<Boolean>() {
            public Boolean call() {
                return results().size() == 2;
            }
        });
    }
}

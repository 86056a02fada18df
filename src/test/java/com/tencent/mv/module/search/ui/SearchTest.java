package com.tencent.mv.module.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import GARNERIX.SearchResult;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import com.tencent.mv.base.ui.BaseHostActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.base.AppGlobals;
import com.tencent.base.HostInterface;
import com.tencent.base.ReportSession;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.init.NetworkInitializer;
import com.tencent.mv.module.search.history.impl.SharedPrefsSearchHistory;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.proxy.tab.TabPage;
import com.tencent.mv.stub.backend.MvBackend;
import com.tencent.mv.stub.backend.MvData;
import com.tencent.mv.stub.server.Backend;
import com.tencent.mv.stub.server.WnsStubServer;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.widget.ptr.HeaderFooterAdapter;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.view.module.search.vm.impl.searchresult.SearchResultAdapter;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.mv.widget.taggroup.TagGroup;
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

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The search page against the backend stand-in: suggestions, paged results, the hint word, opening
 * results, hot tags and history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchTest {
    WnsStubServer server;
    volatile boolean failing;
    SearchFragment fragment;
    View root;
    EditText input;
    final List<Bundle> profiles = new ArrayList<Bundle>();
    final List<Bundle> details = new ArrayList<Bundle>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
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
        IBinder binder = Robolectric.buildService(WnsMain.class).create().get().onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WnsMain.class), binder);
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        final MvBackend backend = new MvBackend(data());
        server = WnsStubServer.start(port, new Backend() {
            public Reply handle(String command, long uin, byte[] busiBuff) {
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
        client.setServerUrl("{\"wifi\":\"127.0.0.1:" + port + "\",\"default\":\"127.0.0.1:" + port + "\"}");
        client.startService();
        // The host has no GL: give MVCoverImageView the texture limit it would read from EGL.
        java.lang.reflect.Field texture = MVCoverImageView.class.getDeclaredField("maxTextureSize");
        texture.setAccessible(true);
        texture.setInt(null, 4096);
        // The screens a result opens belong to other parts; record what they are asked.
        ProfileProxyInterface.setInstance(new RecordingProfiles());
        TabLauncher.setInstance(new RecordingTabs());

        BaseHostActivity activity = Robolectric.buildActivity(BaseHostActivity.class).setup().get();
        fragment = new SearchFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
        input = (EditText) root.findViewById(ViewIds.toolbar_search);
        idle();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** The shipped data plus twelve artists named "Echo NN", enough for two pages of results. */
    private static MvData data() throws Exception {
        JsonObject json = new JsonParser().parse(new InputStreamReader(
                MvData.class.getResourceAsStream("mv-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray artists = json.getAsJsonArray("artists");
        JsonObject model = artists.get(0).getAsJsonObject();
        for (int i = 1; i <= 12; i++) {
            JsonObject a = model.deepCopy();
            a.addProperty("id", 900 + i);
            a.addProperty("nameCh", String.format("Echo %02d", i));
            a.addProperty("nameEn", String.format("Echo %02d", i));
            artists.add(a);
        }
        return MvData.read(new ByteArrayInputStream(json.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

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
        return ((SearchResultAdapter) ((HeaderFooterAdapter) resultList().getAdapter()).getAdapter()).getResults();
    }

    private RecyclerView historyList() {
        return (RecyclerView) root.findViewById(ViewIds.search_history);
    }

    private View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void search(String keyword) throws Exception {
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("results", new Callable<Boolean>() {
            public Boolean call() {
                return root.findViewById(ViewIds.search_result_container).getVisibility() == View.VISIBLE;
            }
        });
    }

    private void waitForHotTags() throws Exception {
        waitFor("hot tags", new Callable<Boolean>() {
            public Boolean call() {
                return ((TagGroup) root.findViewById(ViewIds.search_recommend)).getChildCount() == 5;
            }
        });
    }

    @Test
    public void suggestionsForATypedPrefixComeFromTheServer() throws Exception {
        input.setText("周野");
        final RecyclerView list = (RecyclerView) root.findViewById(ViewIds.search_association_container);
        waitFor("suggestions", new Callable<Boolean>() {
            public Boolean call() {
                return list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("周野", ((TextView) row(list, 0).findViewById(ViewIds.search_association_artist_item)).getText().toString());
        assertEquals("白昼 (feat. 周野)", ((TextView) row(list, 1).findViewById(ViewIds.search_association_item)).getText().toString());
        // A suggestion searches it.
        row(list, 1).performClick();
        waitFor("results", new Callable<Boolean>() {
            public Boolean call() {
                return results().size() == 1;
            }
        });
        assertEquals("白昼 (feat. 周野)", input.getText().toString());
        assertEquals(2, results().get(0).type);
    }

    @Test
    public void aSearchListsArtistsAndVideosAndPagesOn() throws Exception {
        search("林夏");
        waitFor("results", new Callable<Boolean>() {
            public Boolean call() {
                return results().size() == 2;
            }
        });
        assertEquals(0, results().get(0).type);
        assertEquals(101, results().get(0).artist.artistId);
        assertEquals(2, results().get(1).type);
        assertEquals(8, results().get(1).videoList.size());

        search("echo");
        waitFor("first page", new Callable<Boolean>() {
            public Boolean call() {
                return results().size() == 10;
            }
        });
        row(resultList(), 0);
        resultList().scrollToPosition(9);
        row(resultList(), 9);
        waitFor("second page", new Callable<Boolean>() {
            public Boolean call() {
                return results().size() == 12;
            }
        });
        assertEquals("Echo 12", results().get(11).artist.nameCh);
    }

    @Test
    public void anEmptyBoxSearchesTheHintWord() throws Exception {
        waitForHotTags();
        assertEquals("STARLINE", input.getHint().toString());
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("results", new Callable<Boolean>() {
            public Boolean call() {
                return results().size() > 0;
            }
        });
        assertEquals("STARLINE", input.getText().toString());
        assertEquals("STARLINE", results().get(0).artist.nameEn);
    }

    @Test
    public void aResultOpensItsScreen() throws Exception {
        search("林夏");
        waitFor("results", new Callable<Boolean>() {
            public Boolean call() {
                return results().size() == 2;
            }
        });
        row(resultList(), 0).performClick();
        assertEquals(1, profiles.size());
        assertEquals(101L, profiles.get(0).getLong("KEY_AID"));

        row(resultList(), 1).performClick();
        assertEquals(1, details.size());
        assertEquals(results().get(1).videoList.get(0).videoId, details.get(0).getLong(DetailKeys.VID));
        assertFalse(((ArrayList) details.get(0).getSerializable(DetailKeys.PLAY_LIST)).isEmpty());

        // "more" expands the result into its single videos.
        row(resultList(), 1).findViewById(ViewIds.result_mv_more).performClick();
        assertEquals(9, results().size());
        assertEquals(1, results().get(8).videoList.size());
        row(resultList(), 3).performClick();
        assertEquals(8, ((ArrayList) details.get(1).getSerializable(DetailKeys.PLAY_LIST)).size());
    }

    @Test
    public void aFailedSearchShowsTheErrorPageAndItsRetrySearchesAgain() throws Exception {
        failing = true;
        input.setText("林夏");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final TextView blank = (TextView) root.findViewById(ViewIds.blankText);
        waitFor("error page", new Callable<Boolean>() {
            public Boolean call() {
                return blank.isShown() && blank.getText().length() > 0;
            }
        });
        assertTrue(results().isEmpty());

        failing = false;
        root.findViewById(ViewIds.blank).performClick();
        waitFor("results", new Callable<Boolean>() {
            public Boolean call() {
                return results().size() == 2;
            }
        });
    }

    @Test
    public void aHotTagSearchesIt() throws Exception {
        waitForHotTags();
        TextView tag = (TextView) ((TagGroup) root.findViewById(ViewIds.search_recommend)).getChildAt(0);
        assertEquals("林夏", tag.getText().toString());
        tag.performClick();
        waitFor("results", new Callable<Boolean>() {
            public Boolean call() {
                return results().size() > 0;
            }
        });
        assertEquals(101, results().get(0).artist.artistId);
        assertEquals("林夏", new SharedPrefsSearchHistory().getHistory().getFirst());
    }

    @Test
    public void historyKeepsTheLastTenAndClears() throws Exception {
        final TextView blank = (TextView) root.findViewById(ViewIds.blankText);
        for (int i = 0; i < 11; i++) {
            final String word = "word" + i;
            input.setText(word);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Nothing matches: the empty state names the word.
            waitFor("empty state", new Callable<Boolean>() {
                public Boolean call() {
                    return blank.isShown() && blank.getText().toString().contains("\"" + word + "\"");
                }
            });
        }
        root.findViewById(ViewIds.search_titlebar_clear).performClick();
        idle();
        assertEquals(View.VISIBLE, root.findViewById(ViewIds.search_recommend_container).getVisibility());
        // Ten rows and the clear footer.
        assertEquals(11, historyList().getAdapter().getItemCount());
        assertEquals("word10", ((TextView) row(historyList(), 0).findViewById(ViewIds.search_history_item)).getText().toString());
        assertEquals("word1", ((TextView) row(historyList(), 9).findViewById(ViewIds.search_history_item)).getText().toString());

        row(historyList(), 0).findViewById(ViewIds.search_history_delete).performClick();
        assertEquals(10, historyList().getAdapter().getItemCount());
        assertEquals(9, new SharedPrefsSearchHistory().getHistory().size());

        row(historyList(), 0).performClick();
        assertEquals("word9", input.getText().toString());

        row(historyList(), 9).performClick();
        assertEquals(0, historyList().getAdapter().getItemCount());
        assertTrue(new SharedPrefsSearchHistory().getHistory().isEmpty());
        assertFalse(fragment.searchPresenter.getHistory().contains("word9"));
    }

    class RecordingProfiles extends ProfileProxyInterface {
        public void openProfile(Context context, Bundle bundle) {
            profiles.add(bundle);
        }

        public void openArtistProfile(GARNERIX.Artist artist, boolean follow, String source, String extra) {
        }

        public void openSongList(ArrayList<Long> userIds, ArrayList<String> userNames, boolean follow, int source,
                                 String tag, ArrayList<? extends Object> items, String extra) {
        }

        public void openAlbumDetail(Context context, Bundle bundle) {
        }

        public void openProfileLike(Context context, Bundle bundle) {
        }

        public void openDownloadList(Context context, Bundle bundle) {
        }

        public void openHistory(Context context, Bundle bundle) {
        }

        public void openUserFollow(Context context, Bundle bundle) {
        }
    }

    class RecordingTabs implements TabPage {
        public int getCurrentTab() {
            return 0;
        }

        public boolean isLoading() {
            return false;
        }

        public void dispatchEvent(String name, Bundle paras) {
        }

        public void onReselect() {
        }

        public void onSaveState(Bundle outState) {
            details.add(outState);
        }

        public void onNewIntent2(Bundle args) {
        }

        public void onHide() {
        }

        public void onShow() {
        }

        public boolean isSelectable(Context context) {
            return true;
        }
    }
}

/*
 * Walks the demo entrance menu screen by screen. open(label) clicks the button with that text,
 * takes the intent it started and builds that activity with Robolectric. waitFor then advances the
 * main looper in 100 ms steps until every expected text is visible. Texts are gathered by a
 * depth-first walk over visible views and joined with '|', and matches must span a whole entry.
 * Custom-drawn views are read with drawnTexts, which records drawText calls on a canvas.
 * Pull-to-refresh lists are tested by pull, which sends a synthetic drag, and drive, which steps
 * the clock by hand. Screens the menu cannot reach are built directly from their classes.
 */
package com.tencent.mv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.WrapperListAdapter;
import android.widget.TextView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.module.chart.TestChartDetailActivity;
import com.tencent.mv.view.module.chart.test.TestInputModeActivity;
import com.tencent.mv.view.widget.imageview.FocusCropImageView;
import com.tencent.mv.widget.blankView.LoadingDrawable;
import com.tencent.mv.widget.ptr.PtrFrameLayout;
import com.tencent.mv.widget.ptr.example.TestActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * From the app's start: the debug menu's buttons open each demo screen, and each shows the data it
 * is built with (the assets' JSON, its own fixed rows); the test chart detail, input-mode and ptr
 * example screens, which nothing starts, open with theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest {
    AppProcess process;
    /**
     * The menu activity that open() searches. It must be set before the first open call.
     */
    DemoEntranceActivity entrance;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void eachDemoScreenOpensAndShowsItsData() throws Exception {
        process = AppProcess.start();
        entrance = Robolectric.buildActivity(DemoEntranceActivity.class).setup().get();

        // The tabs: feed (TestRecommend_*.json), explore (HomePage1stPage.json), charts (TestChartsData.json).
        Activity tabs = open("一级入口");
        waitFor(tabs, "星河", "新歌首发", "内地榜", "推荐", "精选", "排行榜");

        Activity loading = open("Loading");
        // LoadingDrawable is checked as the image view's background, not its source drawable.
        assertTrue(loading.findViewById(ViewIds.image).getBackground() instanceof LoadingDrawable);

        Activity floatLayer = open("推荐浮层");
        // This screen loads its rows only after the load button is clicked, so the wait comes
        // after the click.
        floatLayer.findViewById(R.id.load).performClick();
        waitFor(floatLayer, "夏日晚风", "远方的信");

        waitFor(open("Tab页-精选"), "新歌首发", "夏日晚风", "林夏", "1万");

        Activity charts = open("Tab页-排行榜");
        waitFor(charts, "内地榜", "夏日晚风", "9.50分");
        // row only looks at RecyclerView children currently attached, so the row for "内地榜" must be
        // on screen after the wait above.
        row(charts, "内地榜").performClick();
        // The detail screen is started from the charts activity, not the menu, so follow reads the
        // charts activity's queue.
        Activity chartDetail = follow(charts);
        waitFor(chartDetail, "夏日晚风", "远方的信");

        Activity spotlight = open("控件-光斑背景图");
        View spot = ((ViewGroup) spotlight.findViewById(android.R.id.content)).getChildAt(0);
        // With no texts, the condition holds after one 100 ms step. This just lets the view lay
        // out before its size is compared with the bitmap's.
        waitFor(spotlight);
        Bitmap b = ((BitmapDrawable) spot.getBackground()).getBitmap();
        // The background bitmap is expected to have the same width as the view after layout.
        assertEquals(spot.getWidth(), b.getWidth());

        Activity tagGuide = open("控件-新手引导(感兴趣的标签)");
        waitFor(tagGuide, "下一步", "0", "1", "2");

        waitFor(open("控件-新手引导(6气泡+1播放器)"), "Guide 1", "Guide 7");

        Activity focus = open("控件-焦点图片");
        waitFor(focus, "原始图片大小：24*24");
        focus.findViewById(ViewIds.btn_load_img).performClick();
        final FocusCropImageView crop = (FocusCropImageView) focus.findViewById(ViewIds.focusCropImageView);
        // The crop view is expected to switch to MATRIX once the loaded image is applied.
        // Advancing the clock inside the condition lets delayed loading work run.
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return crop.getScaleType() == ImageView.ScaleType.MATRIX;
            }
        }, 20000));

        Activity bars = open("控件-柱状图");
        // The bar labels are drawn on a canvas rather than held in TextViews, so the texts of both
        // graphs are recorded and joined.
        String drawn = drawnTexts(bars.findViewById(ViewIds.bargraphView)) + drawnTexts(bars.findViewById(ViewIds.bargraphView2));
        // The assertion message is the recorded text, so a failure shows what was actually drawn.
        for (String label : new String[] {"星星数", "播放量", "分享量", "评论数", "4023w", "4300w", "240"}) assertTrue(drawn, drawn.contains(label));

        Activity ptr = open("控件-下拉刷新");
        waitFor(ptr, "Item 0", "Item 1");
        assertEquals(20, first(ptr.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());

        // Not reached from the menu (nothing starts them): the test chart detail, the input-mode
        // screen and the ptr example.
        Activity testDetail = Robolectric.buildActivity(TestChartDetailActivity.class).setup().get();
        waitFor(testDetail, "榜单UI测试", "夏日晚风", "远方的信", "城市灯火");

        Activity input = Robolectric.buildActivity(TestInputModeActivity.class).setup().get();
        input.findViewById(ViewIds.btn_send_star).performClick();
        // The popup's texts must contain the three edit-text entries in this order.
        String popup = texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertTrue(popup, popup.contains("editText_0|editText_1|editText_2|"));

        FragmentActivity example = Robolectric.buildActivity(TestActivity.class).setup().get();
        waitFor(example, "PtrListView", "PtrGridView", "PtrRecyclerView");
        // Each demo list fills when pulled down: the list and the grid with 30 rows, the recycler with item0..item9.
        example.findViewById(com.tencent.mv.common.ViewIds.PtrListView).performClick();
        assertEquals(30, rows(pull(example)));
        example.findViewById(com.tencent.mv.common.ViewIds.PtrGridView).performClick();
        assertEquals(30, rows(pull(example)));
        example.findViewById(com.tencent.mv.common.ViewIds.PtrRecyclerView).performClick();
        // The recycler demo is checked by its row texts rather than rows(), because rows() expects
        // an AbsListView.
        String items = texts(pull(example));
        assertTrue(items, items.contains("item0|item1|"));
    }

    /** Clicks the menu's button of that label and opens the screen it starts. */
    Activity open(String label) {
        // The menu's layout is content view, then its first child, then that view's first child.
        // The buttons are that last view's children, and every child must be a Button or the cast
        // fails.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) entrance.findViewById(android.R.id.content)).getChildAt(0);
        buttons = (ViewGroup) buttons.getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++)
            if (label.equals(((Button) buttons.getChildAt(i)).getText().toString())) {
                buttons.getChildAt(i).performClick();
                // The screen is started from the menu activity, so its queue holds the intent.
                return follow(entrance);
            }
        throw new AssertionError("no button " + label);
    }

    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails here if the click started nothing.
        assertNotNull(next);
        try {
            // Loads the class named in the intent and builds it with that same intent, so the
            // screen sees its extras. setup creates, starts and resumes it.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the screen (its clock too) until it shows every text. */
    static void waitFor(final Activity screen, final String... texts) throws InterruptedException {
        final View decor = screen.getWindow().getDecorView();
        // Each poll moves the main looper's clock by 100 ms, within a 20-second limit. With texts
        // "a|b|", all becomes "|a|b|", so "|b|" matches only a whole entry: "1" does not match
        // "1万".
        boolean shown = AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                String all = "|" + texts(decor);
                for (String t : texts) if (!all.contains("|" + t + "|")) return false;
                return true;
            }
        }, 20000);
        // The screen is printed before the assertion, so its contents are dumped even when the
        // wait fails.
        AppProcess.print(screen.getClass().getSimpleName(), screen);
        assertTrue(screen.getClass().getSimpleName(), shown);
    }

    /** The texts a custom-drawn view draws. */
    static String drawnTexts(View view) {
        final StringBuilder out = new StringBuilder();
        // Each side is at least 1 because Bitmap.createBitmap rejects zero sizes, which happen
        // when the view is not laid out. Only this drawText overload is recorded; text drawn
        // through other overloads is missed.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                out.append(text).append('|');
            }
        };
        view.draw(canvas);
        return out.toString();
    }

    /** Pulls the top demo fragment's list down and lets go, as a user refreshes it; returns its list. */
    static View pull(FragmentActivity screen) {
        // First lets the fragment shown by the preceding click settle before its views are
        // searched.
        drive(300);
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list is taken as the one on top.
        PtrFrameLayout frame = first(shown.get(shown.size() - 1).getView(), PtrFrameLayout.class);
        long t = SystemClock.uptimeMillis();
        // All events share time t. The move steps y from 40 to 400 in 30 px steps, which is 13
        // moves after the down at y 10.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 400; y += 30) frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        // Three seconds of frames let the refresh run and the header return.
        drive(3000);
        return frame;
    }

    /**
     * Runs the main looper through that much time, frame by frame: the pull-to-refresh scroller
     * reposts itself with no delay, so a plain idle (which stops the clock) would never end.
     */
    static void drive(long ms) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Example: 300 ms gives 60 rounds of 5 ms. Each round runs at most 200 queued tasks, so a
        // task that reposts itself cannot hold one frame forever.
        for (long end = SystemClock.uptimeMillis() + ms; SystemClock.uptimeMillis() < end; ) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            for (int i = 0; i < 200 && !main.isIdle(); i++) main.runOneTask();
        }
    }

    /** The rows of the list or grid in that view (its adapter's, without header and footer). */
    static int rows(View v) {
        android.widget.Adapter a = first(v, AbsListView.class).getAdapter();
        // Unwraps an adapter such as the one that adds header and footer views, so only data rows
        // are counted. A single wrapper layer is removed.
        if (a instanceof WrapperListAdapter) a = ((WrapperListAdapter) a).getWrappedAdapter();
        return a.getCount();
    }

    /**
     * Depth-first in child order, checking each view before its children. Returns null when
     * nothing in the tree matches.
     */
    static <T> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    /** The list row showing that text. */
    static View row(Activity screen, String text) {
        RecyclerView list = first(screen.getWindow().getDecorView(), RecyclerView.class);
        // Only attached children are searched, so rows scrolled out of view are not found.
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    /**
     * Example: visible TextViews "a" and "b" give "a|b|", with the separator after every entry,
     * including the last.
     */
    static String texts(View v) {
        List<String> shown = new ArrayList<String>();
        collect(v, shown);
        StringBuilder out = new StringBuilder();
        for (String s : shown) out.append(s).append('|');
        return out.toString();
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree, even if its
        // children are visible.
        if (v.getVisibility() != View.VISIBLE) return;
        // Buttons are TextViews, so their labels are collected too.
        if (v instanceof TextView) out.add(String.valueOf(((TextView) v).getText()));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}

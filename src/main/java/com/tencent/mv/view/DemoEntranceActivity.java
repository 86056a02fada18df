/*
 * Builds a menu screen in code. onCreate puts a vertical LinearLayout inside a ScrollView and
 * fills it with full-width buttons, one per test screen. Tapping a button starts that screen's
 * activity through an explicit Intent. setupLayout must run before addMenuItems because it creates
 * the container the buttons go into. The order of the addView calls fixes the order of the buttons
 * from top to bottom.
 */
package com.tencent.mv.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.mv.view.module.chart.test.TestChartListVMActivity;
import com.tencent.mv.view.module.guidelayer.test.TestGuideLayerActivity;
import com.tencent.mv.view.module.guiderhombiclist.test.TagGuideActivity;
import com.tencent.mv.view.module.homepage.test.TestHomePageActivity;
import com.tencent.mv.view.module.maintab.test.TestLoadingActivity;
import com.tencent.mv.view.module.maintab.test.TestMainTabActivity;
import com.tencent.mv.view.module.recommend.test.TestRecommendFloatLayerActivity;
import com.tencent.mv.view.widget.graph.test.TestBargraphActivity;
import com.tencent.mv.view.widget.imageview.TestFocusCropImageViewActivity;
import com.tencent.mv.view.widget.ptr.test.TestSwipeToLoadLayoutActivity;
import com.tencent.mv.view.widget.spotlightbackground.TestSpotlightBackgroundActivity;

public class DemoEntranceActivity extends Activity {
    /**
     * Created by setupLayout and null before it runs, so addMenuItems would throw if it were
     * called first.
     */
    private LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout first, so that container exists when buttons are added.
        setupLayout();
        addMenuItems();
    }

    private void addMenuItems() {
        // There are eleven entries, each a user-visible label paired with the activity class its
        // button opens. Adding a line here adds a button in that position.
        container.addView(createEntryButton("一级入口", TestMainTabActivity.class));
        container.addView(createEntryButton("Loading", TestLoadingActivity.class));
        container.addView(createEntryButton("推荐浮层", TestRecommendFloatLayerActivity.class));
        container.addView(createEntryButton("Tab页-精选", TestHomePageActivity.class));
        container.addView(createEntryButton("Tab页-排行榜", TestChartListVMActivity.class));
        container.addView(createEntryButton("控件-光斑背景图", TestSpotlightBackgroundActivity.class));
        container.addView(createEntryButton("控件-新手引导(感兴趣的标签)", TagGuideActivity.class));
        container.addView(createEntryButton("控件-新手引导(6气泡+1播放器)", TestGuideLayerActivity.class));
        container.addView(createEntryButton("控件-焦点图片", TestFocusCropImageViewActivity.class));
        container.addView(createEntryButton("控件-柱状图", TestBargraphActivity.class));
        container.addView(createEntryButton("控件-下拉刷新", TestSwipeToLoadLayoutActivity.class));
    }

    private void setupLayout() {
        ScrollView scrollView = new ScrollView(this);
        // A ScrollView takes only one direct child, so the buttons go into a LinearLayout placed
        // inside it rather than into the ScrollView.
        setContentView(scrollView);

        container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(container);
    }

    /**
     * The bound on T allows only Activity subclasses as targets. Each call makes a fresh button
     * with its own listener, which captures this activity and the target class.
     */
    private <T extends Activity> Button createEntryButton(String title, Class<T> clazz) {
        Button button = new Button(this);
        // MATCH_PARENT width stretches each button across the column, and WRAP_CONTENT height
        // sizes it to its label.
        button.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
        );
        button.setText(title);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new DemoEntranceClickListener(this, clazz));
        return button;
    }
}

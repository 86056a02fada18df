/*
 * Activity that tests HomePageView without tab setup. onCreate builds the view, attaches the
 * item-click and refresh listeners, sets the view as content, then loads HomePage1stPage.json
 * asynchronously. HomePageDataCallback fills viewModel with the result, and each refresh reloads
 * the same file. No load-more listener is attached here.
 */
package com.tencent.mv.view.module.homepage.test;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mv.view.JsonFileLoader;
import com.tencent.mv.view.module.homepage.vm.HomePageView;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.ItemClickListener;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.ExploreFeedData;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 用来测试首页模块{@link HomePageView}，不需要配置Tab等信息。
 *
 * 从本地JSON文件加载首页的数据，并通过列表回调接口展示如何处理UI事件。
 */
public class TestHomePageActivity extends Activity {
    /** 首页的视图模块 */
    HomePageView viewModel;

    /** 所有类型Item的点击监听回调 */
    private final ItemClickListener itemClickListener = new HomePageItemClickListener(this);

    public TestHomePageActivity() {
        // 引用NotDoVerifyClasses，阻止类被预校验
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must come first, because the load callback writes to viewModel, which stays
        // null until initViews creates it.
        initViews();
        loadHomePageData();
    }

    private void initViews() {
        viewModel = new HomePageView(this);
        viewModel.setGroupListener(itemClickListener);
        viewModel.setRefreshListener(new HomePageRefreshListener(this));

        setContentView(viewModel.getRootView());
    }

    /** 加载首页报文定义的JSON文件 */
    final void loadHomePageData() {
        // Uses the application context; called from onCreate and from HomePageReloadRunnable after
        // a refresh.
        JsonFileLoader.loadJsonAsync(getApplicationContext(),
                                     "HomePage1stPage.json",
                                     new HomePageDataCallback(this, ExploreFeedData.class));
    }

}

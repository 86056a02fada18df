/*
 * Fragment that hosts a HomePageView to test the home-page module without tab setup. Once the view
 * is ready, it attaches the click, refresh and load-more listeners and starts an asynchronous load
 * of HomePage1stPage.json. FragmentDataCallback fills the view, and each refresh reloads the same
 * file after a delay. The tab callbacks only toast the tab position.
 */
package com.tencent.mv.view.module.homepage.test;

import android.os.Bundle;

import com.tencent.component.utils.ToastUtils;
import com.tencent.mv.view.JsonFileLoader;
import com.tencent.mv.view.base.ScreenCallbacks;
import com.tencent.mv.view.base.fragment.PositionedFragment;
import com.tencent.mv.view.module.homepage.vm.HomePageView;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.ItemClickListener;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.ExploreFeedData;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 用来测试首页模块{@link HomePageView}，不需要配置Tab等信息。
 *
 * 从本地JSON文件加载首页的数据，并通过列表回调接口展示如何处理UI事件。
 */
public class HomePageFragment extends PositionedFragment<HomePageView> implements ScreenCallbacks {
    /** 所有类型Item的点击监听回调 */
    private final ItemClickListener itemClickListener = new FragmentItemClickListener(this);

    public HomePageFragment() {
        // 引用NotDoVerifyClasses，阻止类被预校验
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected Class<? extends HomePageView> getViewClass() {
        // Names HomePageView as the view type for the base class; the instance is then used
        // through the inherited view field.
        return HomePageView.class;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        // The view exists here, so the listeners are attached and the first load starts; the data
        // callback later writes into this same view.
        view.setGroupListener(itemClickListener);
        view.setRefreshListener(new FragmentRefreshListener(this));
        view.setLoadMoreListener(new FragmentLoadMoreListener(this));

        loadHomePageData();
    }

    @Override
    public void onShow() {
        // Shows the position held by the base class, e.g. position 2 gives 切入第2个Tab.
        ToastUtils.show(getContext(), String.format("切入第%d个Tab", position));
    }

    @Override
    public void onHide() {
        ToastUtils.show(getContext(), String.format("切出第%d个Tab", position));
    }

    @Override
    public void onDismiss() {
        ToastUtils.show(getContext(), String.format("再次选中第%d个Tab", position));
    }

    /** 加载首页报文定义的JSON文件 */
    final void loadHomePageData() {
        // Called by the first load and by FragmentReloadRunnable after a refresh; each call builds
        // a new callback with ExploreFeedData as the parse type.
        JsonFileLoader.loadJsonAsync(getContext(),
                                     "HomePage1stPage.json",
                                     new FragmentDataCallback(this, ExploreFeedData.class));
    }

}

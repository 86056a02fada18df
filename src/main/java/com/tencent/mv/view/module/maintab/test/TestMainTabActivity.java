/*
 * Test host activity that builds a main tab view from a title array and a fixed list of fragment
 * classes, and registers itself with TabLauncher as the TabPage. The search and history listeners
 * go through TabLauncher, and dispatchEvent places the requested fragment in container_main on the
 * back stack. onReselect pops all of those fragments again. The selected tab comes from saved
 * state or from a new intent's extras under KEY_TAB_POSITION.
 */
package com.tencent.mv.view.module.maintab.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.proxy.tab.TabPage;
import com.tencent.mv.view.ArrayResources;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.chart.test.TestChartListFragment;
import com.tencent.mv.view.module.homepage.test.HomePageFragment;
import com.tencent.mv.view.module.maintab.view.MainTabView;
import com.tencent.mv.view.module.maintab.view.TabInfo;
import com.tencent.mv.view.module.maintab.view.impl.MainTabFragment;
import com.tencent.mv.view.module.recommend.test.RecommendFeedFragment;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TestMainTabActivity extends FragmentActivity implements TabPage
{
    /**
     * Set in onCreate and cleared in onDestroy; every tab method goes through it, so those methods
     * need the activity to be between the two.
     */
    private MainTabView presenter;

    public TestMainTabActivity()
    {
        // Dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        presenter = new MainTabFragment();

        String[] titles = getResources().getStringArray(ArrayResources.tab_title_array);

        // Entries line up with titles by index, and TestChartListFragment serves both the third
        // and fourth tabs. The title array may have at most four entries, otherwise classes[i]
        // throws.
        String[] classes = new String[]
        { RecommendFeedFragment.class.getName(), HomePageFragment.class.getName(), TestChartListFragment.class.getName(),
                        TestChartListFragment.class.getName() };

        TabInfo[] tabs = new TabInfo[titles.length];

        for (int i = 0; i < tabs.length; i++)
        {
            tabs[i] = new TabInfo();

            tabs[i].title = titles[i];
            tabs[i].fragmentClassName = classes[i];

            Bundle fragmentArgs = new Bundle();
            // Each tab's fragment gets its own index under "POSITION"; for example, the third tab
            // gets 2.
            fragmentArgs.putInt("POSITION", i);

            tabs[i].fragmentArgs = fragmentArgs;
        }

        presenter.setTabs(tabs);

        presenter.initView(getLayoutInflater(), null);

        setContentView(presenter.getRootView());

        presenter.setSearchClickListener(new SearchClickListener(this));

        presenter.setHistoryClickListener(new ModuleClickListener(this));

        presenter.setOnTabChangeListener(new TabSelectListener(this));

        presenter.setSearchText("热门标签");

        // Done before restoreTab, so the listeners that call TabLauncher.getInstance() dispatch to
        // this activity; onDestroy sets it back to null.
        TabLauncher.setInstance(this);

        restoreTab(savedInstanceState);
    }

    @Override
    protected void onDestroy()
    {
        TabLauncher.setInstance(null);
        presenter.bindEvents();
        presenter = null;

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // Replacing the stored intent makes getIntent() return the new extras, not the ones that
        // first started the activity.
        setIntent(intent);

        restoreTab(getIntent().getExtras());
    }

    private void restoreTab(Bundle savedInstanceState)
    {
        // A null bundle leaves the presenter's tab unchanged; a bundle without KEY_TAB_POSITION
        // selects tab 0.
        if (savedInstanceState != null)
        {
            selectTab(savedInstanceState.getInt("KEY_TAB_POSITION", 0));
        }
    }

    @Override
    public void onNewIntent2(Bundle newBundle)
    {

    }

    @Override
    public void onSaveState(Bundle state)
    {

    }

    @Override
    public void onShow()
    {

    }

    @Override
    public void onHide()
    {

    }

    @Override
    public void onReselect()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // popBackStack only queues an asynchronous pop, so the count is read once and that many
        // pops are queued. For example, a search fragment and then a menu fragment on top give two
        // pops, which uncovers the tabs.
        int count = fragmentManager.getBackStackEntryCount();

        if (count > 0)
        {
            for (int i = 0; i < count; i++)
            {
                fragmentManager.popBackStack();
            }
        }
    }

    @Override
    public boolean isSelectable(Context jumpFrom)
    {
        // Only a TestMainTabActivity context may select this page; null or any other context gets
        // false.
        return jumpFrom instanceof TestMainTabActivity;
    }

    @Override
    public boolean isLoading()
    {
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    public void selectTab(int index)
    {
        presenter.setCurrentTab(index);
    }

    @Override
    public int getCurrentTab()
    {
        return presenter.getCurrentTab();
    }

    private void refreshTabs()
    {
        presenter.onDataReady();
    }

    @Override
    public void dispatchEvent(String target, Bundle args)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // The class name serves both as the fragment class to instantiate and as its tag, so a
        // given target always maps to one tag.
        Fragment to = Fragment.instantiate(this, target, args);

        // 如果Fragment实例存在 则取消显示
        Fragment old = fragmentManager.findFragmentByTag(target);
        // The removal is committed as its own transaction and is not added to the back stack.
        if (old != null)
        {
            fragmentManager.beginTransaction().remove(old).commit();
        }

        // The back stack entry has no name, which lets a back press or onReselect pop these added
        // fragments one by one.
        fragmentManager.beginTransaction().add(ViewIds.container_main, to, target).addToBackStack((String) null).commit();

        // Calls the presenter's onDataReady after each dispatched fragment.
        refreshTabs();
    }
}

/*
 * Hosts the four-tab home screen and routes pages and video views into it as fragments. onCreate
 * builds the tabs from the title array and the fragment class names, registers itself as the
 * TabLauncher and as a DetailProxy listener, starts a hot-search-tag load and picks the starting
 * tab. Pages from dispatchEvent go on the back stack, while the play-list and video detail
 * fragments each replace their own container. The homePageActive flag lets leaveHomePage and
 * returnToHomePage call onTabUnselected and onTabSelected only when the state changes.
 */
package com.tencent.mv.module.maintab;

import GARNERIX.GetSearchHotTagRsp;
import GARNERIX.Tag;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.WindowManager;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.base.ui.TinBaseActivity;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.detail.MVDetailFragment;
import com.tencent.mv.detail.VideoDetailFragment;
import com.tencent.mv.module.chart.ChartListFragment;
import com.tencent.mv.module.homepage.callback.ExploreFragment;
import com.tencent.mv.module.search.ui.GetSearchHotTagRequest;
import com.tencent.mv.module.search.ui.HotTagResponseParser;
import com.tencent.mv.proxy.detail.DetailListener;
import com.tencent.mv.proxy.detail.DetailProxy;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.proxy.tab.TabPage;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.view.module.maintab.view.MainTabView;
import com.tencent.mv.view.module.maintab.view.TabInfo;
import com.tencent.mv.view.module.maintab.view.impl.MainTabFragment;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Iterator;

public class MainTabActivity extends TinBaseActivity implements
        DetailListener, TabPage {
    private static final String logTag = MainTabActivity.class.getSimpleName();
    private MainTabView homeView;
    /**
     * Event source name for hot-tag results; it is set in initSearchHotTag before observing
     * starts, and onEventMainThread compares against it.
     */
    private String searchHotTagSource;
    /**
     * Tag of the video detail fragment in container_mv_detail, looked up by onBackPressed and
     * onSaveState.
     */
    private String getMvDetailTag() {
        return VideoDetailFragment.class.getName();
    }
    
    /**
     * Tag of the play-list fragment in container_play_list, looked up by onNewIntent2 and
     * onBackPressed.
     */
    private String getPlayListTag() {
        return MVDetailFragment.class.getName();
    }
    /**
     * True while the tab view was last told it is selected; it starts true and is set true again
     * at the end of onCreate.
     */
    private boolean homePageActive = true;

    public MainTabActivity() {
        // keeps the class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    protected void onDestroy() {
        // Unregisters from DetailProxy and clears the launcher, so neither holds this activity
        // after it is destroyed.
        DetailProxy.getInstance().removeListener(this);
        TabLauncher.setInstance(null);
        this.homeView.bindEvents();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming re-selects the home view only when returnToHomePage's conditions hold.
        returnToHomePage();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key selectTabFromBundle reads, so a recreated activity reopens on the same
        // tab.
        outState.putInt("KEY_TAB_POSITION", getCurrentTab());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DetailProxy.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window pans to keep a focused field visible instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.homeView = new MainTabFragment();
        String[] titles = getResources().getStringArray(
                MainTabResources.tab_title_array);
        // Order must match the title array, since tab i gets titles[i] and fragmentClassName[i]; a
        // title array longer than four would throw ArrayIndexOutOfBoundsException in the loop.
        String[] fragmentClassName = new String[]{
                RecommendFragment.class.getName(),
                ExploreFragment.class.getName(),
                ChartListFragment.class.getName(),
                MyProfileFragment.class.getName()};
        TabInfo[] result = new TabInfo[titles.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = new TabInfo();
            result[i].title = titles[i];
            result[i].fragmentClassName = fragmentClassName[i];
        }
        this.homeView.setTabs(result);
        this.homeView.initView(getLayoutInflater(), null);
        setContentView(this.homeView.getRootView());
        this.homeView
                .setSearchClickListener(new ReportOpenClickListener(this));
        this.homeView
                .setHistoryClickListener(new ReportActionClickListener(this));
        this.homeView
                .setOnTabChangeListener(new TabSelectedReportListener(this));
        initSearchHotTag();

        // Registered only after the view exists, so launcher calls into dispatchEvent can reach
        // homeView.
        TabLauncher.setInstance(this);
        DetailProxy.getInstance().addListener(this);
        // Saved state on recreation, else the launch intent extras; null keeps the default tab.
        selectTabFromBundle(savedInstanceState != null ? savedInstanceState : getIntent().getExtras());
        this.homePageActive = true;
    }

    private void initSearchHotTag() {
        // The decoder and the observer are registered before the load starts, so no
        // "GetSearchHotTag" result arrives unparsed or unheard.
        TinListService.getInstance().registerDecoder("GetSearchHotTag",
                new HotTagResponseParser());
        searchHotTagSource = "GET_SEARCH_HOTTAG";
        // Event codes 0 to 3 from this source are delivered on the main thread; only 1 and 2 are
        // acted on.
        EventCenter.instance.addObserver(this, new EventSource(
                this.searchHotTagSource), ThreadMode.MainThread, new int[]{0,
                1, 2, 3});
        // Asks for cached data first and then the network.
        TinListService.getInstance().getFirstPageWithRefresh(
                new GetSearchHotTagRequest(),
                TinListService.ERefreshPolicy.EnumGetCacheThenNetwork,
                this.searchHotTagSource);
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        String sourceName = event.source.getName();
        // Events from other sources are left to the base class.
        if (this.searchHotTagSource.equals(sourceName))
            switch (event.what) {
                default:
                    break;
                case 1:
                case 2:
                    // The last item whose prime key starts with "GetSearchHotTag" wins; its extra
                    // is used if it is already a GetSearchHotTagRsp, otherwise its binary data is
                    // decoded.
                    GetSearchHotTagRsp searchHotTagRsp = null;
                    ArrayList<BusinessData> arrayList = (ArrayList<BusinessData>) event.params;
                    if ((arrayList != null) && (arrayList.size() > 0))
                        for (BusinessData businessData : arrayList) {
                            if (businessData.getPrimeKey().startsWith(
                                    "GetSearchHotTag"))
                                if ((businessData.extra instanceof GetSearchHotTagRsp))
                                    searchHotTagRsp = (GetSearchHotTagRsp) businessData.extra;
                                else
                                    searchHotTagRsp = com.tencent.wns.util.JceCodec
                                            .decode(GetSearchHotTagRsp.class,
                                                    businessData.getBinaryData());
                        }
                    if ((searchHotTagRsp != null)
                            && (searchHotTagRsp.tagList != null)
                            && (!searchHotTagRsp.tagList.isEmpty())) {
                        // The first tag of type 1 in list order becomes the search hint; e.g.
                        // types [2,1,1] pick the second tag.
                        Iterator<Tag> iterator = searchHotTagRsp.tagList.iterator();
                        Tag tag;
                        do {
                            // no tag of type 1: leave the search text unchanged
                            if (!iterator.hasNext())
                                return;
                            tag = iterator.next();
                        } while (tag.type != 1);
                        this.homeView.setSearchText(tag.title);
                    }
                    break;
            }
    }

    @Override
    public void onBackPressed() {
        QZoneLog.debug(logTag, "onBackPressed");
        // Back first goes to the video detail fragment and then to the play-list fragment through
        // refreshVisibility; the back stack decides only when neither returns true.
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager
                .findFragmentByTag(getMvDetailTag());
        boolean flag = false;
        if ((fragment != null)
                && ((fragment instanceof VideoDetailFragment)))
            flag = ((VideoDetailFragment) fragment).refreshVisibility();
        if (!flag) {
            Fragment playListFragment = manager
                    .findFragmentByTag(this.getPlayListTag());
            if ((playListFragment != null)
                    && ((playListFragment instanceof MVDetailFragment)))
                flag = ((MVDetailFragment) playListFragment).refreshVisibility();
        }
        if (!flag)
            if (manager.getBackStackEntryCount() == 0) {
                moveTaskToBack(false);
            } else {
                super.onBackPressed();
                // After popping a page, the home view may be re-selected.
                returnToHomePage();
            }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, the getIntent call below would still return the old launch extras.
        setIntent(intent);
        selectTabFromBundle(getIntent().getExtras());
    }

    private void selectTabFromBundle(Bundle bundle) {
        // A bundle without the key selects tab 0, while a null bundle leaves the current tab.
        if (bundle != null)
            selectTab(bundle.getInt("KEY_TAB_POSITION", 0));
    }

    @Override
    public void onDetailResumed() {
        // Bottom padding is shown while detail is resumed and hidden when it pauses.
        this.homeView.setBottomPaddingVisible(true);
        returnToHomePage();
    }

    @Override
    public void onDetailPaused() {
        this.homeView.setBottomPaddingVisible(false);
    }

    @Override
    public void onFailure() {
        leaveHomePage();
    }

    private void returnToHomePage() {
        // All three must hold: no pages on the back stack, the player is full screen or playing,
        // and the home view was marked left; the last check keeps onTabSelected from firing twice
        // in a row.
        if ((getSupportFragmentManager().getBackStackEntryCount() == 0)
                && ((DetailProxy.getInstance().isFullScreen()) || (DetailProxy
                .getInstance().isPlaying())) && (!this.homePageActive)) {
            QZoneLog.debug(logTag, "ReturnToHomePage");
            this.homePageActive = true;
            this.homeView.onTabSelected();
        }
    }

    private void leaveHomePage() {
        // Runs only once per stay, so onTabUnselected is not repeated.
        if (this.homePageActive) {
            QZoneLog.debug(logTag, "LeaveHomePage");
            this.homePageActive = false;
            this.homeView.onTabUnselected();
        }
    }

    @Override
    public void onShow() {
        // Acts only for a playing player that is not full screen; onShow hides the bottom bar and
        // onHide shows it.
        if ((!DetailProxy.getInstance().isFullScreen())
                && (DetailProxy.getInstance().isPlaying()))
            this.homeView.hideBottomBar();
    }

    @Override
    public void onHide() {
        if ((!DetailProxy.getInstance().isFullScreen())
                && (DetailProxy.getInstance().isPlaying()))
            this.homeView.showBottomBar();
    }

    @Override
    public void onReselect() {
        FragmentManager manager = getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        // The count is read once and one pop is queued per entry, which clears every page opened
        // through dispatchEvent; popBackStack is asynchronous, so the count would not drop inside
        // the loop.
        if (count > 0) {
            for (int j = 0; j < count; j++)
                manager.popBackStack();
        }
    }

    @Override
    public boolean isLoading() {
        // The same test as returnToHomePage, without the homePageActive check.
        return (getSupportFragmentManager().getBackStackEntryCount() == 0)
                && ((DetailProxy.getInstance().isFullScreen()) || (DetailProxy
                .getInstance().isPlaying()));
    }

    @Override
    public int getCurrentTab() {
        return this.homeView.getCurrentTab();
    }

    @Override
    public void dispatchEvent(String className, Bundle bundle) {
        FragmentManager manager = getSupportFragmentManager();
        // A new fragment is always created, and any earlier one found under the same class-name
        // tag is removed before the new one is added on the back stack.
        Fragment fragment = Fragment.instantiate(this, className,
                bundle);
        Fragment oldFragment = manager.findFragmentByTag(className);
        if (oldFragment != null)
            manager.beginTransaction().remove(oldFragment).commit();
        manager.beginTransaction().add(MainTabViewIds.container_main, fragment, className)
                .addToBackStack((String) null).commit();
        notifyTabsChanged();
        leaveHomePage();
    }

    @Override
    public void onNewIntent2(Bundle bundle) {
        // Full screen is entered first if the player is not already in it.
        if (!DetailProxy.getInstance().isFullScreen())
            DetailProxy.getInstance().enterFullScreen();
        FragmentManager manager = getSupportFragmentManager();
        String fragmentTag = getPlayListTag();
        Fragment current = manager.findFragmentByTag(fragmentTag);
        // With no play-list fragment, one is created from the bundle; an existing one is kept and
        // the bundle goes to DetailProxy.saveState instead.
        if (current == null) {
            Fragment fragment = Fragment.instantiate(this, fragmentTag, bundle);
            manager.beginTransaction().replace(MainTabViewIds.container_play_list, fragment, fragmentTag)
                    .commit();
        } else if ((current instanceof MVDetailFragment))
            DetailProxy.getInstance().saveState(bundle);
        leaveHomePage();
    }

    @Override
    public void onSaveState(Bundle bundle) {
        FragmentManager manager = getSupportFragmentManager();
        String fragmentTag = getMvDetailTag();
        Fragment current = manager.findFragmentByTag(fragmentTag);
        // With no video detail fragment, one is created from the bundle; an existing one is kept
        // and the bundle goes to DetailProxy.restoreState instead.
        if (current == null) {
            Fragment fragment = Fragment.instantiate(this, fragmentTag, bundle);
            manager.beginTransaction().replace(MainTabViewIds.container_mv_detail, fragment, fragmentTag)
                    .commit();
        } else if ((current instanceof VideoDetailFragment))
            DetailProxy.getInstance().restoreState(bundle);
        leaveHomePage();
    }

    @Override
    public boolean isSelectable(Context context) {
        // Only a MainTabActivity context counts as selectable.
        return context instanceof MainTabActivity;
    }

    public void selectTab(int entry) {
        this.homeView.setCurrentTab(entry);
    }

    private void notifyTabsChanged() {
        this.homeView.onDataReady();
    }
}

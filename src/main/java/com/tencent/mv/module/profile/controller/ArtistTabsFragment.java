/*
 * Hosts an artist's four-tab page. onCreate reads the artist id and Artist from the arguments and
 * reports entry. The setup hook then builds one TabInfo per title, each with its own copy of the
 * arguments plus its position, sets the header counts and listeners, and creates a follow source
 * tag. When a child tab reports an updated artist through TabFragmentListener, notifyOtherTabs
 * pushes it to every other tab that implements ProfileView.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Artist;

import android.os.Bundle;

import com.tencent.mv.module.profile.ProfileArrayIds;
import com.tencent.mv.module.profile.callback.ProfileView;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.base.PresenterFragment;
import com.tencent.mv.view.base.ScreenCallbacks;
import com.tencent.mv.view.base.adapter.pager.TabInfo;
import com.tencent.mv.view.module.profile.impl.ArtistTabsViewImpl;
import com.tencent.mv.view.module.profile.view.ArtistActionView;

public class ArtistTabsFragment extends PresenterFragment<ArtistActionView> {

    private static final String TAG = ArtistTabsFragment.class.getSimpleName();

    private String[] tabTitles;
    /**
     * Unique per instance through toString(); FollowClickListener passes it to the profile proxy.
     */
    String followSource;
    Artist artist;
    private long artistId;

    public ArtistTabsFragment() {
    }

    @Override
    protected Class<? extends ArtistActionView> registerListeners() {
        return ArtistTabsViewImpl.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onTabSelected();
        // 进入页面上报
        ReportUtils.reportClick("202", "113", "113001");
    }

    private void onTabSelected() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("KEY_AID")) {
                artistId = arguments.getLong("KEY_AID");
            }

            if (arguments.containsKey("KEY_ARTIST")) {
                artist = (Artist) arguments.getSerializable("KEY_ARTIST");
            }
        }
    }

    @Override
    protected void unregisterListeners() {
        super.unregisterListeners();
        // getResultTarget relies on artist and artistId from onCreate. deliverResult sets
        // followSource before the follow listener that reads it is attached.
        getResultTarget();
        deliverResult();
        applyNavigateVisible();
    }

    private void getResultTarget() {
        tabTitles = getResources().getStringArray(ProfileArrayIds.artist_tab_title_array);
        // Tabs follow this array by index. The title resource must hold exactly four entries,
        // because the loop indexes pageList and the calls below read tabTitles[0] to [3].
        String[] pageList = new String[]{
                ArtistMvFragment.class.getName(),
                ArtistAlbumFragment.class.getName(),
                ArtistProfileController.class.getName(),
                ArtistProfileFragment.class.getName()
        };
        TabInfo[] tabInfos = new TabInfo[tabTitles.length];

        for (int i = 0; i < tabInfos.length; i++) {
            TabInfo item = new TabInfo();
            item.title = tabTitles[i];
            item.className = pageList[i];
            // Each tab gets its own Bundle, so the POSITION written below does not carry over
            // between tabs.
            Bundle bundle = getArguments() != null ? new Bundle(getArguments()) : null;
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putByte("POSITION", (byte) i);
            bundle.putLong("KEY_UID", 100000088);
            item.args = bundle;
            tabInfos[i] = item;
        }

        presenter.setPages(tabInfos);
        presenter.setLeftClickListener(new BackClickListener(this));
        presenter.setArtist(artist);
        // Only the first two tabs show counts from the passed artist; the other two show 0.
        presenter.showFollowState(0, tabTitles[0], artist.mvCount);
        presenter.showFollowState(1, tabTitles[1], artist.albumCount);
        presenter.showFollowState(2, tabTitles[2], 0);
        presenter.showFollowState(3, tabTitles[3], 0);
        presenter.setItemListener(new TabFragmentListener(this));
        presenter.setPageLimit(tabTitles.length - 1);
    }

    /**
     * Skips the tab at position, which reported the change, and any page not yet created (null).
     */
    void notifyOtherTabs(int position, Artist artist) {
        for (int i = 0; i < tabTitles.length; i++) {
            ScreenCallbacks view = presenter.getPage(i);
            if (view != null && view instanceof ProfileView && position != i) {
                ((ProfileView) view).showArtist(artist);
            }

        }
    }

    private void deliverResult() {
        followSource = "FOLLOW_SOURCE_" + toString();
    }

    private void applyNavigateVisible() {
        presenter.setShareListener(new FollowClickListener(this));
    }

}

/*
 * Renders an artist's video list, with a tab header (latest or hottest), a tag picker and a blank
 * state, and passes user actions to callbacks set by its owner. initView must run first: it
 * inflates the layout, wires the list and scroll listener, and binds the tabs that setTabSelected
 * later reads without null checks. While the list scrolls, the header's translationY follows the
 * scroll, and once scrolling goes idle it animates fully shown or fully hidden. Tab clicks,
 * tag-picker clicks, pull-to-refresh and load-more go to the IndexCallback, RetryCallback and
 * LoadMoreListener fields.
 */
package com.tencent.mv.view.module.profile.impl;

import GARNERIX.Tag;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewDimens;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.ViewHolder;
import com.tencent.mv.view.base.adapter.recycler.ItemsAdapter;
import com.tencent.mv.view.base.adapter.recycler.OnItemClickListener;
import com.tencent.mv.view.module.profile.impl.adapter.ArtistVideoAdapter;
import com.tencent.mv.view.module.profile.impl.adapter.IArtistVideoItem;
import com.tencent.mv.view.module.profile.view.IndexCallback;
import com.tencent.mv.view.module.profile.view.ProfileTagView;
import com.tencent.mv.view.module.profile.view.RetryCallback;
import com.tencent.mv.view.module.profile.view.TagCallback;
import com.tencent.mv.view.module.videolist.LoadMoreListener;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.mv.widget.blankView.RefreshListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class ArtistVideoFragment extends ViewHolder implements View.OnClickListener, ProfileTagView<IArtistVideoItem>
{
    private static final String TAG = ArtistVideoFragment.class.getSimpleName();
    private BlankView blankView;
    private SwipeRecyclerView recyclerView;
    private ArtistVideoAdapter adapter;
    private View latestTab;
    private View hottestTab;
    /**
     * Gets the new tab index from user clicks only; setTagIndex changes the tab without calling
     * it.
     */
    private IndexCallback tabSwitchListener;
    /**
     * Called each time the selected-tag label is tapped, just after the tag list is shown.
     */
    private RetryCallback selectTagListener;

    private ArtistVideoTagList tagList;
    private TextView selectTagView;
    private View tagListLayout;

    /**
     * Read when each refresh or load-more event fires, not when the listeners are attached, so a
     * null value just drops the event.
     */
    LoadMoreListener loadCallback;

    public ArtistVideoFragment()
    {
        // Referencing this class keeps Dalvik from pre-verifying this one.
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public View getRootView()
    {
        return view;
    }

    View tabHeader;
    /**
     * Kept so a new snap animation can cancel one still running on the header.
     */
    private ValueAnimator headerAnimator;
    private View headerSpacer;
    private LinearLayoutManager layoutManager;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup viewGroup)
    {
        view = inflater.inflate(LayoutIds.fragment_artist_video, viewGroup, false);
        tabHeader = view.findViewById(ViewIds.tabLayout);
        blankView = (BlankView)view.findViewById(ViewIds.blankView);
        recyclerView = (SwipeRecyclerView)view.findViewById(ViewIds.recyclerView);
        selectTagView = (TextView)view.findViewById(ViewIds.selectTag);
        tagListLayout = view.findViewById(ViewIds.tagListLayout);
        tagList = (ArtistVideoTagList)view.findViewById(ViewIds.tagList);
        // The adapter gets the inner RecyclerView of the swipe wrapper, the same view that later
        // receives the scroll listener and the scrollToPosition calls.
        adapter = new ArtistVideoAdapter(recyclerView.getRecyclerView());
        layoutManager = new LinearLayoutManager(inflater.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                snapHeader(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Moves the tab header with the list, clamped between hidden and fully shown.
                float tran = tabHeader.getTranslationY() - dy;
                tran = Math.max(tran, -tabHeader.getMeasuredHeight());
                tran = Math.min(tran, 0);
                tabHeader.setTranslationY(tran);
            }
        });

        headerSpacer = new View(inflater.getContext());
        // The spacer takes its minimum height from the header-height dimension, so it fills as
        // much room at the top of the list as that dimension gives.
        headerSpacer.setMinimumHeight((int)AppContext.getResources().getDimension(ViewDimens.artist_tab_header_height));
        recyclerView.addHeader(headerSpacer);
        selectTagView.setOnClickListener(this);
        tagListLayout.setOnClickListener(this);
        bindTabs();
    }

    private void bindTabs()
    {
        latestTab = view.findViewById(ViewIds.latestTab);
        hottestTab = view.findViewById(ViewIds.hottestTab);
        // The latest tab starts selected, matching index 0 in setTabSelected.
        latestTab.setSelected(true);
        latestTab.setOnClickListener(this);
        hottestTab.setOnClickListener(this);
    }

    // Once scrolling stops, snaps the tab header fully open or fully hidden.
    private void snapHeader(int newState)
    {
        if(newState != RecyclerView.SCROLL_STATE_IDLE)
        {
            return;
        }
        float currT = tabHeader.getTranslationY();
        float scrollRange = tabHeader.getMeasuredHeight();
        // With a header 120 px tall and a translation of -50, |-50| < 60, so the header animates
        // back to 0; at -80 it animates to -120.
        if(Math.abs(currT) < scrollRange / 2){
            animateTranslation(currT, tabHeader, 0);
        }
        else
        {
            animateTranslation(currT, tabHeader, (int)-scrollRange);
            // The list is only scrolled when its first visible position is 0. In the -80 case it
            // scrolls by -80 - (-120) = 40 px, the distance the header still travels to hide.
            if(layoutManager.findFirstVisibleItemPosition() == 0)
            {
                recyclerView.getRecyclerView().smoothScrollBy(0, (int)(currT - -scrollRange));
            }
        }
    }

    private void animateTranslation(float startT, View target, int endT)
    {
        // Cancelling first keeps two animators from setting translationY on the same view at once.
        if(headerAnimator != null && headerAnimator.isRunning())
        {
            headerAnimator.cancel();
        }
        headerAnimator = ObjectAnimator.ofFloat(target, "translationY", startT, endT);
        // The snap takes 100 ms, starting from the header's current translation so there is no
        // jump.
        headerAnimator.setDuration(100);
        headerAnimator.start();
    }

    @Override
    public void showLoading(boolean active)
    {
        // Each null check in this class covers calls made before initView. Such calls are dropped,
        // and a listener passed then is never attached.
        if(recyclerView != null)
        {
            recyclerView.setRefreshEnabled(active);
        }
    }

    @Override
    public void bindEvents()
    {

    }

    @Override
    public void setIndexListener(IndexCallback listener)
    {
        this.tabSwitchListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        if(adapter != null)
        {
            adapter.setOnItemClickListener(listener);
        }
    }

    @Override
    public void setTagListener(TagCallback tagListener)
    {
        if(tagList != null)
        {
            tagList.setOnTagClickListener(tagListener);
        }
    }

    public void showTagList()
    {
        if(tagListLayout.getVisibility() != View.VISIBLE)
        {
            selectTagView.setSelected(true);
            tagListLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTags(ArrayList<Tag> tags, Tag selectTag)
    {
        if(tagList != null)
        {
            tagList.updateTags(tags, selectTag);
        }
    }

    @Override
    public void setTitle(String title)
    {
        if(selectTagView != null)
        {
            selectTagView.setText(title);
            selectTagView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTagIndex(int index)
    {
        // notify is false, so a tab set from outside does not call back into tabSwitchListener.
        setTabSelected(index, false);
    }

    @Override
    public void setRetryListener(RetryCallback listener)
    {
        this.selectTagListener = listener;
    }

    @Override
    public void refresh()
    {
        selectTagView.setSelected(false);
        tagListLayout.setVisibility(View.GONE);
    }

    @Override
    public void setRetryListener(LoadMoreListener listener)
    {
        // The callback is stored even when the list is not built yet, but the refresh and
        // load-more listeners below are only attached if it is.
        this.loadCallback = listener;
        if(recyclerView != null)
        {
            this.recyclerView.setOnRefreshListener(new OnRefreshListener()
            {
                @Override
                public void onRefresh()
                {
                    if (loadCallback != null)
                    {
                        // A pull-to-refresh is reported as onRetry on the same callback that
                        // handles load-more.
                        loadCallback.onRetry();
                    }
                }
            });
            this.recyclerView.setOnLoadMoreListener(new OnLoadMoreListener()
            {
                @Override
                public void onLoadMore()
                {
                    if(loadCallback != null)
                    {
                        // Reaching the list end is reported as canLoadMore. Its return value, if
                        // any, is not used here.
                        loadCallback.canLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public void setLoading(boolean active)
    {
        if(recyclerView != null)
        {
            recyclerView.setRefreshFinish(active);
        }
    }

    @Override
    public void showState(boolean finish, boolean hasMore, String text)
    {
        if(recyclerView != null)
        {
            recyclerView.finishLoadMore(finish, hasMore, text);
        }
    }

    @Override
    public void showBlank(int flag, String title, String subTitle, String toastText, int btnId)
    {
        if(blankView != null)
        {
            blankView.show(flag, title, subTitle, toastText, btnId);
        }
    }

    @Override
    public void hideBlank()
    {
        if(blankView != null)
        {
            blankView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBlankState(RefreshListener listener)
    {
        if (blankView != null)
        {
            blankView.setRefreshListener(listener);
        }
    }

    @Override
    public ItemsAdapter<IArtistVideoItem> getPageDelegate()
    {
        return adapter;
    }

    @Override
    public void onClick(View view)
    {
        // Routes clicks by view id. Tabs map to indices 0 and 1, the label opens the picker, and
        // the picker layout closes it.
        int id = view.getId();
        if(id == ViewIds.latestTab)
        {
            setTabSelected(0, true);
        }
        else if(id == ViewIds.hottestTab)
        {
            setTabSelected(1, true);
        }
        else if(id == ViewIds.selectTag)
        {
            onSelectTagClick();
        }
        else if(id == ViewIds.tagListLayout)
        {
            onTagLayoutClick();
        }
    }

    private void onSelectTagClick()
    {
        // showTagList does nothing if the picker is already visible, but the retry callback below
        // still runs on every tap.
        showTagList();
        if (selectTagListener != null)
        {
            selectTagListener.onRetry();
        }
    }

    private void onTagLayoutClick()
    {
        // A tap on the picker's own layout closes it.
        refresh();
    }

    private void setTabSelected(int index, boolean notify)
    {
        // Exactly one tab is shown as selected for index 0 or 1. Any other index leaves both
        // unselected.
        latestTab.setSelected(index == 0);
        hottestTab.setSelected(index == 1);
        if (tabSwitchListener != null && notify)
        {
            // The listener fires before the list scrolls back, and only for user-driven changes.
            tabSwitchListener.onIndexChanged(index);
        }
        // Every tab change, with or without a listener call, resets the list to the top. The
        // onScrolled handler does not clamp-reset the header here, since only scroll deltas move
        // it.
        recyclerView.getRecyclerView().scrollToPosition(0);
    }
}

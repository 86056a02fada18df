/*
 * Fragment page that shows a swipe-refreshable list of video sets through an AlbumListAdapter,
 * with a BlankView for loading, empty and error states. onCreateView inflates the layout, finds
 * the views and then builds the adapter and wires the scroll, recycle and swipe listeners.
 * Listeners set before the view exists are kept in fields and applied at that point; listeners set
 * later go straight to the adapter or blank view. A host drives the page: it feeds data through
 * onItemsLoaded and onItemsAppended, ends loading with finishRefresh and showBlank, and receives
 * swipe gestures through the callbacks it supplies. A loading blank is shown on the first resume
 * only.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Photo;
import GARNERIX.VideoSet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.component.network.utils.thread.BackgroundExecutor;
import com.tencent.component.utils.CpuUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.profile.LayoutRes;
import com.tencent.mv.module.profile.ProfileViewIds;
import com.tencent.mv.module.profile.StringResIds;
import com.tencent.mv.module.profile.adapter.AlbumListAdapter;
import com.tencent.mv.module.profile.adapter.SelectableItem;
import com.tencent.mv.module.profile.callback.CountListener;
import com.tencent.mv.module.profile.callback.ItemClickListener;
import com.tencent.mv.module.profile.callback.ItemLongClickListener;
import com.tencent.mv.module.profile.callback.LoadMoreCallback;
import com.tencent.mv.module.profile.callback.RefreshCallback;
import com.tencent.mv.module.profile.callback.StateListener;
import com.tencent.mv.module.profile.holder.AlbumViewHolder;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.mv.widget.blankView.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ProfileVideoController extends ProfileBasePage
        implements OnLoadMoreListener, OnRefreshListener
{
    static final String TAG = ProfileVideoController.class.getSimpleName();

    /**
     * Inflated once in onCreateView; applyTitle finds the list and blank views inside it.
     */
    private View rootView;

    /**
     * Null until onCreateView, which is why every public method checks it first.
     */
    AlbumListAdapter adapter;

    private BlankView blankView;
    /**
     * Kept so they can be applied to the adapter built later; the matching setters also apply them
     * at once when the adapter already exists.
     */
    private ItemClickListener extraProviderA;
    private ItemLongClickListener extraProviderB;
    private View.OnClickListener textBtnClickListener;
    private RefreshListener refreshListener;
    private RecyclerView innerRecyclerView;
    private SwipeRecyclerView recyclerView;
    private LoadMoreCallback refreshHandler;
    private RefreshCallback loadMoreHandler;
    private StateListener extraProviderC;
    /**
     * Makes onResume show the loading blank only once, not on every return to the page.
     */
    private boolean firstResume = true;
    /**
     * Combined with loadMoreAllowed in checkRequestCode to decide whether swipe refresh is
     * enabled.
     */
    private boolean refreshAllowed = true;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(LayoutRes.fragment_recycler_view, container, false);

        // applyTitle must run first, because applySubTitle uses recyclerView and
        // innerRecyclerView, which are found there.
        applyTitle();
        applySubTitle();

        return rootView;
    }

    private LinearLayoutManager layoutManager;

    private void applyTitle()
    {
        recyclerView = (SwipeRecyclerView) rootView.findViewById(ProfileViewIds.recyclerView);
        innerRecyclerView = recyclerView.getRecyclerView();

        blankView = (BlankView) rootView.findViewById(ProfileViewIds.blankView);
        // Applies listeners that a host set before the view existed.
        if (textBtnClickListener != null)
        {
            blankView.setTextBtnClickListener(textBtnClickListener);
        }

        if (refreshListener != null)
        {
            blankView.setRefreshListener(refreshListener);
        }
    }

    private void applySubTitle()
    {
        adapter = new AlbumListAdapter(getActivity());
        if (extraProviderA != null)
        {
            adapter.setItemListener(extraProviderA);
        }
        if (extraProviderB != null)
        {
            adapter.setMoreListener(extraProviderB);
        }
        if (extraProviderC != null)
        {
            adapter.setSelectionListener(extraProviderC);
        }


        // Only a full onChanged is observed, and it hides the blank only when the list is
        // non-empty; an empty change leaves the blank as it was.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
        {
            @Override
            public void onChanged()
            {
                if (adapter.getItemCount() > 0)
                {
                    blankView.setVisibility(View.INVISIBLE);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        recyclerView.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        innerRecyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes do not change its own size, so it need not
        // re-measure itself on each update.
        innerRecyclerView.setHasFixedSize(true);

        // When scrolling stops, visible covers still on the default are reloaded and the next ones preloaded.
        innerRecyclerView.addOnScrollListener(new FollowListScrollListener(this));

        // Releases the cover image when an album row is recycled so it does not keep loading for a
        // row that has gone.
        innerRecyclerView.setRecyclerListener(new RecyclerView.RecyclerListener()
        {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder)
            {
                if (holder instanceof AlbumViewHolder)
                {
                    releaseHolder((AlbumViewHolder) holder);
                }
            }
        });

    }

    void releaseHolder(AlbumViewHolder holder)
    {
        if (holder != null && holder.cover != null)
        {
            holder.cover.onFinish();
        }
    }

    ImageRequestListener eventObserver = new ProfileVideoImageListener(this);

    /**
     * refreshHandler holds the LoadMoreCallback given to setRefreshCallback (it reloads the first page).
     */
    @Override
    public void onRefresh()
    {
        if (refreshHandler != null)
        {
            refreshHandler.onLoadMore();
        }
    }

    @Override
    public void onLoadMore()
    {
        if (loadMoreHandler != null)
        {
            loadMoreHandler.onRefresh();
        }
    }

    /**
     * Runs only on devices with more than one core. It collects upcoming covers on the calling
     * thread and hands both lists to a PhotoPreloadTask on the background executor.
     */
    public void registerListeners()
    {
        if (CpuUtils.getCoreCount() > 1)
        {
            final ArrayList<Photo> pool = new ArrayList<>();
            final ArrayList<Photo> cached = new ArrayList<>();
            fillPreDecodeImages(pool, cached);

            BackgroundExecutor.getInstance().submit(new PhotoPreloadTask(this, pool, cached));
        }
    }

    /**
     * Adds the cover Photo of up to four items after the last visible position. With 10 items and
     * positions 2–5 visible, it checks 6–9; with 2–8 visible it checks only 9 and stops at
     * lastIndex. Items that are not VideoSets, or have no cover, are skipped without ending the
     * scan.
     */
    void fillPreDecodeImages(List<Photo> pool, List<Photo> cached)
    {
        int rawFirstPosition = layoutManager.findFirstVisibleItemPosition();
        int rawLastPosition = layoutManager.findLastVisibleItemPosition();
        // An empty adapter gives 0 instead of -1; the size check below then ends the scan.
        int rawLastIndex = adapter.getItemCount() > 0 ? adapter.getItemCount() - 1 : 0;

        int firstPosition = rawFirstPosition;
        int lastPosition = rawLastPosition;
        int lastIndex = rawLastIndex;

        int cnt = layoutManager.getChildCount();
        QZoneLog.debug(TAG, "fillPreDecodeImages, firstPosition: " + firstPosition + ", lastPosition: " +
                lastPosition + ", lastIndex: " + lastIndex + ", cnt: " + cnt);

        int preLoadCnt = 4;
        {
            int iPreLoadStart = lastPosition + 1;
            int iPreLoadEnd = iPreLoadStart + preLoadCnt;
            for (int i = iPreLoadStart; i < iPreLoadEnd; i++)
            {
                // return, not continue: reaching the end of the list ends the whole scan.
                if (i > lastIndex || adapter.getItems() == null || adapter.getItems().size() <= i)
                    return;

                SelectableItem item = adapter.getItems().get(i);
                if (item != null && item.data != null && item.data instanceof VideoSet)
                {
                    VideoSet videoSet = (VideoSet) item.data;
                    if (videoSet != null)
                    {
                        if (videoSet.cover != null)
                        {
                            pool.add(videoSet.cover);

                        }
                    }
                }
            }
        }
    }

    /*
    * find the visible album holders and reload covers still showing the default (as MVEditFragment.pauseVisibleVideos)
    * */
    final void applyIcon()
    {
        LinearLayoutManager layoutManager = (LinearLayoutManager) innerRecyclerView.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();

        // With no visible children both positions are -1, so the single lookup finds no holder and
        // nothing is refreshed.
        for (int i = firstPosition; i <= lastPosition; i++)
        {
            // instanceof is false for null, so positions without an attached album holder are
            // skipped.
            if (innerRecyclerView.findViewHolderForAdapterPosition(i) instanceof AlbumViewHolder)
            {
                AlbumViewHolder holder = (AlbumViewHolder) innerRecyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null)
                {
                    if (holder.cover != null)
                    {
                        holder.cover.refresh();
                    }
                }
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (firstResume)
        {
            getResultTarget();
            firstResume = false;
        }
    }

    public void onTabUnselected()
    {

    }

    public void setItemClickListener(ItemClickListener listener)
    {
        this.extraProviderA = listener;
        if (adapter != null)
        {
            adapter.setItemListener(extraProviderA);
        }
    }

    public void setMoreClickListener(ItemLongClickListener listener)
    {
        this.extraProviderB = listener;
        if (adapter != null)
        {
            adapter.setMoreListener(extraProviderB);
        }
    }

    /**
     * Shows the loading blank; does nothing before the view exists.
     */
    public void getResultTarget()
    {
        if (blankView != null)
        {
            blankView.show(5, getString(StringResIds.loading), "");
        }
    }

    @Override
    public void loadData()
    {
        if (recyclerView != null)
        {
            // Scrolls the list back to the top.
            recyclerView.getRecyclerView().smoothScrollToPosition(0);
        }
    }

    /**
     * Ends both the refresh and load-more indicators with the same success flag; the error text
     * goes to the load-more footer.
     */
    public void finishRefresh(boolean success, String error)
    {
        if (recyclerView != null)
        {
            recyclerView.setRefreshFinish(success);
            recyclerView.finishLoadMore(success, true, error);
        }
    }

    /**
     * Hiding uses GONE, whereas the adapter observer only makes the blank INVISIBLE.
     */
    public void showBlank(boolean visible, int state, String errorText, String errorSubText, String btnText, int btnVisibility)
    {
        if (blankView != null)
        {
            if (visible)
            {
                blankView.show(state, errorText, errorSubText, btnText, btnVisibility);
            }
            else
            {
                blankView.setVisibility(View.GONE);
            }
        }
    }

    public void setButtonClickListener(View.OnClickListener listener)
    {
        textBtnClickListener = listener;
        if (blankView != null)
        {
            blankView.setTextBtnClickListener(textBtnClickListener);
        }
    }

    public void setBlankRefreshListener(RefreshListener listener)
    {
        refreshListener = listener;
        if (blankView != null)
        {
            blankView.setRefreshListener(refreshListener);
        }
    }

    /**
     * Passes type to the adapter's select mode. Type 1 allows swipe refresh, type 2 forbids it,
     * and other values keep the previous setting; for example, type 2 disables refresh until a
     * later call with type 1.
     */
    public void checkRequestCode(int type)
    {
        if (adapter != null)
        {
            adapter.setSelectMode(type);
        }

        switch (type)
        {
            case 1:
                loadMoreAllowed = true;
                break;
            case 2:
                loadMoreAllowed = false;
                break;
        }

        if (recyclerView != null)
        {
            recyclerView.setRefreshEnabled(refreshAllowed && loadMoreAllowed);
        }
    }

    public boolean isEmpty()
    {
        if (adapter != null)
        {
            return adapter.toggleSelectAll();
        }
        return true;
    }

    public void clearItems()
    {
        if (adapter != null)
        {
            adapter.deleteSelected();
        }
    }

    public void clearSelection()
    {
        if (adapter != null)
        {
            adapter.clearSelection();
        }
    }


    /**
     * Returns the adapter's item list, or null before onCreateView.
     */
    public ArrayList<SelectableItem> applyNavigateVisible()
    {
        if (adapter != null)
        {
            return adapter.getItems();
        }
        return null;
    }

    /**
     * Replaces all items and reports the new count. pageCountListener must be set through
     * setTabVisibilityListener before data arrives, because it is called without a null check.
     * When isExposure is true the refresh indicator is left running.
     */
    public void onItemsLoaded(ArrayList<VideoSet> timelines, boolean hasMore, boolean isExposure)
    {
        if (adapter != null)
        {
            adapter.setVideos(timelines);
            pageCountListener.onCountChanged(adapter.getItemCount());
        }

        if (recyclerView != null)
        {
            if (!isExposure)
            {
                recyclerView.setRefreshFinish(hasMore);
            }
        }
    }

    /**
     * Adds items after the current ones, reports the new count and ends load-more with hasMore.
     */
    public void onItemsAppended(ArrayList<VideoSet> timelines, boolean hasMore)
    {
        if (adapter != null)
        {
            adapter.addVideos(timelines);
            pageCountListener.onCountChanged(adapter.getItemCount());
        }

        if (recyclerView != null)
        {
            recyclerView.finishLoadMore(hasMore, false, "");
        }
    }

    public ArrayList<SelectableItem> getSelectedItems()
    {
        if (adapter != null)
        {
            return adapter.getSelectedItems();
        }
        return null;
    }

    public void setStateListener(StateListener listener)
    {
        this.extraProviderC = listener;
        if (adapter != null)
        {
            adapter.setSelectionListener(extraProviderC);
        }
    }

    /**
     * The setters cross over: this one fills refreshHandler, which onRefresh calls.
     * setReloadCallback fills loadMoreHandler, which onLoadMore calls.
     */
    public void setRefreshCallback(LoadMoreCallback handler)
    {
        this.refreshHandler = handler;
    }

    public void setReloadCallback(RefreshCallback handler)
    {
        this.loadMoreHandler = handler;
    }


    /**
     * Set by checkRequestCode; combined with refreshAllowed there.
     */
    private boolean loadMoreAllowed = true;
    /**
     * Receives the item count after every load or append.
     */
    CountListener pageCountListener;

    public void setTabVisibilityListener(CountListener listener)
    {
        this.pageCountListener = listener;
    }

}

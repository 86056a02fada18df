/*
 * Home feed screen: a SwipeRecyclerView of video groups backed by HomePageAdapter, plus a
 * BlankView for tip messages. initView inflates and wires everything once and ignores later calls;
 * the no-argument constructor skips it, and the other methods need it done first.
 * HomeScrollListener reads the adapter field and calls playVisibleItems and preloadImages as the
 * scroll state changes. preloadImages gathers the cover photos of the groups just outside the
 * visible range, then hands them to a PreloadTask on a background executor. ViewRecycledListener
 * notifies item views as they are recycled.
 */
package com.tencent.mv.view.module.homepage.vm;

import GARNERIX.Photo;
import GARNERIX.VideoSet;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.component.network.utils.thread.BackgroundExecutor;
import com.tencent.component.utils.DeviceUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.ViewContract;
import com.tencent.mv.view.module.homepage.vm.impl.ChartGroupView;
import com.tencent.mv.view.module.homepage.vm.impl.RecommendView;
import com.tencent.mv.view.module.homepage.vm.impl.VideoGroupView;
import com.tencent.mv.view.module.homepage.vm.impl.VideoSetGroupView;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.HomePageAdapter;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.ItemClickListener;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.ChartData;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.VideoData;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.VideoGroupData;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.List;

public class HomePageView
  implements ViewContract
{
  /**
   * Supplies the first and last visible positions to playVisibleItems, collectPreloadPhotos and
   * updateVideoGroup; it is set once in initViews.
   */
  private LinearLayoutManager layoutManager;
  /**
   * Package-private because HomeScrollListener switches its suppressed flag directly.
   */
  HomePageAdapter adapter;
  private BlankView blankView;
  private RecyclerView recyclerView;
  private View rootView;
  private SwipeRecyclerView swipeRecyclerView;
  /**
   * One listener shared by every preload request; its callbacks do nothing.
   */
  ImageRequestListener preloadListener = new EmptyLoadListener(this);

  public HomePageView()
  {
    // dalvik verify hack
    Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
  }

  public HomePageView(Context context)
  {
    initView(LayoutInflater.from(context), null);
    // dalvik verify hack
    Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
  }

  public HomePageView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    initView(inflater, container);
    // dalvik verify hack
    Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
  }

  // Collects the cover photos of the group below the visible range and of the group above it
  private void collectPreloadPhotos(List<Photo> nextPhotos, List<Photo> prevPhotos)
  {
    // These come from the live layout, which is why preloadImages calls this method before it
    // submits the background task.
    int firstPosition = this.layoutManager.findFirstVisibleItemPosition();
    int lastPosition = this.layoutManager.findLastVisibleItemPosition();
    // lastIndex stays 0 for an empty adapter, so the next-group test below fails and nothing past
    // the end is read.
    int lastIndex = 0;
    if (!this.adapter.isEmpty())
      lastIndex = this.adapter.getItemCount() - 1;
    QZoneLog.debug("HomePageVM", "fillPreDecodeImages, firstPosition: " + firstPosition + ", lastPosition: " + lastPosition + ", lastIndex: " + lastIndex + ", cnt: " + this.layoutManager.getChildCount());
    // Only a group strictly before the last index is taken. With 10 items lastIndex is 9: visible
    // 3..6 collects group 7, visible 3..7 collects group 8, and visible 3..8 collects nothing.
    if (lastPosition + 1 < lastIndex)
    {
      VideoGroupData groupData = this.adapter.getGroup(lastPosition + 1);
      // Each group type keeps its photos in a different list: video covers, video set covers, or
      // chart covers plus icons. Other types add nothing, and null lists and null entries are
      // skipped.
      if (groupData.mType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO)
      {
        if (groupData.mVideoList != null)
        {
          for (VideoData videoData : groupData.mVideoList)
          {
            if ((videoData != null) && (videoData.mCover != null))
              nextPhotos.add(videoData.mCover);
          }
        }
      }
      else if (groupData.mType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO_SET)
      {
        if (groupData.mVideoSetList != null)
        {
          for (VideoSet videoSet : groupData.mVideoSetList)
          {
            if ((videoSet != null) && (videoSet.cover != null))
              nextPhotos.add(videoSet.cover);
          }
        }
      }
      else if ((groupData.mType == VideoGroupData.VIDEO_GROUP_TYPE_CHART) && (groupData.mChartList != null))
      {
        for (ChartData chartData : groupData.mChartList)
        {
          if (chartData != null)
          {
            if (chartData.cover != null)
              nextPhotos.add(chartData.cover);
            if (chartData.icon != null)
              nextPhotos.add(chartData.icon);
          }
        }
      }
    }
    // The group just above the screen is collected only when the first visible item is not item 0;
    // for example, a first visible position of 4 collects group 3.
    if (firstPosition > 0)
    {
      VideoGroupData groupData = this.adapter.getGroup(firstPosition - 1);
      if (groupData.mType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO)
      {
        if (groupData.mVideoList != null)
        {
          for (VideoData videoData : groupData.mVideoList)
          {
            if ((videoData != null) && (videoData.mCover != null))
              prevPhotos.add(videoData.mCover);
          }
        }
      }
      else if (groupData.mType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO_SET)
      {
        if (groupData.mVideoSetList != null)
        {
          for (VideoSet videoSet : groupData.mVideoSetList)
          {
            if ((videoSet != null) && (videoSet.cover != null))
              prevPhotos.add(videoSet.cover);
          }
        }
      }
      else if ((groupData.mType == VideoGroupData.VIDEO_GROUP_TYPE_CHART) && (groupData.mChartList != null))
      {
        for (ChartData chartData : groupData.mChartList)
        {
          if (chartData != null)
          {
            if (chartData.cover != null)
              prevPhotos.add(chartData.cover);
            if (chartData.icon != null)
              prevPhotos.add(chartData.icon);
          }
        }
      }
    }
  }

  private void initListeners()
  {
    // The recycler listener lets item views react as they are recycled, and the scroll listener
    // drives playback and preloading from the scroll state.
    this.recyclerView.setRecyclerListener(new ViewRecycledListener(this));
    this.recyclerView.addOnScrollListener(new HomeScrollListener(this));
  }

  private void initViews()
  {
    this.swipeRecyclerView = ((SwipeRecyclerView)this.rootView.findViewById(ViewIds.swipeRecyclerView));
    this.recyclerView = this.swipeRecyclerView.getRecyclerView();
    this.blankView = ((BlankView)this.rootView.findViewById(ViewIds.blank_view));
    // The blank view starts hidden. It is shown only through showBlankTip or
    // showBlankAction.
    hideBlankView();
    // The adapter and the layout manager take the context of the inflated root view, so rootView
    // must be set before this runs, as initView does.
    this.adapter = new HomePageAdapter(getRootView().getContext());
    this.swipeRecyclerView.setAdapter(this.adapter);
    // false keeps normal, non-reversed order.
    this.layoutManager = new LinearLayoutManager(getRootView().getContext(), LinearLayoutManager.VERTICAL, false);
    this.recyclerView.setLayoutManager(this.layoutManager);
  }

  public void appendVideoGroups(ArrayList<VideoGroupData> groups)
  {
    this.adapter.appendGroups(groups);
  }

  @Override
  public void bindEvents()
  {
  }

  /**
   * Walks every visible position: video and video set groups get pause, and chart groups get
   * recycleCovers. Positions without a laid-out view, and other item types, are skipped.
   */
  final void playVisibleItems()
  {
    int firstPosition = this.layoutManager.findFirstVisibleItemPosition();
    int lastPosition = this.layoutManager.findLastVisibleItemPosition();
    for (int position = firstPosition; position <= lastPosition; position++)
    {
      View itemView = this.layoutManager.findViewByPosition(position);
      if (itemView != null)
        if ((itemView instanceof VideoGroupView))
          ((VideoGroupView)itemView).pause();
        else if ((itemView instanceof VideoSetGroupView))
          ((VideoSetGroupView)itemView).pause();
        else if ((itemView instanceof ChartGroupView))
          ((ChartGroupView)itemView).recycleCovers();
    }
  }

  final void preloadImages()
  {
    // Skipped on single-core devices. The photo lists are built here and then handed off, so the
    // background task works only on these new lists and never reads the layout.
    if (DeviceUtils.getCoreCount() > 1)
    {
      ArrayList<Photo> nextPhotos = new ArrayList<>();
      ArrayList<Photo> prevPhotos = new ArrayList<>();
      collectPreloadPhotos(nextPhotos, prevPhotos);
      BackgroundExecutor.getInstance().submit(new PreloadTask(this, nextPhotos, prevPhotos));
    }
  }

  @Override
  public View getRootView()
  {
    return this.rootView;
  }

  public VideoGroupData getVideoGroup(int position)
  {
    return this.adapter.getGroup(position);
  }

  public boolean hasVideoGroups()
  {
    return this.adapter.isEmpty();
  }

  public void hideBlankView()
  {
    this.blankView.setVisibility(View.GONE);
  }

  @Override
  public void initView(LayoutInflater inflater, ViewGroup container)
  {
    // The guard makes repeated calls a no-op, so views and listeners are created and registered
    // only once even if both a constructor and the caller invoke this.
    if (this.rootView == null)
    {
      this.rootView = inflater.inflate(LayoutIds.mv_fragment_homepage, container, false);
      initViews();
      initListeners();
    }
  }

  public void notifyDataChanged()
  {
    // Only clears the adapter's record of exposed groups.
    this.adapter.clearExposedGroups();
  }

  public void pauseRecommend()
  {
    RecommendView recommendView = this.adapter.getRecommendView();
    if (recommendView != null)
      recommendView.startAutoScroll();
  }

  public void resumeRecommend()
  {
    RecommendView recommendView = this.adapter.getRecommendView();
    if (recommendView != null)
      recommendView.stopAutoScroll();
  }

  public void scrollToPosition(int position)
  {
    this.recyclerView.scrollToPosition(position);
  }

  public void setGroupListener(ItemClickListener itemClickListener)
  {
    this.adapter.setItemClickListener(itemClickListener);
  }

  public void setLoadMoreListener(OnLoadMoreListener loadMoreListener)
  {
    this.swipeRecyclerView.setOnLoadMoreListener(loadMoreListener);
  }

  public void setLoadMoreState(boolean enabled, boolean hasMore, String tip)
  {
    this.swipeRecyclerView.finishLoadMore(enabled, hasMore, tip);
  }

  public void setLoadMoreVisible(boolean visible)
  {
    this.adapter.setReportEnabled(visible);
  }

  public void setRefreshFinished(boolean success)
  {
    this.swipeRecyclerView.setRefreshFinish(success);
  }

  public void setRefreshListener(OnRefreshListener refreshListener)
  {
    this.swipeRecyclerView.setOnRefreshListener(refreshListener);
    // A single refresh listener serves both pull-to-refresh and the blank view's refresh, the
    // latter through BlankRefreshListener.
    this.blankView.setRefreshListener(new BlankRefreshListener(this, refreshListener));
  }

  public void setVideoGroups(ArrayList<VideoGroupData> groups)
  {
    this.adapter.setGroups(groups);
  }

  public void showBlankAction(int type, String title, String message, String action, int actionWidth, int actionHeight)
  {
    this.blankView.show(type, title, message, action, actionWidth, actionHeight);
  }

  public void showBlankTip(int type, String title, String message)
  {
    this.blankView.show(type, title, message);
  }

  /**
   * Rebinds a group that is on screen. The given position is used only when it is in range and the
   * group there still has groupId; otherwise the position is looked up from groupData's own id.
   */
  public void updateVideoGroup(int position, int groupId, VideoGroupData groupData)
  {
    if ((position >= 0) && (this.adapter.getItemCount() > position) && (this.adapter.getGroup(position).mGroupId == groupId))
    {
      // Null when that item is not laid out, in which case nothing is rebound here.
      View itemView = this.layoutManager.findViewByPosition(position);
      if (itemView != null)
      {
        // Each view is recycled or cleared, unsuppressed, then given the new data, in that order.
        // Only video and chart group views are handled; other item types are left as they are.
        if ((itemView instanceof VideoGroupView))
        {
          ((VideoGroupView)itemView).recycle();
          ((VideoGroupView)itemView).setSuppressed(false);
          ((VideoGroupView)itemView).setVideoGroup(groupData);
        }
        else if ((itemView instanceof ChartGroupView))
        {
          ((ChartGroupView)itemView).clearCovers();
          ((ChartGroupView)itemView).setSuppressed(false);
          ((ChartGroupView)itemView).setVideoGroup(groupData);
        }
      }
    }
    else
    {
      int foundPosition = this.adapter.findGroupPosition(groupData.mGroupId);
      // Only a found position above 0 is acted on; for any other result nothing is rebound.
      if (foundPosition > 0)
      {
        View itemView = this.layoutManager.findViewByPosition(foundPosition);
        if (itemView != null)
        {
          if ((itemView instanceof VideoGroupView))
          {
            ((VideoGroupView)itemView).recycle();
            ((VideoGroupView)itemView).setSuppressed(false);
            ((VideoGroupView)itemView).setVideoGroup(groupData);
          }
          else if ((itemView instanceof ChartGroupView))
          {
            ((ChartGroupView)itemView).clearCovers();
            ((ChartGroupView)itemView).setSuppressed(false);
            ((ChartGroupView)itemView).setVideoGroup(groupData);
          }
        }
      }
    }
  }

}

package com.tencent.mv.view.module.homepage.vm.impl.starrank;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.view.module.homepage.vm.impl.ChartGroupView;
import com.tencent.mv.view.module.homepage.vm.impl.ChartGroupViewPool;
import com.tencent.mv.view.module.homepage.vm.impl.ExplorerSolidEntraceListView;
import com.tencent.mv.view.module.homepage.vm.impl.ExplorerSolidEntraceListViewPool;
import com.tencent.mv.view.module.homepage.vm.impl.RecommendView;
import com.tencent.mv.view.module.homepage.vm.impl.RecommendViewPool;
import com.tencent.mv.view.module.homepage.vm.impl.VideoGroupView;
import com.tencent.mv.view.module.homepage.vm.impl.VideoGroupViewPool;
import com.tencent.mv.view.module.homepage.vm.impl.VideoSetGroupView;
import com.tencent.mv.view.module.homepage.vm.impl.VideoSetGroupViewPool;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.VideoGroupData;
import com.tencent.mv.view.widget.ptr.LoadMoreAdapter;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Home page list adapter. Each VideoGroupData entry is one row, and its mType doubles as the view
 * type that picks which pooled view backs the row.
 */
public class HomePageAdapter extends LoadMoreAdapter
{
    private Context context;
    private ArrayList<VideoGroupData> groups;
    private HashSet<Integer> exposedGroupIds = new HashSet();
    private ItemClickListener itemClickListener;
    private boolean reportEnabled = false;
    private RecommendView recommendView;
    private boolean suppressed = false;
    private String tag = "HomePageAdapter";
    private int videoPosition = -1;
    private int chartGroupId = -1;

    /**
     * Prepares the view pools so the first rows need not build views. Prefill acts only on a
     * pool's first call, so later adapters add no more views.
     */
    public HomePageAdapter(Context paramContext)
    {
        this.context = paramContext;
        RecommendViewPool.getInstance().prewarm(1, this.context);
        VideoGroupViewPool.getInstance().prefill(3, this.context);
        VideoSetGroupViewPool.getInstance().prefill(1, this.context);
        ChartGroupViewPool.getInstance().prewarm(1, this.context);
        ExplorerSolidEntraceListViewPool.getInstance().prewarm(1, this.context);
        // dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    public void setSuppressed(boolean paramBoolean)
    {
        this.suppressed = paramBoolean;
    }

    /**
     * Replaces the rows with a copy of the given entries; null or empty leaves the adapter empty.
     * The first video row is searched again against the new list.
     */
    public void setGroups(ArrayList<VideoGroupData> paramArrayList)
    {
        if (this.groups == null)
            this.groups = new ArrayList();
        else
            this.groups.clear();
        if ((paramArrayList != null) && (!paramArrayList.isEmpty()))
            this.groups.addAll(paramArrayList);
        this.videoPosition = findVideoPosition();
        notifyDataSetChanged();
    }

    /**
     * Adds rows at the end. The first video row is searched again only if none was found before,
     * because appending cannot move an existing one. Null or empty input changes nothing and sends
     * no notification.
     */
    public void appendGroups(ArrayList<VideoGroupData> paramArrayList)
    {
        if (this.groups == null)
            this.groups = new ArrayList();
        if ((paramArrayList != null) && (!paramArrayList.isEmpty()))
        {
            this.groups.addAll(paramArrayList);
            if (this.videoPosition < 0)
                this.videoPosition = findVideoPosition();
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(ItemClickListener paramItemClickListener)
    {
        this.itemClickListener = paramItemClickListener;
    }

    /**
     * Returns null past the end or before any groups are set.
     */
    public VideoGroupData getGroup(int paramInt)
    {
        VideoGroupData localVideoGroupData;
        if ((this.groups != null) && (paramInt < this.groups.size()))
            localVideoGroupData = this.groups.get(paramInt);
        else
            localVideoGroupData = null;
        return localVideoGroupData;
    }

    /**
     * Returns the index of the first entry with this group id, or -1 when absent or no groups are
     * set.
     */
    public int findGroupPosition(int paramInt)
    {
        if (this.groups != null)
        {
            for (int j = 0; j < this.groups.size(); j++)
            {
                if (this.groups.get(j).mGroupId == paramInt)
                    return j;
            }
            return -1;
        }
        return -1;
    }

    public boolean isEmpty()
    {
        return getItemCount() == 0;
    }

    @Override
    public long getItemId(int paramInt)
    {
        return paramInt;
    }

    @Override
    public int getItemCount()
    {
        int i;
        if (this.groups == null)
            i = 0;
        else
            i = this.groups.size();
        return i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
    {
        QZoneLog.debug(this.tag, "start onCreateViewHolder, type: " + paramInt);
        HomePageViewHolder localViewHolder;
        // Each branch takes a view from its pool, which builds one when empty. It passes on the
        // click listener only if one is set at creation time, so a listener set later does not
        // reach existing views. Unknown types return null.
        if (paramInt == VideoGroupData.VIDEO_GROUP_TYPE_HEADER)
        {
            RecommendView localRecommendView = RecommendViewPool.getInstance().obtain(this.context);
            // Only the most recently created header view is kept for getRecommendView.
            this.recommendView = localRecommendView;
            if (this.itemClickListener != null)
                localRecommendView.setOnClickItemListener(this.itemClickListener);
            localViewHolder = new HomePageViewHolder(this, localRecommendView);
        }
        else if (paramInt == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO)
        {
            VideoGroupView localVideoGroupView = VideoGroupViewPool.getInstance().obtain(this.context);
            if (this.itemClickListener != null)
                localVideoGroupView.setOnClickItemListener(this.itemClickListener);
            QZoneLog.debug(this.tag, "end onCreateViewHolder");
            localViewHolder = new HomePageViewHolder(this, localVideoGroupView);
        }
        else if (paramInt == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO_SET)
        {
            VideoSetGroupView localVideoSetGroupView = VideoSetGroupViewPool.getInstance().obtain(this.context);
            if (this.itemClickListener != null)
                localVideoSetGroupView.setOnClickItemListener(this.itemClickListener);
            QZoneLog.debug(this.tag, "end onCreateViewHolder");
            localViewHolder = new HomePageViewHolder(this, localVideoSetGroupView);
        }
        else if (paramInt == VideoGroupData.VIDEO_GROUP_TYPE_CHART)
        {
            ChartGroupView localChartGroupView = ChartGroupViewPool.getInstance().obtain(this.context);
            if (this.itemClickListener != null)
                localChartGroupView.setOnClickItemListener(this.itemClickListener);
            QZoneLog.debug(this.tag, "end onCreateViewHolder");
            localViewHolder = new HomePageViewHolder(this, localChartGroupView);
        }
        else if (paramInt == VideoGroupData.VIDEO_GROUP_TYPE_SOLID_ENTRACE_LIST_DATA)
        {
            ExplorerSolidEntraceListView localExplorerSolidEntraceListView = ExplorerSolidEntraceListViewPool.getInstance().obtain(this.context);
            if (this.itemClickListener != null)
                localExplorerSolidEntraceListView.setOnClickItemListener(this.itemClickListener);
            QZoneLog.debug(this.tag, "end onCreateViewHolder");
            localViewHolder = new HomePageViewHolder(this, localExplorerSolidEntraceListView);
        }
        else
        {
            localViewHolder = null;
        }
        return localViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
    {
        QZoneLog.debug(this.tag, "onBindViewHolder: " + paramInt);
        super.onBindViewHolder(paramViewHolder, paramInt);
        VideoGroupData localVideoGroupData = this.groups.get(paramInt);
        if (localVideoGroupData != null)
        {
            HomePageViewHolder localHomePageViewHolder = (HomePageViewHolder)paramViewHolder;
            if (localVideoGroupData.mType == VideoGroupData.VIDEO_GROUP_TYPE_HEADER)
            {
                RecommendView localRecommendView = (RecommendView)localHomePageViewHolder.itemView;
                localRecommendView.setBannerList(localVideoGroupData.mBannerList);
                QZoneLog.debug(this.tag, "RecommendView end RecommendView: " + localVideoGroupData.mType);
            }
            else if (localVideoGroupData.mType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO)
            {
                ((VideoGroupView)localHomePageViewHolder.itemView).recycle();
                // Each type is reset above before position, suppression and data are applied,
                // since a reused holder may still show an earlier group.
                VideoGroupView localVideoGroupView = (VideoGroupView)localHomePageViewHolder.itemView;
                // The flag is true only for the first video row, e.g. for [header, video, video]
                // only row 1 gets true.
                localVideoGroupView.setPosition(paramInt, this.videoPosition == paramInt);
                ((VideoGroupView)localHomePageViewHolder.itemView).setSuppressed(this.suppressed);
                ((VideoGroupView)localHomePageViewHolder.itemView).setVideoGroup(localVideoGroupData);
                QZoneLog.debug(this.tag, "videoGroupView end setVideoGroup: " + localVideoGroupData.mType);
                // Reports each group id at most once while reporting is enabled. Ids stay recorded
                // until clearExposedGroups, so scrolling back does not report again. Rows bound
                // while reporting is off are not recorded and can still report later.
                if (this.reportEnabled && !this.exposedGroupIds.contains(localVideoGroupData.mGroupId))
                {
                    ((VideoGroupView)localHomePageViewHolder.itemView).report();
                    this.exposedGroupIds.add(localVideoGroupData.mGroupId);
                }
            }
            else if (localVideoGroupData.mType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO_SET)
            {
                ((VideoSetGroupView)localHomePageViewHolder.itemView).recycle();
                ((VideoSetGroupView)localHomePageViewHolder.itemView).setPosition(paramInt);
                ((VideoSetGroupView)localHomePageViewHolder.itemView).setSuppressed(this.suppressed);
                ((VideoSetGroupView)localHomePageViewHolder.itemView).setVideoGroup(localVideoGroupData);
                if (this.reportEnabled && !this.exposedGroupIds.contains(localVideoGroupData.mGroupId))
                {
                    ((VideoSetGroupView)localHomePageViewHolder.itemView).report();
                    this.exposedGroupIds.add(localVideoGroupData.mGroupId);
                }
                QZoneLog.debug(this.tag, "VideoSetGroupView end VideoSetGroupView: " + localVideoGroupData.mType);
            }
            else if (localVideoGroupData.mType == VideoGroupData.VIDEO_GROUP_TYPE_CHART)
            {
                ((ChartGroupView)localHomePageViewHolder.itemView).clearCovers();
                ((ChartGroupView)localHomePageViewHolder.itemView).setPosition(paramInt);
                ((ChartGroupView)localHomePageViewHolder.itemView).setSuppressed(this.suppressed);
                ((ChartGroupView)localHomePageViewHolder.itemView).setVideoGroup(localVideoGroupData);
                // Holds the group id of the last bound chart row; -1 until one is bound.
                this.chartGroupId = localVideoGroupData.mGroupId;
                QZoneLog.debug(this.tag, "ChartGroupView end ChartGroupView: " + localVideoGroupData.mType);
            }
            else if (localVideoGroupData.mType == VideoGroupData.VIDEO_GROUP_TYPE_SOLID_ENTRACE_LIST_DATA)
            {
                ((ExplorerSolidEntraceListView)localHomePageViewHolder.itemView).clearItems();
                ((ExplorerSolidEntraceListView)localHomePageViewHolder.itemView).setPosition(paramInt);
                ((ExplorerSolidEntraceListView)localHomePageViewHolder.itemView).setVideoGroup(localVideoGroupData);
            }
            QZoneLog.debug(this.tag, "end onBindViewHolder ,type: " + localVideoGroupData.mType);
        }
    }

    @Override
    public int getItemViewType(int paramInt)
    {
        // The view type is the entry's mType, so onCreateViewHolder must cover every type stored.
        return this.groups.get(paramInt).mType;
    }

    /**
     * Returns the index of the first non-null video entry, or -1 if none.
     */
    private int findVideoPosition()
    {
        for (int j = 0; j < this.groups.size(); j++)
        {
            VideoGroupData localVideoGroupData = this.groups.get(j);
            if ((localVideoGroupData != null) && (localVideoGroupData.mType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO))
                return j;
        }
        return -1;
    }

    public void setReportEnabled(boolean paramBoolean)
    {
        this.reportEnabled = paramBoolean;
    }

    public RecommendView getRecommendView()
    {
        return this.recommendView;
    }

    /**
     * Lets every group report exposure again on its next bind.
     */
    public void clearExposedGroups()
    {
        if (this.exposedGroupIds != null)
            this.exposedGroupIds.clear();
    }
}

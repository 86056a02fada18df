/*
 * A RecyclerView adapter for the home page, built on LoadMoreAdapter, that turns a list of
 * VideoGroupData into rows whose view type is each group's mType. onCreateViewHolder takes its
 * views from per-type singleton pools, which the constructor warms up, and onBindViewHolder clears
 * each view and fills it from its group. The adapter tracks the first plain video row, keeps the
 * newest header RecommendView, and stores the id of the chart group bound most recently. When
 * reporting is enabled, it reports each video or video set group once, until clearExposedGroups
 * resets the record.
 */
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

public class HomePageAdapter extends LoadMoreAdapter
{
    private Context context;
    private ArrayList<VideoGroupData> groups;
    /**
     * Group ids already reported while reporting was enabled. Video and video set rows share this
     * set, and only clearExposedGroups empties it.
     */
    private HashSet<Integer> exposedGroupIds = new HashSet();
    private ItemClickListener itemClickListener;
    private boolean reportEnabled = false;
    /**
     * The header view from the most recent header-type onCreateViewHolder, returned by
     * getRecommendView. It stays null until a header row is created.
     */
    private RecommendView recommendView;
    /**
     * Pushed into video, video set and chart views on each bind. A change reaches a row only when
     * that row is next bound.
     */
    private boolean suppressed = false;
    private String tag = "HomePageAdapter";
    /**
     * The index of the first group of type VIDEO, or -1 if there is none. The view bound at this
     * index is told that it is that first video row.
     */
    private int videoPosition = -1;
    private int chartGroupId = -1;

    public HomePageAdapter(Context context)
    {
        this.context = context;
        // Warms the pools with one header, three video group views, one video set, one chart and
        // one entrance list view. The video and video set pools fill only on their first prefill,
        // so later adapters add nothing to them.
        RecommendViewPool.getInstance().prewarm(1, this.context);
        VideoGroupViewPool.getInstance().prefill(3, this.context);
        VideoSetGroupViewPool.getInstance().prefill(1, this.context);
        ChartGroupViewPool.getInstance().prewarm(1, this.context);
        ExplorerSolidEntraceListViewPool.getInstance().prewarm(1, this.context);
        // dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    public void setSuppressed(boolean suppressed)
    {
        this.suppressed = suppressed;
    }

    public void setGroups(ArrayList<VideoGroupData> groups)
    {
        // The contents are replaced in place, keeping the same list object. A null or empty
        // argument leaves the adapter empty.
        if (this.groups == null)
            this.groups = new ArrayList();
        else
            this.groups.clear();
        if ((groups != null) && (!groups.isEmpty()))
            this.groups.addAll(groups);
        // Recomputed from scratch because the new list can put the first video row anywhere.
        this.videoPosition = findVideoPosition();
        notifyDataSetChanged();
    }

    public void appendGroups(ArrayList<VideoGroupData> groups)
    {
        if (this.groups == null)
            this.groups = new ArrayList();
        // Null or empty input changes nothing and sends no notification.
        if ((groups != null) && (!groups.isEmpty()))
        {
            this.groups.addAll(groups);
            // Appending cannot move an existing first video row, so the position is searched for
            // only when none was found before.
            if (this.videoPosition < 0)
                this.videoPosition = findVideoPosition();
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    public VideoGroupData getGroup(int position)
    {
        VideoGroupData group;
        // Positions at or past the end give null instead of throwing.
        if ((this.groups != null) && (position < this.groups.size()))
            group = this.groups.get(position);
        else
            group = null;
        return group;
    }

    public int findGroupPosition(int groupId)
    {
        if (this.groups != null)
        {
            // A linear scan that returns the first match, so duplicate group ids resolve to the
            // earliest row. It returns -1 when nothing matches or no list exists yet.
            for (int j = 0; j < this.groups.size(); j++)
            {
                if (this.groups.get(j).mGroupId == groupId)
                    return j;
            }
            return -1;
        }
        return -1;
    }

    public boolean isEmpty()
    {
        // Counts groups only, since getItemCount here returns the group list size.
        return getItemCount() == 0;
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so a row's id changes when rows are inserted before it.
        return position;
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        QZoneLog.debug(this.tag, "start onCreateViewHolder, type: " + viewType);
        HomePageViewHolder holder;
        // Each branch takes a pooled view, or a new one if the pool is empty, and attaches the
        // click listener only if one is already set. A listener set later does not reach views
        // created before it.
        if (viewType == VideoGroupData.VIDEO_GROUP_TYPE_HEADER)
        {
            RecommendView headerView = RecommendViewPool.getInstance().obtain(this.context);
            // Only the newest header view is kept. An older header holder no longer matches
            // getRecommendView.
            this.recommendView = headerView;
            if (this.itemClickListener != null)
                headerView.setOnClickItemListener(this.itemClickListener);
            holder = new HomePageViewHolder(this, headerView);
        }
        else if (viewType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO)
        {
            VideoGroupView videoGroupView = VideoGroupViewPool.getInstance().obtain(this.context);
            if (this.itemClickListener != null)
                videoGroupView.setOnClickItemListener(this.itemClickListener);
            QZoneLog.debug(this.tag, "end onCreateViewHolder");
            holder = new HomePageViewHolder(this, videoGroupView);
        }
        else if (viewType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO_SET)
        {
            VideoSetGroupView videoSetGroupView = VideoSetGroupViewPool.getInstance().obtain(this.context);
            if (this.itemClickListener != null)
                videoSetGroupView.setOnClickItemListener(this.itemClickListener);
            QZoneLog.debug(this.tag, "end onCreateViewHolder");
            holder = new HomePageViewHolder(this, videoSetGroupView);
        }
        else if (viewType == VideoGroupData.VIDEO_GROUP_TYPE_CHART)
        {
            ChartGroupView chartGroupView = ChartGroupViewPool.getInstance().obtain(this.context);
            if (this.itemClickListener != null)
                chartGroupView.setOnClickItemListener(this.itemClickListener);
            QZoneLog.debug(this.tag, "end onCreateViewHolder");
            holder = new HomePageViewHolder(this, chartGroupView);
        }
        else if (viewType == VideoGroupData.VIDEO_GROUP_TYPE_SOLID_ENTRACE_LIST_DATA)
        {
            ExplorerSolidEntraceListView entranceListView = ExplorerSolidEntraceListViewPool.getInstance().obtain(this.context);
            if (this.itemClickListener != null)
                entranceListView.setOnClickItemListener(this.itemClickListener);
            QZoneLog.debug(this.tag, "end onCreateViewHolder");
            holder = new HomePageViewHolder(this, entranceListView);
        }
        else
        {
            holder = null;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        QZoneLog.debug(this.tag, "onBindViewHolder: " + position);
        super.onBindViewHolder(viewHolder, position);
        // This lookup and getItemViewType read groups directly, so the adapter must be given a
        // list through setGroups or appendGroups before rows are bound.
        VideoGroupData group = this.groups.get(position);
        if (group != null)
        {
            HomePageViewHolder holder = (HomePageViewHolder)viewHolder;
            if (group.mType == VideoGroupData.VIDEO_GROUP_TYPE_HEADER)
            {
                RecommendView headerView = (RecommendView)holder.itemView;
                headerView.setBannerList(group.mBannerList);
                QZoneLog.debug(this.tag, "RecommendView end RecommendView: " + group.mType);
            }
            else if (group.mType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO)
            {
                ((VideoGroupView)holder.itemView).recycle();
                // The view is first recycled so nothing from its previous group carries over. It
                // is then told its position and whether it is the first video row.
                VideoGroupView videoGroupView = (VideoGroupView)holder.itemView;
                videoGroupView.setPosition(position, this.videoPosition == position);
                ((VideoGroupView)holder.itemView).setSuppressed(this.suppressed);
                ((VideoGroupView)holder.itemView).setVideoGroup(group);
                QZoneLog.debug(this.tag, "videoGroupView end setVideoGroup: " + group.mType);
                // A group is reported only the first time it is bound while reporting is enabled.
                // Binding it again after scrolling does not report it again.
                if (this.reportEnabled && !this.exposedGroupIds.contains(group.mGroupId))
                {
                    ((VideoGroupView)holder.itemView).report();
                    this.exposedGroupIds.add(group.mGroupId);
                }
            }
            else if (group.mType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO_SET)
            {
                ((VideoSetGroupView)holder.itemView).recycle();
                ((VideoSetGroupView)holder.itemView).setPosition(position);
                ((VideoSetGroupView)holder.itemView).setSuppressed(this.suppressed);
                ((VideoSetGroupView)holder.itemView).setVideoGroup(group);
                // Uses the same once-per-id rule and the same id set as video rows, so a video
                // group and a video set group with the same id report only once between them.
                if (this.reportEnabled && !this.exposedGroupIds.contains(group.mGroupId))
                {
                    ((VideoSetGroupView)holder.itemView).report();
                    this.exposedGroupIds.add(group.mGroupId);
                }
                QZoneLog.debug(this.tag, "VideoSetGroupView end VideoSetGroupView: " + group.mType);
            }
            else if (group.mType == VideoGroupData.VIDEO_GROUP_TYPE_CHART)
            {
                ((ChartGroupView)holder.itemView).clearCovers();
                ((ChartGroupView)holder.itemView).setPosition(position);
                ((ChartGroupView)holder.itemView).setSuppressed(this.suppressed);
                ((ChartGroupView)holder.itemView).setVideoGroup(group);
                // Overwritten on every chart bind, so it holds the id of the chart group bound
                // most recently.
                this.chartGroupId = group.mGroupId;
                QZoneLog.debug(this.tag, "ChartGroupView end ChartGroupView: " + group.mType);
            }
            else if (group.mType == VideoGroupData.VIDEO_GROUP_TYPE_SOLID_ENTRACE_LIST_DATA)
            {
                ((ExplorerSolidEntraceListView)holder.itemView).clearItems();
                ((ExplorerSolidEntraceListView)holder.itemView).setPosition(position);
                ((ExplorerSolidEntraceListView)holder.itemView).setVideoGroup(group);
            }
            QZoneLog.debug(this.tag, "end onBindViewHolder ,type: " + group.mType);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // The group's mType doubles as the view type, which is why onCreateViewHolder branches on
        // the same constants.
        return this.groups.get(position).mType;
    }

    private int findVideoPosition()
    {
        // Skips null entries and returns the index of the first VIDEO group. For the types HEADER,
        // CHART, VIDEO, VIDEO it returns 2.
        for (int j = 0; j < this.groups.size(); j++)
        {
            VideoGroupData group = this.groups.get(j);
            if ((group != null) && (group.mType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO))
                return j;
        }
        return -1;
    }

    public void setReportEnabled(boolean enabled)
    {
        // Turning reporting on does not report rows already bound. They are reported when they are
        // next bound.
        this.reportEnabled = enabled;
    }

    public RecommendView getRecommendView()
    {
        return this.recommendView;
    }

    public void clearExposedGroups()
    {
        // After clearing, each video and video set group is reported again on its next bind while
        // reporting is enabled.
        if (this.exposedGroupIds != null)
            this.exposedGroupIds.clear();
    }
}

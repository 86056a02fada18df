/*
 * Binds download tasks to rows that show title, cover, artist names, size and a progress display
 * that depends on the task's state. The constructor attaches AdapterScrollListener and
 * RecycleListener to the given RecyclerView; these write the package-private scrolling flag and
 * release covers through releaseHolder. Row clicks go to SelectClickListener and
 * TaskClickListener, which read selectListener and taskListener from this adapter at click time
 * and find the task through view tags set during binding.
 */
package com.tencent.mv.module.profile.adapter;

import GARNERIX.VideoSpec;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.profile.LayoutRes;
import com.tencent.mv.module.profile.ProfileViewIds;
import com.tencent.mv.module.profile.holder.DownloadViewHolder;
import com.tencent.mv.service.downloader.MvDownloadManager;
import com.tencent.mv.service.downloader.MvDownloadTask;
import com.tencent.mv.service.downloader.MvDownloadTask.DownloadState;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class DownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = DownloadListAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    /**
     * Private copy of the tasks: setTasks copies the contents in, so later changes to the caller's
     * list do not reach it.
     */
    private ArrayList<MvDownloadTask> tasks = new ArrayList<MvDownloadTask>();
    /**
     * Written by AdapterScrollListener and true only while a fling settles; each bind passes it to
     * cover loading.
     */
    boolean scrolling = false;
    /**
     * Package-private so the click listener classes can read it at click time; it may be null.
     */
    OnSelectListener selectListener;
    OnTaskListener taskListener;
    /**
     * onCreateViewHolder reads this once per row, so it must be set before rows are created for
     * them to get it.
     */
    private View.OnClickListener itemClickListener;
    private boolean selectMode;


    /**
     * listView must be non-null, and from construction on its scroll and recycle callbacks are
     * routed into this adapter.
     */
    public DownloadListAdapter(Context context, RecyclerView listView) {
        this.inflater = LayoutInflater.from(context);
        addListeners(listView);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    private void addListeners(RecyclerView listView) {
        listView.addOnScrollListener(new AdapterScrollListener(this));
        listView.setRecyclerListener(new RecycleListener(this));
    }

    /**
     * Called from RecycleListener for each recycled download row; a null holder or a row without a
     * cover is skipped.
     */
    void releaseHolder(DownloadViewHolder holder) {
        if (holder != null && holder.cover != null) {
            holder.cover.onFinish();
        }
    }

    /**
     * Only stored: rows pick it up at their next bind, so a rebind such as notifyDataSetChanged is
     * needed to show it.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        RecyclerView.ViewHolder holder = null;
        try {
            // Inflated without a parent, so the root's XML layout params are not applied.
            View view = inflater.inflate(LayoutRes.item_download_list, null);
            holder = new DownloadViewHolder(view);
            DownloadViewHolder viewHolder = (DownloadViewHolder) holder;
            viewHolder.lastProgress = 0f;
            viewHolder.cover = (MVCoverImageView) view.findViewById(ProfileViewIds.cover);
            viewHolder.actionArea = view.findViewById(ProfileViewIds.third_label);
            viewHolder.titleText = (TextView) view.findViewById(ProfileViewIds.title);
            viewHolder.sizeText = (TextView) view.findViewById(ProfileViewIds.author);
            viewHolder.progressText = (TextView) view.findViewById(ProfileViewIds.size);
            viewHolder.statusText = (TextView) view.findViewById(ProfileViewIds.down_status);
            viewHolder.progressBar = (ImageView) view.findViewById(ProfileViewIds.progress);
            viewHolder.selectArea = view.findViewById(ProfileViewIds.select_more);
            viewHolder.checkBox = (ImageView) view.findViewById(ProfileViewIds.item_check);
            // Listeners are made once per holder, not per bind; the task they act on comes from
            // view tags set in onBindViewHolder.
            viewHolder.checkBox.setOnClickListener(new SelectClickListener(this));
            view.setTag(viewHolder);
            view.setOnClickListener(itemClickListener);
            viewHolder.selectArea.setOnClickListener(new TaskClickListener(this));
        } catch (OutOfMemoryError e) {
            // An out-of-memory error while building the row is logged and a garbage collection
            // requested instead of being thrown on.
            QZoneLog.error(TAG, "onCreateViewHolder error,", e);
            System.gc();
        } catch (Exception e) {
            QZoneLog.error(TAG, "onCreateViewHolder error,", e);
        }
        return holder;
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setTaskListener(OnTaskListener taskListener) {
        this.taskListener = taskListener;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderWrapper, int position) {
        DownloadViewHolder holder = (DownloadViewHolder) holderWrapper;
        // Positions past the end of the list skip all field binding but still record the position.
        if (position < tasks.size()) {
            MvDownloadTask item = tasks.get(position);
            if (item != null) {
                String totalSizeText = FormatUtils.formatFileSize(item.totalSize);
                if (holder.titleText != null && item.video != null) {
                    holder.titleText.setText(item.video.title != null ? item.video.title : "");
                    // The action area is shown only when videoSource is positive.
                    holder.actionArea.setVisibility(item.video.videoSource > 0 ? View.VISIBLE : View.GONE);
                }
                if (holder.cover != null && item.video != null && item.video.cover != null) {
                    holder.cover.setVideoType(item.video.videoType);
                    // While the list is flinging, scrolling is true here, and
                    // AdapterScrollListener refreshes the visible covers once the list goes idle.
                    holder.cover.loadPhoto(item.video.cover, scrolling);
                }
                if (holder.sizeText != null && item.video != null) {
                    String artistName = ArtistNames.joinArtistNames(item.video.artistList);
                    holder.sizeText.setText(artistName);
                }
                // Completed tasks show the total size, followed by the spec name in parentheses
                // when getSpecName finds one, and they hide the progress bar and status but show
                // the select area.
                if (DownloadState.ENUM_COMPLETE == item.state && holder.progressText != null) {
                    holder.progressText.setVisibility(View.VISIBLE);
                    String name = item.video != null && item.video.videoSpecList != null ? getSpecName(item) : null;
                    if (name == null) {
                        holder.progressText.setText(totalSizeText);
                    } else {
                        holder.progressText.setText(totalSizeText + " (" + name + ")");
                    }
                    holder.progressBar.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.GONE);
                    holder.selectArea.setVisibility(View.VISIBLE);
                } else if (DownloadState.ENUM_WAITING == item.state && holder.sizeText != null) {
                    // progress is a fraction of totalSize: 0.25 of 8,000,000 bytes gives
                    // 2,000,000, shown as downloaded over total.
                    String progressSizeText = FormatUtils.formatFileSize((long) (item.progress * item.totalSize));
                    holder.progressText.setText(progressSizeText + "/" + totalSizeText);
                    // Pivot 0 makes the bar scale from its left edge, so a scaleX equal to
                    // progress fills that share of its width.
                    holder.progressBar.setPivotX(0);
                    holder.progressBar.setScaleX(item.progress);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText("等待下载");
                    holder.selectArea.setVisibility(View.GONE);
                } else if (DownloadState.ENUM_DOWNLOADING == item.state && holder.sizeText != null) {
                    String progressSizeText = FormatUtils.formatFileSize((long) (item.progress * item.totalSize));
                    holder.progressText.setText(progressSizeText + "/" + totalSizeText);
                    holder.progressBar.setPivotX(0);
                    holder.progressBar.setScaleX(item.progress);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.statusText.setVisibility(View.VISIBLE);
                    // Downloading rows show the manager's current speed text on a second line.
                    holder.statusText.setText("下载中\n" + MvDownloadManager.getInstance().getSpeedText());
                    holder.selectArea.setVisibility(View.GONE);
                } else if (DownloadState.ENUM_PAUSE == item.state && holder.sizeText != null) {
                    String progressSizeText = FormatUtils.formatFileSize((long) (item.progress * item.totalSize));
                    holder.progressText.setText(progressSizeText + "/" + totalSizeText);
                    holder.progressBar.setPivotX(0);
                    holder.progressBar.setScaleX(item.progress);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText("暂停中");
                    holder.selectArea.setVisibility(View.GONE);
                }
                // Both click targets carry the task as tag, and TaskClickListener reads it from
                // the select area.
                holder.checkBox.setTag(item);
                holder.selectArea.setTag(item);
                holder.updateCheck(selectMode, item.cancelled);

                holder.lastProgress = item.progress;
            }
        }
        holder.position = position;
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    /**
     * Linear search by equals: item must be non-null or a NullPointerException is thrown, and -1
     * means not found.
     */
    public int indexOf(MvDownloadTask item) {
        for (int i = 0; i < tasks.size(); i++) {
            if (item.equals(tasks.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A null list is ignored and the current tasks stay shown; otherwise the contents are replaced
     * and the list refreshed.
     */
    public void setTasks(ArrayList<MvDownloadTask> tasks) {
        if (tasks != null) {
            this.tasks.clear();
            this.tasks.addAll(tasks);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the name of the first spec whose specIndex equals the task's, or null when none
     * match; the caller must first check that video and videoSpecList are non-null.
     */
    private String getSpecName(MvDownloadTask task) {
        if (task != null) {
            for (VideoSpec spec : task.video.videoSpecList) {
                if (spec.specIndex == task.specIndex) {
                    return spec.name;
                }
            }
        }
        return null;
    }
}

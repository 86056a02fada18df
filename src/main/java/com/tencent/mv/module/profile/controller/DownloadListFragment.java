/*
 * Screen listing MV downloads in two RecyclerViews, one for tasks in progress and one for finished
 * tasks, with an edit mode for choosing several and deleting them at once. onCreateView inflates
 * the layout, builds the views and adapters from the download manager's current lists, then wires
 * the click listeners and subscribes to download manager events. That order is needed because the
 * wiring uses the views and adapters made first. Progress events rebind one visible row, while
 * list events reload both adapters. The selection lives in selectedTasks keyed by video id, and a
 * task's cancelled flag is used as its checked state whenever rows are redrawn.
 */
package com.tencent.mv.module.profile.controller;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.mv.base.ui.ClickableFragment;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.profile.DownloadDrawables;
import com.tencent.mv.module.profile.LayoutRes;
import com.tencent.mv.module.profile.ProfileViewIds;
import com.tencent.mv.module.profile.StringResIds;
import com.tencent.mv.module.profile.adapter.DownloadListAdapter;
import com.tencent.mv.module.profile.adapter.OnSelectListener;
import com.tencent.mv.module.profile.holder.DownloadViewHolder;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.detail.DetailProxy;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.downloader.MvDownloadManager;
import com.tencent.mv.service.downloader.MvDownloadTask;
import com.tencent.mv.util.CommentLogger;
import com.tencent.mv.util.ui.ToolbarHelper;
import com.tencent.mv.view.widget.ActionSheetDialog;
import com.tencent.mv.widget.GlobalActivityDialog;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.mv.widget.more_menu.MoreGridMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Also acts as the click and select listener for every row of both adapters. onClick expects the
 * row view's tag to be its DownloadViewHolder, and onSelectChanged expects the checkbox's tag to
 * be its MvDownloadTask.
 */
public class DownloadListFragment extends ClickableFragment implements View.OnClickListener, OnSelectListener
{
    static final String TAG = DownloadListFragment.class.getSimpleName();
    /**
     * Set from the TO_DOWNLOAD_FROM_DETAIL_TAG argument. When true, a back press pauses the detail
     * player if it is playing.
     */
    boolean fromDetail = false;
    private ImageView backButton;// title bar backButton
    private TextView editButton;//edit button in actionbar
    private RecyclerView doingRecycler;
    private RecyclerView doneRecycler;
    private DownloadListAdapter doingAdapter;
    DownloadListAdapter doneAdapter;
    private WrapContentLinearLayoutManager doingLayoutManager;
    private WrapContentLinearLayoutManager doneLayoutManager;
    private TextView doingCountText;
    private TextView doneCountText;
    private ImageView pauseImage;
    private ImageView selectAllImage;
    private View selectLayout;//layout for selector
    private View doingLayout;//layout for pause button
    private View deleteButton;//delete
    private TextView deleteText;
    private BlankView blankView;
    private View rootView;//root view

    private boolean editMode = false;
    /**
     * Selected tasks keyed by video id, so selecting the same video twice keeps a single entry.
     * Read and cleared by DeleteButtonClickListener and BatchDeleteClickListener, and cleared
     * whenever edit mode is left.
     */
    HashMap<Long, MvDownloadTask> selectedTasks = new HashMap<>();

    /**
     * Shared more menu. It is created once by onTabUnselected and reused for every task after
     * that.
     */
    MoreGridMenu moreMenu;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container adds it.
        rootView = inflater.inflate(LayoutRes.fragment_download_view, container, false);
        Bundle b = getArguments();
        if (b != null) {
            // If there are no arguments, fromDetail stays false.
            fromDetail = b.getBoolean("TO_DOWNLOAD_FROM_DETAIL_TAG", false);
        }
        // Views and adapters must exist before getResultTarget attaches listeners to them, so
        // these two calls must keep this order.
        unregisterListeners();
        getResultTarget();
        return rootView;
    }

    @Override
    public void onResume() {
        // Reports a page view with fixed codes each time the screen resumes, before the base
        // onResume runs.
        ReportUtils.reportClick("202", "118", "118009");
        super.onResume();
    }

    /**
     * Finds every view, builds both adapters and layout managers, fills them with the manager's
     * current lists and picks the empty or filled state. It assigns the fields that
     * getResultTarget reads.
     */
    private void unregisterListeners()
    {
        ToolbarHelper.setup(rootView.findViewById(ProfileViewIds.mv_toolbar));
        TextView titleText = (TextView) rootView.findViewById(ProfileViewIds.toolbarTitle);
        titleText.setText("我的下载");

        backButton = (ImageView) rootView.findViewById(ProfileViewIds.backBtn);
        backButton.setVisibility(View.VISIBLE);
        editButton = (TextView) rootView.findViewById(ProfileViewIds.editBtn);
        editButton.setText("选择");
        doingRecycler = (RecyclerView) rootView.findViewById(ProfileViewIds.doingList);
        doneRecycler = (RecyclerView) rootView.findViewById(ProfileViewIds.doneList);
        doingCountText = (TextView) rootView.findViewById(ProfileViewIds.doingNum);
        doneCountText = (TextView) rootView.findViewById(ProfileViewIds.doneNum);
        doingLayout = rootView.findViewById(ProfileViewIds.doingLayout);
        selectLayout = rootView.findViewById(ProfileViewIds.selectLayout);
        selectAllImage = (ImageView) rootView.findViewById(ProfileViewIds.all_check);
        deleteButton = rootView.findViewById(ProfileViewIds.del_button);
        deleteText = (TextView) rootView.findViewById(ProfileViewIds.del_text);

        doingAdapter = new DownloadListAdapter(getActivity(), doingRecycler);
        doingRecycler.setAdapter(doingAdapter);
        doingLayoutManager = new WrapContentLinearLayoutManager(this, getActivity());
        //设置纵向滚动
        doingLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        doingRecycler.setLayoutManager(doingLayoutManager);
        // Tells RecyclerView that its own size does not depend on adapter content, so content
        // changes do not resize the list.
        doingRecycler.setHasFixedSize(true);
        doingRecycler.addOnScrollListener(new DownloadingScrollListener(this));

        pauseImage = (ImageView) rootView.findViewById(ProfileViewIds.pause_btn);
        ArrayList<MvDownloadTask> doingList = MvDownloadManager.getInstance().getDownloadingTasks();
        // The adapter gets the list even when it is null or empty. The visibility check below
        // handles the empty case.
        doingAdapter.setTasks(doingList);
        // The pause/start bar shows only when tasks are in progress. Download state 0 is treated
        // as downloading and gives the pause label; any other value gives the start label.
        if (doingList != null && doingList.size() > 0)
        {
            doingLayout.setVisibility(View.VISIBLE);
            if (MvDownloadManager.getInstance().getDownloadState() == 0)
            {
                updatePauseButton(true);
            }
            else
            {
                updatePauseButton(false);
            }
        }
        else
        {
            doingLayout.setVisibility(View.GONE);
        }

        doneLayoutManager = new WrapContentLinearLayoutManager(this, getActivity());
        doneLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        doneAdapter = new DownloadListAdapter(getActivity(), doingRecycler);
        doneRecycler.setAdapter(doneAdapter);
        doneRecycler.setLayoutManager(doneLayoutManager);
        doneRecycler.setHasFixedSize(true);
        doneRecycler.addOnScrollListener(new DoneScrollListener(this));

        ArrayList<MvDownloadTask> doneList = MvDownloadManager.getInstance().getDownloadedTasks();
        doneAdapter.setTasks(doneList);
        if (doneList != null && doneList.size() > 0)
        {
            doneCountText.setVisibility(View.VISIBLE);
            // The header shows the "already downloaded" string plus the count, so 3 finished tasks
            // give text ending in "(3)".
            doneCountText.setText(getResources().getString(StringResIds.string_already_down) + "(" + doneList.size() + ")");
        }
        else
        {
            doneCountText.setVisibility(View.GONE);
        }
        // Only the finished adapter gets a task listener, so only finished rows can open the more
        // menu.
        doneAdapter.setTaskListener(new TaskMoreClickListener(this));

        blankView = (BlankView) rootView.findViewById(ProfileViewIds.blankView);
        blankView.setTextBtnClickListener(new OpenProfileClickListener(this));

        // Chooses between the blank view and the edit button from the manager's total task count.
        onTabSelected();
    }

    @Override
    public boolean handleBackPress() {
        // Leaving a screen that was opened from the detail page pauses any video playing there.
        // The base handler still decides the return value.
        if (fromDetail && DetailProxy.getInstance().isPlaying()) {
            DetailProxy.getInstance().pause();
        }
        return super.handleBackPress();
    }

    final void onTabSelected() {
        // A null blankView means the views are not built yet, so nothing is changed.
        if (blankView != null) {
            // With no tasks at all, the edit button is hidden and the blank view is shown with its
            // action button.
            if (MvDownloadManager.getInstance().getTaskCount() == 0) {
                editButton.setVisibility(View.GONE);
                blankView.show(1, " 您还没有下载的MV", "", "下载收藏MV");
            }
            else {
                editButton.setVisibility(View.VISIBLE);
                blankView.setVisibility(View.GONE);
            }
        }
    }

    final void onTabUnselected() {
        // Builds the menu only on the first call. Later calls leave it alone, so
        // TaskMoreClickListener can call this before every use of moreMenu.
        if (moreMenu == null) {
            moreMenu = new MoreGridMenu(getActivity());
            if (moreMenu != null) {
                moreMenu.addOperateItem(6, "收藏");
                moreMenu.addOperateItem(8, "删除");

                moreMenu.addShareItem(1, "QQ空间");
                moreMenu.addShareItem(2, "QQ");
                moreMenu.addShareItem(3, "微信");
                moreMenu.addShareItem(4, "朋友圈");
                moreMenu.addShareItem(5, "微博");

                moreMenu.addShareItem(10, "复制链接");
            }
        }
    }

    private void getResultTarget()
    {
        // Each control gets its own listener object that holds this fragment. The fragment itself
        // handles row clicks and selection changes for both adapters.
        backButton.setOnClickListener(new CloseProfileClickListener(this));
        editButton.setOnClickListener(new ReloadClickListener(this));
        selectAllImage.setOnClickListener(new FavoriteToggleClickListener(this));
        doingLayout.setOnClickListener(new PlayPauseClickListener(this));
        doingAdapter.setSelectListener(this);
        doingAdapter.setItemClickListener(this);
        doneAdapter.setSelectListener(this);
        doneAdapter.setItemClickListener(this);

        // This button only opens the confirmation dialog. The deletion itself runs in
        // BatchDeleteClickListener once the dialog's ok button is pressed.
        deleteButton.setOnClickListener(new DeleteButtonClickListener(this));

        //添加事件监听
        EventCenter.instance.addUIObserver(this, MvDownloadManager.getInstance().EVENT_SOURCE, 1, 2);
    }

    /**
     * 切换按钮，显示为正在下载，或者是等待下载
     */
    final void updatePauseButton(boolean isDownloading)
    {
        // The label uses the in-progress adapter's count, so 2 running tasks give the pause string
        // followed by "(2)". True shows the pause icon; false shows the start icon.
        if (isDownloading)
        {
            doingCountText.setText(getResources().getString(StringResIds.string_pause) + "(" + doingRecycler.getAdapter().getItemCount() + ")");
            pauseImage.setImageResource(DownloadDrawables.btn_pause);
        }
        else
        {
            doingCountText.setText(getResources().getString(StringResIds.string_start) + "(" + doingRecycler.getAdapter().getItemCount() + ")");
            pauseImage.setImageResource(DownloadDrawables.btn_start);
        }
    }

    //on press edit button
    final void toggleEditMode()
    {
        // Entering edit mode hides the pause bar and shows the selection bar with a grey delete
        // label, since nothing is selected yet. Leaving restores the pause bar only when tasks are
        // in progress.
        if (!editMode)
        {
            //report edit button click
            Map<Integer, String> e = new HashMap<>();
            e.put(2, "201");
            e.put(3, "118");
            e.put(4, "118006");
            // The edit click is reported only when entering edit mode, not when leaving it.
            ReportUtils.reportFields(e);

            editMode = true;
            doingLayout.setVisibility(View.GONE);
            selectLayout.setVisibility(View.VISIBLE);
            editButton.setText("取消");
            deleteButton.setVisibility(View.VISIBLE);
            deleteText.setTextColor(Color.GRAY);
        }
        else
        {
            editMode = false;
            if (doingRecycler.getAdapter().getItemCount() > 0)
            {
                doingLayout.setVisibility(View.VISIBLE);
            }

            selectLayout.setVisibility(View.GONE);
            editButton.setText("选择");
            deleteButton.setVisibility(View.GONE);
        }

        // Always runs last so that both adapters and the visible rows follow the new mode. Leaving
        // edit mode clears selectedTasks in that call.
        setItemsEditMode(editMode);
    }

    /**
     * Built on first use by showDeleteDialog and reused afterwards. BatchDeleteClickListener
     * dismisses it after deleting.
     */
    ActionSheetDialog deleteDialog;

    /**
     * Receives download manager events 1 and 2, registered in getResultTarget. Events that arrive
     * while the activity is finishing are dropped so that no views are touched.
     */
    @Override
    public void onEventMainThread(Event event)
    {
        if (getActivity() != null && getActivity().isFinishing())
        {
            return;
        }
        // Sources are compared by name, so only download manager events get past this check.
        if (event.source.getName().equals(MvDownloadManager.getInstance().EVENT_SOURCE.getName()))
        {
            //更新下载进度,更新任务表
            if (event.what == 1)
            {
                MvDownloadTask task = (MvDownloadTask) event.params;
                QZoneLog.info(TAG, "on progress:" + task.progress);

                // A task that is not in the in-progress list gives a negative index and is
                // ignored. findViewByPosition gives null for rows that are not laid out, so only
                // visible rows are rebound.
                int pos = ((DownloadListAdapter) doingRecycler.getAdapter()).indexOf(task);
                if (pos >= 0 && task.state == MvDownloadTask.DownloadState.ENUM_DOWNLOADING)
                {
                    View itemView = doingLayoutManager.findViewByPosition(pos);
                    if (itemView != null && itemView.getTag() != null)
                    {
                        // Progress means a task is downloading, so the bar switches to the pause
                        // label before the row is rebound with the new progress.
                        updatePauseButton(true);
                        ((DownloadViewHolder) itemView.getTag()).bind(task);
                    }
                }
            }
            else
            {
                //更新任务表
                if (event.what == 2) {
                    QZoneLog.info(TAG, "begin to update list");
                    ArrayList<MvDownloadTask> doingList = MvDownloadManager.getInstance().getDownloadingTasks();
                    if (doingList != null && doingList.size() > 0)
                    {
                        // In edit mode the pause bar stays hidden, as toggleEditMode left it.
                        if (!editMode)
                        {
                            doingLayout.setVisibility(View.VISIBLE);
                            if (MvDownloadManager.getInstance().getDownloadState() == 0)
                            {
                                updatePauseButton(true);
                            }
                            else
                            {
                                updatePauseButton(false);
                            }
                        }

                        // Tasks whose video id is still in selectedTasks get cancelled set to
                        // true, so their rows stay checked after the reload.
                        for (MvDownloadTask t : doingList)
                        {
                            if (selectedTasks.get(t.video.videoId) != null)
                            {
                                t.cancelled = true;
                            }
                        }
                    }
                    else
                    {
                        doingLayout.setVisibility(View.GONE);
                    }
                    // Runs on both branches, so the adapter always holds the manager's latest
                    // in-progress list.
                    doingAdapter.setTasks(doingList);

                    ArrayList<MvDownloadTask> doneList = MvDownloadManager.getInstance().getDownloadedTasks();
                    if (doneList != null && doneList.size() > 0)
                    {
                        doneCountText.setVisibility(View.VISIBLE);
                        doneCountText.setText(getResources().getString(StringResIds.string_already_down) + "(" + doneList.size() + ")");
                        for (MvDownloadTask t : doneList)
                        {
                            if (selectedTasks.get(t.video.videoId) != null)
                            {
                                t.cancelled = true;
                            }
                        }
                    }
                    else
                    {
                        doneCountText.setVisibility(View.GONE);
                    }
                    doneAdapter.setTasks(doneList);
                    // Reapplies the current mode to the reloaded rows. onTabSelected then switches
                    // to the blank view if the last task is gone.
                    setItemsEditMode(editMode);

                    onTabSelected();
                }
            }
        }
    }

    /**
     * 设置下载表是否可编辑
     */
    private void setItemsEditMode(boolean edit)
    {
        // Leaving edit mode clears the selection and the select-all state. Entering it keeps any
        // existing selection.
        if (!edit)
        {
            selectAllImage.setSelected(false);
            selectedTasks.clear();
        }

        doingAdapter.setSelectMode(edit);
        doneAdapter.setSelectMode(edit);

        //更改未下载的选择框
        for (int i = 0; i < doingLayoutManager.getItemCount(); i++)
        {
            // The loop runs up to the adapter's item count, but getChildAt covers only attached
            // children. Indexes past the visible rows give null and are skipped.
            View itemView = doingLayoutManager.getChildAt(i);
            if (itemView != null && itemView.getTag() != null)
            {
                MvDownloadTask task = (MvDownloadTask) ((DownloadViewHolder) itemView.getTag()).checkBox.getTag();
                // When edit mode is left, each visible task's cancelled flag is reset, so its
                // checkbox comes back unchecked.
                if (!edit && task != null)
                {
                    task.cancelled = false;
                }
                ((DownloadViewHolder) itemView.getTag()).updateCheck(edit, task != null ? task.cancelled : false);
            }
        }

        //更改已下载的选择框
        for (int i = 0; i < doneLayoutManager.getItemCount(); i++)
        {
            View itemView = doneLayoutManager.getChildAt(i);
            if (itemView != null && itemView.getTag() != null)
            {
                // Same handling as the in-progress list, applied to the finished rows.
                MvDownloadTask task = (MvDownloadTask) ((DownloadViewHolder) itemView.getTag()).checkBox.getTag();
                if (!edit && task != null)
                {
                    task.cancelled = false;
                }
                ((DownloadViewHolder) itemView.getTag()).updateCheck(edit, task != null ? task.cancelled : false);
            }
        }
    }

    /**
     * 全选所有下载项目
     */
    final void selectAll(boolean checked)
    {
        //更改未下载的选择框
        for (int i = 0; i < doingLayoutManager.getItemCount(); i++)
        {
            // Only attached rows are visited. Each one is checked and passed through
            // onSelectChanged so that selectedTasks and the delete label stay in step; rows
            // scrolled off screen are not added.
            View itemView = doingLayoutManager.getChildAt(i);
            if (itemView != null && itemView.getTag() != null)
            {
                ((DownloadViewHolder) itemView.getTag()).setChecked(checked);
                onSelectChanged(((DownloadViewHolder) itemView.getTag()).checkBox, checked);
            }
        }

        //更改已下载的选择框
        for (int i = 0; i < doneLayoutManager.getItemCount(); i++)
        {
            View itemView = doneLayoutManager.getChildAt(i);
            if (itemView != null && itemView.getTag() != null)
            {
                ((DownloadViewHolder) itemView.getTag()).setChecked(checked);
                onSelectChanged(((DownloadViewHolder) itemView.getTag()).checkBox, checked);
            }
        }

    }

    @Override
    public void onClick(View view)
    {
        // Row clicks come from both adapters. Without a holder and checkbox in the row's tag, the
        // click is ignored.
        DownloadViewHolder holder = ((DownloadViewHolder) view.getTag());
        if (holder == null || holder.checkBox == null)
        {
            return;
        }

        // In edit mode a tap flips the row's checkbox and updates the selection instead of acting
        // on the download.
        if (true == editMode)
        {
            boolean newStatus = !holder.checkBox.isSelected();
            holder.checkBox.setSelected(newStatus);
            onSelectChanged(holder.checkBox, newStatus);
        }
        else
        {
            final MvDownloadTask task = (MvDownloadTask) (((DownloadViewHolder) view.getTag()).checkBox).getTag();
            if (task == null)
            {
                return;
            }
            // Outside edit mode the task state picks the action: downloading pauses, complete
            // plays the file, paused resumes and waiting pauses.
            if (MvDownloadTask.DownloadState.ENUM_DOWNLOADING == task.state)
            {
                //report pause click
                Map<Integer,String> e = new HashMap<>();
                e.put(2,"201");
                e.put(3,"118");
                e.put(4,"118005");
                e.put(24,"0");
                ReportUtils.reportFields(e);

                MvDownloadManager.getInstance().pauseTask(task);
                holder.showPaused();

                // After the pause, manager state 1 switches the bar to the start label. Any other
                // value leaves the bar as it was.
                if (MvDownloadManager.getInstance().getDownloadState() == 1)
                {
                    updatePauseButton(false);
                }
            }
            else if (MvDownloadTask.DownloadState.ENUM_COMPLETE == task.state)
            {
                //report on download item click
                Map<Integer,String> e = new HashMap<>();
                e.put(2,"201");
                e.put(3,"118");
                e.put(4,"118007");
                ReportUtils.reportFields(e);

                // Opens the detail player full screen on the local file at the task's spec index.
                // The play list is the downloaded videos with duplicates removed.
                Bundle b = new Bundle();
                b.putString(DetailKeys.VIDEO_URL, task.filePath);
                b.putSerializable(DetailKeys.VIDEO, task.video);
                b.putBoolean(DetailKeys.AUTO_FULL_SCREEN, true);
                b.putBoolean(DetailKeys.LOCAL, true);
                b.putInt(DetailKeys.SPEC_INDEX, task.specIndex);
                b.putSerializable(DetailKeys.PLAY_LIST, CommentLogger.removeDuplicateVideos(MvDownloadManager.getInstance().getDownloadedVideos()));
                b.putString(DetailKeys.SOURCEID, "1");
                b.putString(DetailKeys.IN_PATH, "118");

                TabLauncher.getInstance().startDetail(b);
            }
            else if (MvDownloadTask.DownloadState.ENUM_PAUSE == task.state)
            {
                Map<Integer,String> e = new HashMap<>();
                e.put(2,"201");
                e.put(3,"118");
                e.put(4,"118005");
                e.put(24,"1");


                // The dialog is shown instead of resuming only when all of these hold: the network
                // is available, the manager state is not 0, the manager is active, the device is
                // not on Wi-Fi and the download setting is 1. The extra holds the video id as a
                // string.
                if (NetworkUtils.isNetworkAvailable(AppContext.getApplication()) && MvDownloadManager.getInstance().getDownloadState() != 0 && MvDownloadManager.getInstance().isActive() && !NetworkUtils.isWifi(AppContext.getApplication()) && TinAppConfig.getDownloadSetting() == 1)
                {
                    startDialogActivity(task.video.videoId + "");
                }
                else
                {
                    // Otherwise the task resumes at once, the row shows waiting and the bar shows
                    // the pause label.
                    MvDownloadManager.getInstance().startDownloadTask(task);
                    holder.showWaiting();
                    updatePauseButton(true);
                }

            }
            else if (MvDownloadTask.DownloadState.ENUM_WAITING == task.state)
            {
                // A waiting task is paused without changing the bar.
                MvDownloadManager.getInstance().pauseTask(task);
                holder.showPaused();
            }
        }
    }

    @Override
    public void onSelectChanged(View v, boolean isChecked)
    {
        // The view's tag must be its MvDownloadTask, and the task's video id is the selection key.
        MvDownloadTask task = (MvDownloadTask) (v.getTag());
        QZoneLog.info(TAG, "isChecked:" + isChecked + ",vid:" + task.video.videoId);
        if (isChecked)
        {
            selectedTasks.put(task.video.videoId, task);
        }
        else
        {
            selectedTasks.remove(task.video.videoId);
        }

        // The delete label turns black once anything is selected. Select-all lights only when the
        // selection count equals both adapters' counts combined, so 2 in progress plus 3 finished
        // need 5 selections.
        if (selectedTasks.size() == 0)
        {
            deleteText.setTextColor(Color.GRAY);
            selectAllImage.setSelected(false);
        }
        else
        {
            deleteText.setTextColor(Color.BLACK);
            if (selectedTasks.size() == doingAdapter.getItemCount() + doneAdapter.getItemCount())
            {
                selectAllImage.setSelected(true);
            }
            else
            {
                selectAllImage.setSelected(false);
            }
        }
    }

    /**
     * Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK. Dialog type 5 and
     * the task id are passed as extras.
     */
    private void startDialogActivity(String taskId)
    {
        Intent intent = new Intent(AppContext.getApplication(), GlobalActivityDialog.class);
        intent.putExtra("dialog_type", 5);
        intent.putExtra("extra_task_id", taskId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getApplication().startActivity(intent);
    }

    final void showDeleteDialog()
    {
        // Created on the first call and reused afterwards. Its ok button runs deleteClickListener.
        if (deleteDialog == null)
        {
            deleteDialog = new ActionSheetDialog(getActivity());
            deleteDialog.setTitle(getResources().getString(StringResIds.del_title));
            deleteDialog.addButton(getResources().getString(StringResIds.ok), deleteClickListener);
        }
        deleteDialog.show();
    }

     /**
      * This field initializer runs when the fragment is constructed, so the listener holds this
      * fragment for the fragment's whole life.
      */
     private View.OnClickListener deleteClickListener = new BatchDeleteClickListener(this);
}

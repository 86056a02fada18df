/*
 * Screen that lists the play history, lets the user select items to delete or download, and offers
 * a per-video menu for sharing and deleting. onCreateView inflates the layout and binds the
 * toolbar, the edit bars and the child MVEditFragment. It then wires small listener classes that
 * keep a reference back to this fragment and read or write its package-private fields, and it
 * subscribes to MvHistory events. The field mode is 1 for normal browsing and 2 for selection;
 * applyTitle switches between them and passes each change on to the edit fragment. History is
 * loaded on the first resume and reloaded whenever an MvHistory event with what 1 arrives, and UI
 * updates are deferred through postRunnable.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.base.ui.ClickableFragment;
import com.tencent.mv.base.ui.TinFragmentActivity;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.history.VideoHistory;
import com.tencent.mv.module.profile.DownloadDrawables;
import com.tencent.mv.module.profile.LayoutRes;
import com.tencent.mv.module.profile.ProfileViewIds;
import com.tencent.mv.module.profile.StringResIds;
import com.tencent.mv.module.profile.adapter.SelectableItem;
import com.tencent.mv.module.profile.callback.StateListener;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.util.ui.ToolbarHelper;
import com.tencent.mv.widget.VideoDownloadDialog;
import com.tencent.mv.view.widget.ActionSheetDialog;
import com.tencent.mv.widget.more_menu.MoreGridMenu;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HistoryFragment extends ClickableFragment implements StateListener {
	static final String TAG = HistoryFragment.class.getSimpleName();

	private Toolbar toolbar;

	private View editTopBar;

	private View editBottomBar;

	private View selectAllLabel;

	private View deleteButton;

	private View downloadButton;

	TextView editButton;

	private View rootView;

	private TextView titleView;

	ImageView selectAllIcon;

	/**
	 * Child list fragment that initChildFragment finds in the inflated layout; most listeners
	 * reach the list through it.
	 */
	MVEditFragment editFragment;
	/**
	 * Built lazily by applyNavigateVisible on the first long press.
	 */
	MoreGridMenu moreMenu;
	/**
	 * Recreated by applyNavigationMode on each download request.
	 */
	VideoDownloadDialog downloadDialog;
	/**
	 * Created once by DeleteClickListener and reused after that.
	 */
	ActionSheetDialog deleteDialog;

	/**
	 * 1 means normal mode and 2 means selection mode. applyTitle switches between them, and
	 * handleBackPress, ItemClickListener and MoreClickListener branch on the value.
	 */
	int mode = 1;

	/**
	 * Cleared after the first onResume, so onResume loads the history into the list only once.
	 */
	private boolean firstResume = true;

	public HistoryFragment() {
		// Class reference kept for the dalvik verification hack
		Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Every setup step below looks up views under rootView, so rootView must be assigned
		// first.
		rootView = inflater.inflate(LayoutRes.fragment_history, container, false);
		unregisterListeners();
		// Must run before deliverResult, which attaches listeners to editButton, selectAllIcon,
		// the bottom-bar buttons and editFragment; these steps look those objects up.
		onTabSelected();
		initGestures();
		deliverResult();
		// Subscribes last, after editFragment is set, so every event handled from then on finds
		// the list that ReloadTask uses.
		getResultTarget();
		ReportUtils.reportClick("202", "115", "115001");
		return rootView;
	}

	/**
	 * Only reads the arguments bundle and discards the result; no listener is removed here.
	 */
	private void unregisterListeners() {
		getArguments();
	}

	private void onTabSelected() {
		onTabUnselected();
		initBottomBar();
		initChildFragment();
	}

	/**
	 * Binds the toolbar. It clears the toolbar's own title, puts the fixed heading into the custom
	 * title view, shows the edit button and hooks up the back button. The toolbar becomes the
	 * action bar only when the host is a TinFragmentActivity.
	 */
	private void onTabUnselected() {
		this.toolbar = ((Toolbar) rootView.findViewById(ProfileViewIds.mv_toolbar));
		ToolbarHelper.setup((View) this.toolbar);
		this.editButton = ((TextView) rootView.findViewById(ProfileViewIds.editBtn));
		this.titleView = ((TextView) rootView.findViewById(ProfileViewIds.toolbarTitle));
		this.toolbar.setTitle("");
		this.titleView.setText("播放历史");
		this.editButton.setVisibility(View.VISIBLE);
		rootView.findViewById(ProfileViewIds.backBtn).setOnClickListener(new HistoryBackClickListener(this));
		if ((getActivity() instanceof TinFragmentActivity)) {
			((TinFragmentActivity) getActivity()).setSupportActionBar(this.toolbar);
		}
	}

	private void getResultTarget() {
		// Observes the source MvHistory for event code 1 only; the events arrive on a background
		// thread in onEventBackgroundThread.
		EventCenter.instance.addObserver(this, "MvHistory", ThreadMode.BackgroundThread, new int[]{
				1
		});
	}

	private void initBottomBar() {
		this.editTopBar = rootView.findViewById(ProfileViewIds.edit_top_bar);
		this.editBottomBar = rootView.findViewById(ProfileViewIds.edit_bottom_bar);
		this.selectAllIcon = ((ImageView) rootView.findViewById(ProfileViewIds.selectAll));
		this.selectAllLabel = rootView.findViewById(ProfileViewIds.selectAllLabel);
		this.deleteButton = rootView.findViewById(ProfileViewIds.delete);
		this.downloadButton = rootView.findViewById(ProfileViewIds.download);
	}

	private void initChildFragment() {
		this.editFragment = ((MVEditFragment) getChildFragmentManager().findFragmentById(ProfileViewIds.mvFragment));
		// Pull-to-refresh is turned off on the child list. Reloads come instead from the first
		// resume, MvHistory events and the toolbar double tap.
		this.editFragment.setRefreshEnabled(false);
	}

	private void initGestures() {
		DoubleTapListener gestureListener = new DoubleTapListener(this);
		// One listener serves as both the gesture listener and the double-tap listener. The
		// detector only sees the toolbar's touches, which ToolbarTouchListener passes to it.
		GestureDetector detector = new GestureDetector(getContext(), gestureListener);
		detector.setOnDoubleTapListener(gestureListener);

		ToolbarTouchListener touchListener = new ToolbarTouchListener(this, detector);
		rootView.findViewById(ProfileViewIds.mv_toolbar).setOnTouchListener(touchListener);
	}

	/**
	 * Wires every click and state callback. The fragment itself receives selection-state changes
	 * through onStateChanged.
	 */
	private void deliverResult() {
		this.editButton.setOnClickListener(new EditModeClickListener(this));
		this.selectAllIcon.setOnClickListener(new SelectAllClickListener(this));
		this.selectAllLabel.setOnClickListener(new SelectAllLabelClickListener(this));
		this.deleteButton.setOnClickListener(new DeleteClickListener(this));
		this.downloadButton.setOnClickListener(new DownloadClickListener(this));
		this.editFragment.setItemClickListener(new ItemClickListener(this));
		this.editFragment.setMoreClickListener(new MoreClickListener(this));
		this.editFragment.setStateListener(this);
		this.editFragment.setCountListener(new EditVisibilityListener(this));
		this.editFragment.setBlankClickListener(new EmptyStateClickListener(this));
		this.editFragment.setBlankRefreshListener(new BlankRefreshListener(this));
	}

	/**
	 * Builds the long-press menu. If the MoreGridMenu constructor throws, the error is logged,
	 * moreMenu stays null and no items are added.
	 */
	final void applyNavigateVisible() {
		try {
			this.moreMenu = new MoreGridMenu(getActivity());
		} catch (Exception e) {
			QZoneLog.error(TAG, "initGridMenu error");
			this.moreMenu = null;
		}
		if (this.moreMenu == null) {
			return;
		}
		// Share items use ids 1 to 5 and 10, and operation items use ids 6 to 8; MoreGridMenu
		// receives these ids unchanged.
		this.moreMenu.addShareItem(1, "QQ空间");
		this.moreMenu.addShareItem(2, "QQ");
		this.moreMenu.addShareItem(3, "微信");
		this.moreMenu.addShareItem(4, "朋友圈");
		this.moreMenu.addShareItem(5, "微博");
		this.moreMenu.addShareItem(10, "复制链接");
		this.moreMenu.addOperateItem(6, "收藏");
		this.moreMenu.addOperateItem(7, "下载");
		this.moreMenu.addOperateItem(8, "删除");
	}

	final void applyNavigationMode() {
		// Each call makes a new dialog that replaces any earlier one. The dialog gets a file-name
		// map of key 3 to 115, the same pair that MoreClickListener passes as menu extras.
		this.downloadDialog = new VideoDownloadDialog(getContext());
		Map<Integer,String> map = new HashMap<>();
		map.put(Integer.valueOf(3), "115");
		this.downloadDialog.setFileNames(map);
	}

	@Override
	public void onResume() {
		// Later resumes do not reload; after the first one, the list is refreshed by MvHistory
		// events and double taps.
		super.onResume();
		if (this.firstResume) {
			applyNavigateUp();
			this.firstResume = false;
		}
	}

	@Override
	public boolean handleBackPress() {
		// In selection mode, back only leaves that mode and reports the press as handled;
		// otherwise the base class decides.
		if (this.mode == 2) {
			applyTitle();
			return true;
		}
		return super.handleBackPress();
	}

	private void applyNavigateUp() {
		// Puts the current VideoHistory videos into the list, then queues an empty-state update
		// through RefreshTask.
		this.editFragment.setVideoListWithRefresh(VideoHistory.getInstance().getVideos(), false, false);
		refreshList(true);
	}

	final void refreshList(boolean showEmpty) {
		// Deferred through postRunnable; RefreshTask skips the work if by then the activity is
		// null or finishing.
		postRunnable(new RefreshTask(this, showEmpty));
	}

	final void showEmptyState(boolean showEmpty) {
		if (showEmpty) {
			// true is passed to showBlankState only when the list returned by
			// editFragment.applyNavigationMode exists and has size 0; a null list or a list with
			// items passes false. Both calls use the same text, button label and image.
			if ((this.editFragment.applyNavigationMode() != null) && (this.editFragment.applyNavigationMode().size() == 0)) {
				this.editFragment.showBlankState(true, 1, getString(StringResIds.history_no_content_text), "", getString(StringResIds.history_no_content_btn_text), DownloadDrawables.bg_emptystate_5);
			} else {
				this.editFragment.showBlankState(false, 1, getString(StringResIds.history_no_content_text), "", getString(StringResIds.history_no_content_btn_text), DownloadDrawables.bg_emptystate_5);
			}
		}
	}

	/**
	 * Toggles the mode. Going from 1 to 2 shows both edit bars, relabels the edit button, clears
	 * the select-all icon and shows the delete and download buttons. Going from 2 to 1 hides the
	 * bars and restores the label. Any other value changes nothing here, but the edit fragment is
	 * still told the current mode.
	 */
	final void applyTitle() {
		if (this.mode == 1) {
			this.editTopBar.setVisibility(View.VISIBLE);
			this.editBottomBar.setVisibility(View.VISIBLE);
			this.editButton.setText("取消");
			this.mode = 2;
			this.selectAllIcon.setSelected(false);
			applySubTitle();
			this.deleteButton.setVisibility(View.VISIBLE);
			this.downloadButton.setVisibility(View.VISIBLE);
		} else if (this.mode == 2) {
			this.editTopBar.setVisibility(View.GONE);
			this.editBottomBar.setVisibility(View.GONE);
			this.editButton.setText("选择");
			this.mode = 1;
		}
		this.editFragment.checkRequestCode(this.mode);
	}

	private void applySubTitle() {
		this.editFragment.applyNavigateVisible();
	}

	/**
	 * Sets the select-all icon's selected state to whatever editFragment.isListEmpty returns.
	 */
	final void applyIcon() {
		boolean allSelected = this.editFragment.isListEmpty();
		this.selectAllIcon.setSelected(allSelected);
	}

	/**
	 * Collects the Video items from the edit fragment's selection, clears the list, removes those
	 * videos from VideoHistory, then toggles the mode, which returns to normal when called from
	 * selection mode. Example: three selected items, one of them not a Video, remove two videos.
	 */
	final void deleteSelected() {
		ArrayList<SelectableItem> list = this.editFragment.applyNavigateUp();
		ArrayList<Video> temp = new ArrayList<>();
		for (SelectableItem item : list) {
			if ((item.data != null) && ((item.data instanceof Video))) {
				temp.add((Video) item.data);
			}
		}
		this.editFragment.clearVideos();
		VideoHistory.getInstance().removeVideos(temp);
		applyTitle();
	}

	/**
	 * Called on download confirmation: it clears the select-all icon, lets the edit fragment act
	 * on the selection, then toggles the mode.
	 */
	final void downloadSelected() {
		this.selectAllIcon.setSelected(false);
		this.editFragment.deliverResult();
		applyTitle();
	}

	/**
	 * Posted tasks check this so they do nothing once the activity is null or finishing.
	 */
	final boolean isActivityGone() {
		return (getActivity() == null) || (getActivity().isFinishing());
	}

	@Override
	public void onEventBackgroundThread(Event event) {
		super.onEventBackgroundThread(event);
		QZoneLog.debug(TAG, "onEventBackgroundThread, source: " + event.source.getName() + ", what:" + event.what);
		// Only an event from source MvHistory with what 1 triggers a reload; any other event is
		// only logged.
		if (event.source.getName().equals("MvHistory")) {
			switch (event.what) {
				case 1:
					onMvHistoryEvent(event);
					break;
				default:
					break;
			}
		}
	}

	private void onMvHistoryEvent(Event event) {
		// The reload is posted rather than run on the background thread that delivered the event.
		postRunnable(new ReloadTask(this));
	}

	@Override
	public void onStateChanged(boolean isAll, int count) {
		if (this.selectAllIcon != null) {
			this.selectAllIcon.setSelected(isAll);
		}
		this.deleteButton.setEnabled(count != 0);
		this.downloadButton.setEnabled(count != 0);
	}
}

/*
 * Backs a RecyclerView of either single videos or video sets, chosen once by groupType at
 * construction. setVideos and setVideoSets replace the list, and the append methods extend it. In
 * edit mode, videos are stored wrapped in ItemWrapper so each carries a selected flag, and
 * selectedCount tracks the selection for selectAll, isAllSelected and the increment and decrement
 * calls. Binding fills pooled item views from each item. For single videos it also reports each
 * video ID once per reportedIds lifetime when extra report parameters are set.
 */
package com.tencent.mv.view.module.videolist.tab.adapter;

import GARNERIX.Video;
import GARNERIX.VideoSet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.base.adapter.ItemWrapper;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.VideoInfoView;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.VideoInfoViewPool;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.VideoSetInfoView;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.VideoSetInfoViewPool;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.VideoGroupData;
import com.tencent.mv.view.module.videolist.ItemEventListener;
import com.tencent.mv.view.module.videolist.VideoListView;
import com.tencent.mv.view.widget.ptr.LoadMoreAdapter;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class VideoAdapter extends LoadMoreAdapter implements VideoListView {

	/**
	 * Holds Video, VideoSet or ItemWrapper objects, depending on groupType and on editMode when
	 * they were added; null until the first set or append.
	 */
	private ArrayList<Object> items;
	private Map<Integer, String> extraParams;
	private boolean suppressed = false;
	private boolean editMode = false;
	/**
	 * When true in edit mode, it is passed to wrapAll and newly added videos are added to
	 * selectedCount.
	 */
	private boolean useSections = false;
	private int selectedCount = 0;
	private int moreVisibility = View.GONE;
	private ItemEventListener itemListener;

	/**
	 * VIDEO_GROUP_TYPE_VIDEO_SET selects video-set views; any other value means single videos.
	 */
	private int groupType;

	private Context context;

	/**
	 * Video IDs already reported since the last clearReports, so scrolling back to a video does
	 * not report it again.
	 */
	private HashSet<Long> reportedIds = new HashSet<>();

	public VideoAdapter(Context context, int groupType) {
		this.context = context;
		this.groupType = groupType;
		if (this.groupType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO_SET) {
			// Preloads five views into the pool that onCreateViewHolder later obtains its views
			// from.
			VideoSetInfoViewPool.getInstance().preload(5, this.context);
		} else {
			VideoInfoViewPool.getInstance().preload(5, this.context);
		}
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

	public void setVideos(ArrayList<Video> videos) {
		if (items == null) {
			items = new ArrayList<>();
		} else {
			items.clear();
		}
		// Replacing the list resets the count. With useSections in edit mode, the new videos are
		// then counted as selected, e.g. 8 videos give 8.
		selectedCount = 0;

		if (videos != null && !videos.isEmpty()) {
			// editMode must be set before videos are added. onBindViewHolder casts each item to
			// ItemWrapper or Video by the current editMode, so items stored under the other mode
			// would not match.
			if (editMode) {
				items.addAll(ItemWrapper.wrapAll(videos, useSections));
				if (useSections) {
					selectedCount += videos.size();
				}
			} else {
				items.addAll(videos);
			}
		}

		notifyDataSetChanged();
	}

	/**
	 * Unlike setVideos, this keeps selectedCount, which only grows when useSections is on; with
	 * null or empty input nothing is notified.
	 */
	public void appendVideos(ArrayList<Video> videos) {
		if (items == null) {
			items =  new ArrayList<>();
		}

		if (videos != null && !videos.isEmpty()) {
			if (editMode) {
				items.addAll(ItemWrapper.wrapAll(videos, useSections));
				if (useSections) {
					selectedCount += videos.size();
				}
			} else {
				items.addAll(videos);
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * @return the videos
	 */
	@Override
	public ArrayList<Video> getVideos() {
		// Returns the live items list with an unchecked cast rather than a copy; returns null for
		// video sets.
		return groupType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO_SET ? null : (ArrayList<Video>) (ArrayList) items;
	}

	@Override
	public void clearReports() {
		if (reportedIds != null) {
			reportedIds.clear();
		}
	}

	@Override
	public void setExtraParams(Map<Integer, String> params) {
		extraParams = params;
	}

	/**
	 * Sets the suppressed flag passed to each bound item view.
	 */
	public void setSuppressed(boolean suppressed) {
		this.suppressed = suppressed;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	/**
	 * Video sets are never wrapped and never change selectedCount.
	 */
	public void setVideoSets(ArrayList<VideoSet> videos) {
		if (items == null) {
			items = new ArrayList<>();
		} else {
			items.clear();
		}
		if (videos != null && !videos.isEmpty()) {
			items.addAll(videos);
		}
		notifyDataSetChanged();
	}

	public void appendVideoSets(ArrayList<VideoSet> videos) {
		if (items == null) {
			items =  new ArrayList<>();
		}
		if (videos != null && !videos.isEmpty()) {
			items.addAll(videos);
			notifyDataSetChanged();
		}
	}


	/**
	 * In edit mode, marks every wrapper selected and returns true even if nothing changed,
	 * redrawing only if some flag flipped; outside edit mode it returns false and changes nothing.
	 */
	public boolean selectAll() {
		if (editMode) {
			boolean changed = false;

			for (Object wrapper : items) {
				if (wrapper instanceof ItemWrapper) {
					if (!((ItemWrapper) wrapper).selected) {
						((ItemWrapper) wrapper).selected = true;
						changed = true;
					}
				}
			}

			// Counts all items, e.g. 12 items with 3 already selected gives 12.
			selectedCount = getItemCount();

			if (changed) {
				notifyDataSetChanged();
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Turns off useSections, so later loads neither pass it to wrapAll nor add to selectedCount.
	 */
	public void resetSelectMode(){
		this.useSections = false;
	}

	/**
	 * In edit mode, clears every wrapper's flag and zeroes the count; outside edit mode nothing
	 * happens.
	 */
	public void deselectAll() {
		if (editMode) {
			boolean changed = false;

			for (Object wrapper : items) {
				if (wrapper instanceof ItemWrapper) {
					if (((ItemWrapper) wrapper).selected) {
						((ItemWrapper) wrapper).selected = false;
						changed = true;
					}
				}
			}

			if (changed) {
				notifyDataSetChanged();
			}
			selectedCount = 0;
		}
	}

	public void incrementSelected() {
		// Capped at the item count, e.g. at 5 of 5 a further call leaves it at 5.
		if (selectedCount < getItemCount()) {
			selectedCount++;
		}
	}

	public void decrementSelected() {
		// Floors at zero, so an extra decrement cannot make the count negative.
		if (selectedCount > 0) {
			selectedCount--;
		}
	}

	public boolean isAllSelected() {
		// At least one item must be selected, so an empty list is never all selected: 0 of 0 gives
		// false, 4 of 4 gives true.
		return selectedCount > 0 && selectedCount >= getItemCount();
	}

	/**
	 * Changes only the flag and sends no notify; selectedCount is adjusted separately through
	 * incrementSelected and decrementSelected.
	 */
	public void setItemSelected(int position, boolean selected) {
		Object item = getItem(position);
		if (item != null && item instanceof ItemWrapper) {
			((ItemWrapper) item).selected = selected;
		}
	}

	@Override
	public void setItemListener(ItemEventListener listener) {
		itemListener = listener;
	}

	public Object getItem(int position) {
		// Returns null when no list exists yet or the position is past its end.
		return items != null && position < items.size() ? items.get(position) : null;
	}

	public boolean isEmpty() {
		return getItemCount() == 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (groupType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO_SET) {
			VideoSetInfoView videoView = VideoSetInfoViewPool.getInstance().obtain(context);
			// The listener is attached only when a view is created, so a listener set after views
			// exist reaches only views created later.
			if (itemListener != null) {
				videoView.setOnItemClickListener(itemListener);
			}
			return new VideoViewHolder(this, videoView);
		} else {
			VideoInfoView videoView = VideoInfoViewPool.getInstance().obtain(context);
			if (itemListener != null) {
				videoView.setOnItemClickListener(itemListener);
			}
			return new VideoViewHolder(this, videoView);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// LoadMoreAdapter's own binding runs before the item is filled.
		super.onBindViewHolder(holder, position);

		Object item = getItem(position);
		if (item != null) {
			VideoViewHolder videoHolder = (VideoViewHolder) holder;
			// Each branch clears the pooled view's previous cover and sets every state before the
			// new data, because views are reused across positions.
			if (groupType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO_SET) {
				((VideoSetInfoView) videoHolder.itemView).clearCover();
				((VideoSetInfoView) videoHolder.itemView).setSuppressed(suppressed);
				((VideoSetInfoView) videoHolder.itemView).setPosition(position);
				((VideoSetInfoView) videoHolder.itemView).setVideoSet((VideoSet) item);
			} else {
				((VideoInfoView) videoHolder.itemView).resetCover();
				((VideoInfoView) videoHolder.itemView).setSuppressed(suppressed);
				((VideoInfoView) videoHolder.itemView).setEditMode(editMode);
				((VideoInfoView) videoHolder.itemView).setPosition(position);
				((VideoInfoView) videoHolder.itemView).setMoreBtnVisibility(moreVisibility);
				// In edit mode the item is an ItemWrapper whose data is the Video and whose flag
				// sets the selected state; otherwise the item is the Video itself and is shown
				// unselected.
				if (editMode) {
					((VideoInfoView) videoHolder.itemView).setVideo(((Video) ((ItemWrapper) item).data));
					((VideoInfoView) videoHolder.itemView).setSelected(((ItemWrapper) item).selected);
				} else {
					((VideoInfoView) videoHolder.itemView).setVideo(((Video) item));
					((VideoInfoView) videoHolder.itemView).setSelected(false);
				}

				// in edit mode the item is a wrapper around the video
				Video video = editMode ? (Video) ((ItemWrapper) item).data : (Video) item;
				// Reports at most once per video ID until clearReports: it copies extraParams,
				// adds key 20 with the ID, and records the ID. Nothing is reported while
				// extraParams is null, and video sets never report.
				if (extraParams != null && !reportedIds.contains(video.videoId)) {
					// A fresh map per report leaves the shared extraParams unchanged.
					Map<Integer, String> reportParams = new HashMap<>();
					reportParams.putAll(extraParams);
					reportParams.put(20, String.valueOf(video.videoId));
					ReportUtils.reportFields(reportParams);
					reportedIds.add(video.videoId);
				}
			}
		}
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the ID, so IDs follow positions rather than item identity.
		return position;
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}
}

/*
 * Contract for a video list: an item event listener, extra report parameters, clearing the record
 * of videos already reported, and the current videos.
 */
package com.tencent.mv.view.module.videolist;

import GARNERIX.Video;

import java.util.ArrayList;
import java.util.Map;

public interface VideoListView {

	public void setItemListener(ItemEventListener listener);

	void setExtraParams(Map<Integer, String> params);

	void clearReports();

	public ArrayList<Video> getVideos();

}

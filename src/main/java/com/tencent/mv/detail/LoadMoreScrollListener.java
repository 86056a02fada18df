/*
 * Scroll listener that pages in comments. On each scroll it checks how near the last visible row
 * is to the end of the comment adapter. When near the end, it asks VideoDetailManager for more
 * comments for the current video.
 */
package com.tencent.mv.detail;

import android.support.v7.widget.RecyclerView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final VideoDetailFragment detail;

    LoadMoreScrollListener(VideoDetailFragment detail) {
        this.detail = detail;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Both the video id and the report parameters are passed to the pull, so scrolling
        // requests nothing until both exist.
        if(detail.video == null || detail.reportParams.isEmpty())
            return;
        int last = detail.commentLayoutManager.findLastVisibleItemPosition();
        // Fires when fewer than ten rows remain below the last visible one: with 50 items,
        // position 41 or higher triggers a pull. Each later scroll event in that zone issues it
        // again.
        if (last > detail.commentAdapter.getItemCount() - 10) {
            VideoDetailManager.getInstance().pullCommentList(detail.video.videoId, detail.reportParams);
        }
        super.onScrolled(recyclerView, dx, dy);
    }
}

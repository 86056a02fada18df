/*
 * Handles user actions on recommend items: selection changes, item clicks, artist clicks and the
 * up-level action. Selection and both kinds of click send a click report with the item's video id,
 * source name and position through the fragment's shared reportParams, then hand the action to a
 * fragment method.
 */
package com.tencent.mv.detail;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.recommend.vm.RecommendActionListener;
import com.tencent.mv.view.module.recommend.vm.RecommendItem;

class RecommendItemActionListener implements RecommendActionListener {

    final MVDetailFragment detailFragment;

    RecommendItemActionListener(MVDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public boolean onItemSelectChanged(boolean selected, RecommendItem item, int pos) {
        // report
        detailFragment.reportParams.clear();
        detailFragment.reportParams.put(20, "" + item.getFeedItem().video.videoId);
        detailFragment.reportParams.put(27, detailFragment.itemSourceNames.get(item));
        detailFragment.reportParams.put(24, "" + pos);
        ReportUtils.reportClick("201", "129",
                selected ? "129011" : "129012", detailFragment.reportParams);

        return detailFragment.openArtistPlayer(selected);
    }

    @Override
    public void onItemClick(RecommendItem item, int pos) {
        // The detail page opens before the report is built, whereas onArtistClick reports before
        // opening the artist page.
        detailFragment.openDetailPage(item);

        // report
        detailFragment.reportParams.clear();
        detailFragment.reportParams.put(20, "" + item.getFeedItem().video.videoId);
        detailFragment.reportParams.put(27, detailFragment.itemSourceNames.get(item));
        detailFragment.reportParams.put(24, "" + pos);
        ReportUtils.reportClick("201", "129",
                "129007", detailFragment.reportParams);
    }

    @Override
    public void onArtistClick(RecommendItem item, int pos) {
        detailFragment.reportParams.clear();
        detailFragment.reportParams.put(20, "" + item.getFeedItem().video.videoId);
        detailFragment.reportParams.put(27, detailFragment.itemSourceNames.get(item));
        detailFragment.reportParams.put(24, "" + pos);
        // Key 25 holds the first artist's id, only when artistList is non-null and non-empty.
        if (item.getFeedItem().video.artistList != null && !item.getFeedItem().video.artistList.isEmpty()) {
            detailFragment.reportParams.put(25, "" + item.getFeedItem().video.artistList.get(0).artistId);
        }
        ReportUtils.reportClick("201", "129",
                "129008", detailFragment.reportParams);
        detailFragment.openArtistPage(item);

        if (item.getFeedItem().video.artistList != null && item.getFeedItem().video.artistList.isEmpty()) {
        }

    }

    @Override
    public void onUpLevelClick() {
        // Only refreshes visibility; no report is sent.
        this.detailFragment.refreshVisibility();
    }

}

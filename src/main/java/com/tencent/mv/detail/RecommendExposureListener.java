/*
 * Sends an exposure report each time a recommend item becomes visible or hidden, with a source
 * name under key 27.
 */
package com.tencent.mv.detail;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.recommend.vm.ItemVisibilityListener;
import com.tencent.mv.view.module.recommend.vm.RecommendItem;

class RecommendExposureListener implements ItemVisibilityListener {

    final MVDetailFragment detailFragment;

    RecommendExposureListener(MVDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onItemShown(RecommendItem item, int pos) {
        // The last adapter position reports end instead of the source name recorded when the feed
        // was built.
        String source = pos == detailFragment.feedAdapter.getItemCount() - 1 ? "end" : detailFragment.itemSourceNames.get(item);
        detailFragment.reportParams.clear();
        detailFragment.reportParams.put(27, source);
        ReportUtils.reportClick("201", "129",
                "129009", detailFragment.reportParams);
    }

    @Override
    public void onItemHidden(RecommendItem item, int pos) {
        // Position 0 reports top when hidden; other positions use the item's recorded source name.
        String source = pos == 0 ? "top" : detailFragment.itemSourceNames.get(item);
        detailFragment.reportParams.clear();
        detailFragment.reportParams.put(27, source);
        ReportUtils.reportClick("201", "129",
                "129010", detailFragment.reportParams);
    }

}

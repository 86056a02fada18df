/*
 * Handles a loaded chart-detail response: it sets a countdown and fills the view with the response
 * videos, then picks a delayed follow-up from whether the view ended up empty.
 */
package com.tencent.mv.view.module.chart.test;

import GARNERIX.GetChartDetailRsp;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.mv.view.JsonCallback;

import java.lang.reflect.Type;

class DetailResponseCallback extends JsonCallback<GetChartDetailRsp> {
    final TestChartDetailVMFragment owner;

    DetailResponseCallback(TestChartDetailVMFragment owner, Type clazz) {
        super(clazz);
        this.owner = owner;
    }

    @Override
    public void onResult(GetChartDetailRsp rsp) {
        owner.view.showCountdown(3600L);
        owner.view.setData(rsp.videoList);
        // An empty list shows the error blank view after 5000 ms; otherwise the refresh is marked
        // finished after 500 ms.
        if (owner.view.isEmpty()) {
            ThreadUtils.postDelayed(new ShowErrorRunnable(this), 5000);
        } else {
            ThreadUtils.postDelayed(new RefreshDataRunnable(this), 500);
        }
    }
}

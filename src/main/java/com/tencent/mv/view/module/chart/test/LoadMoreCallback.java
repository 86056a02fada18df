/*
 * Handles a load-more response for chart detail: it sets a countdown value of 1200, appends the
 * response videos to the existing data and then reports the load result.
 */
package com.tencent.mv.view.module.chart.test;

import GARNERIX.GetChartDetailRsp;

import com.tencent.mv.view.JsonCallback;

import java.lang.reflect.Type;

class LoadMoreCallback extends JsonCallback<GetChartDetailRsp> {
    final TestChartDetailVMFragment owner;

    LoadMoreCallback(TestChartDetailVMFragment owner, Type clazz) {
        super(clazz);
        this.owner = owner;
    }

    @Override
    public void onResult(GetChartDetailRsp rsp) {
        owner.view.showCountdown(1200L);
        // Adds to the current list rather than replacing it as DetailResponseCallback does with
        // setData.
        owner.view.addData(rsp.videoList);
        owner.view.showLoadResult(true, false, null);
    }
}

/*
 * Implements every ImageRequestListener callback as a no-op. ChartAdapter holds one instance as
 * its loadListener and passes it to each image load that CoverPreloadTask starts, so the loaded,
 * failed, cancelled and progress events of those preloads trigger nothing.
 */
package com.tencent.mv.view.module.chart.vm.impl.adapter;

import com.tencent.component.imageloader.ImageLoadResult;
import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class EmptyChartListener implements ImageRequestListener {
    final ChartAdapter adapter;

    EmptyChartListener(ChartAdapter adapter) {
        this.adapter = adapter;
        // Keeps a reference to NotDoVerifyClasses (Dalvik verification hack).
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onLoaded(ImageLoadResult imageLoadRequest, boolean b) {

    }

    @Override
    public void onFailed(ImageLoadResult imageLoadRequest) {

    }

    @Override
    public void onCancelled(ImageLoadResult imageLoadRequest) {

    }

    @Override
    public void onProgress(ImageLoadResult imageLoadRequest, float v) {

    }
}

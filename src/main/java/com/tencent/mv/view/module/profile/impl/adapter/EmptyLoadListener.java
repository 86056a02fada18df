/*
 * An image request listener whose four callbacks are all empty. ArtistVideoAdapter passes it with
 * every request made by PrefetchCoverTask, so cancellation, failure, completion and progress are
 * all ignored. The stored owner is not read here.
 */
package com.tencent.mv.view.module.profile.impl.adapter;

import com.tencent.component.imageloader.ImageLoadResult;
import com.tencent.component.imageloader.ImageRequestListener;

class EmptyLoadListener implements ImageRequestListener {
    final ArtistVideoAdapter owner;

    EmptyLoadListener(ArtistVideoAdapter artistVideoAdapter) {
        owner = artistVideoAdapter;
    }

    @Override
    public void onCancelled(ImageLoadResult result) {

    }

    @Override
    public void onFailed(ImageLoadResult result) {

    }

    @Override
    public void onLoaded(ImageLoadResult result, boolean sync) {

    }

    @Override
    public void onProgress(ImageLoadResult result, float progressRatio) {

    }
}

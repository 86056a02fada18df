/*
 * Loads a cover image for a CoverImageView off the main thread and then shows the outcome.
 * doInBackground hands the URL to loadImage, which first asks the app HTTP cache for it. On a
 * miss, it starts a load bound to the weakly referenced view. Both requests are stored in the
 * view's pendingRequest field, which applyResult reads again on the UI thread after onPostExecute
 * delivers the result code.
 */
package com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.tencent.component.imageloader.BaseOptions;
import com.tencent.mv.common.AppContext;

import java.lang.ref.WeakReference;

class CoverImageLoadTask extends AsyncTask<String, Integer, Integer> {

    final CoverImageView view;
    private WeakReference<CoverImageView> viewRef;

    CoverImageLoadTask(CoverImageView view, CoverImageView weakedView) {
        this.view = view;
        this.viewRef = new WeakReference<CoverImageView>(weakedView);
    }

    @Override
    protected void onPreExecute() {
    }

    /**
     * Returns 0 only when the cache already had a drawable. It returns 1 when the URL is null or
     * the image was not ready yet, even if a second load was started.
     */
    protected Integer loadImage(String... params) {
        String url = params[0];
        Integer result = 1;
        BaseOptions options = view.sizeTracker.build();

        if (url != null) {
            view.pendingRequest = AppContext.getHttpCache().load(url, options);
            if (view.pendingRequest != null && view.pendingRequest.getDrawable() != null) {
                result = 0;
            } else {
                // The view-bound load is skipped when the view is suppressed or the weak reference
                // has been cleared.
                if (!view.suppressed && viewRef.get() != null && url != null) {
                    view.pendingRequest = AppContext.getHttpCache().loadImage(url, viewRef.get(), options);
                }
            }
        }

        return result;
    }

    /**
     * Shows the cached drawable centre-cropped and clears the background only when the result is 0
     * and pendingRequest still holds a drawable. Every other case shows the default image.
     */
    protected void applyResult(Integer result) {
        if (result.equals(0)) {
            if (view.pendingRequest != null && view.pendingRequest.getDrawable() != null) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setImageDrawable(view.pendingRequest.getDrawable());
                view.setBackgroundDrawable(null);
            } else {
                view.showDefaultImage();
            }

        } else {
            view.showDefaultImage();
        }
    }

    protected void updateProgress(Integer... progress) {
    }

    @Override
    protected Integer doInBackground(String... params) {
        return loadImage(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        applyResult(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }
}

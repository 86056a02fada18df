/*
 * Blurs a loaded bitmap drawable on a background thread and shows the result in a view.
 * doInBackground copies the first drawable into a new ARGB_8888 bitmap of its intrinsic size and
 * overlays the owner's mask color unless that is -1. It blurs the copy with StackBlur and keeps it
 * as blurredDrawable. onPostExecute then sets it on the view if the view is still reachable. Only
 * the copy is blurred, so the source bitmap is left unchanged.
 */
package com.tencent.mv.widget.imageView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.media.image.StackBlur;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.ref.WeakReference;

class BlurTask extends AsyncTask<Drawable, Integer, Integer> {

    /**
     * Weak, so a task still running does not keep a discarded view alive; owner, by contrast, is
     * held strongly and supplies maskColor.
     */
    private WeakReference<TinBlurImageView> viewRef;
    private Drawable blurredDrawable;
    final TinBlurImageView owner;

    BlurTask(TinBlurImageView owner,TinBlurImageView view) {
        this.owner = owner;
        viewRef = new WeakReference<TinBlurImageView>(view);
        if (blurredDrawable != null) {
            blurredDrawable = null;
        }
        // dalvik verify hack: reference NotDoVerifyClasses
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Integer doInBackground(Drawable... drawables) {
        QZoneLog.verbose(TinBlurImageView.TAG, "doInBackground");
        if (drawables.length > 0) {
            Drawable drawable = drawables[0];
            // Precondition: the drawable must be a BitmapDrawable, otherwise this cast throws
            // ClassCastException.
            Bitmap inBitmap = ((BitmapDrawable)drawable).getBitmap();
            Bitmap outBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(outBitmap);
            canvas.drawBitmap(inBitmap, 0, 0, null);
            // -1 is the value TinBlurImageView's constructors set for no mask. Any other color is
            // drawn over the copy before blurring, so the tint is blurred along with the image.
            if (owner.maskColor != -1) {
                canvas.drawColor(owner.maskColor);
            }

            QZoneLog.verbose(TinBlurImageView.TAG, "start fastblur");
            // use fast blur
            StackBlur.blur(outBitmap, 50);
            QZoneLog.verbose(TinBlurImageView.TAG, "end fastblur");
            if (outBitmap != null) {
                blurredDrawable = new BitmapDrawable(outBitmap);
            }
        }
        // Always returns 0, which applyResult treats as success; whether anything is shown then
        // depends only on blurredDrawable being set.
        return 0;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    protected void updateProgress(Integer... values) {
    }

    protected void applyResult(Integer result) {
        // Runs on the UI thread through onPostExecute, so setting the drawable on the view here is
        // done on the thread that owns it.
        if (result.equals(0) && blurredDrawable != null) {
            TinBlurImageView view = viewRef.get();
            if (view != null) {
                view.setImageDrawable(blurredDrawable);
            }
        }
    }
    @Override
    protected void onPostExecute(Integer result)
    {
        applyResult(result);
    }
}

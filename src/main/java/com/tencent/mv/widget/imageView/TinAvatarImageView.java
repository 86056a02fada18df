/*
 * Draws a square, round-cornered avatar that shows a processed default picture until the loaded
 * image arrives. initialize must run first to set the size and build the RoundCornerProcessor and
 * the defaults. loadAvatar then requests the image with the processor attached. It tags the
 * request with an incremented requestId, so onImageLoaded ignores results from earlier requests.
 */
package com.tencent.mv.widget.imageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mv.callback.OnFinishListener;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.DrawableRes;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.media.image.TinImageLoader.Options;
import com.tencent.mv.media.image.processor.RoundCornerProcessor;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TinAvatarImageView extends View implements OnFinishListener {
    private static final String tag = TinAvatarImageView.class.getSimpleName();
    /**
     * One main-looper handler shared by all instances; each view's AvatarImageLoadListener is
     * built with it.
     */
    private static Handler handler = new AvatarImageHandler(Looper.getMainLooper());

    public RoundCornerProcessor processor;
    public Drawable roundedDefault;
    private Drawable current;
    private String url;
    private int width;
    private int height;
    private Drawable rawDefault;
    private AvatarImageLoadListener callback = new AvatarImageLoadListener(this, handler);
    private int requestId = 1;
    private Options options;
    private boolean initialized = false;

    public TinAvatarImageView(Context context) {
        super(context);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public TinAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public void onImageLoaded(Drawable drawable, int requestId) {
        if (this.requestId == requestId) {
            this.current = drawable;
            invalidate();
        }
    }

    public void initialize(int width) {
        this.width = width;
        this.height = this.width;
        // Only the first call builds the processor and defaults; later calls change width and
        // height but keep the processor made for the first width.
        if (!initialized) {
            processor = new RoundCornerProcessor(this.width);
            roundedDefault = processor.process(ContextCompat.getDrawable(getContext(), DrawableRes.icon_default_photo));
            rawDefault = ContextCompat.getDrawable(getContext(), DrawableRes.icon_default_photo);
            current = roundedDefault;
            initialized = true;
        }
    }

    public void setBorderThinkness(int borderThinkness) {
        if (processor != null) {
            processor.setBorderWidth(borderThinkness);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (current != null) {
            int px = 0, py = 0;
            int w = getWidth();
            if (w > width) {
                // The same offset is used on both axes and is computed from the width alone, so a
                // 120-wide view with width 100 translates by 10, 10.
                px = py = (w - width) / 2;
            }
            canvas.translate(px, py);
            current.setBounds(0, 0, width, height);
            current.draw(canvas);
        }

    }

    public void loadAvatar(String url) {
        if (!initialized) {
            // Only logged: without initialize, processor and roundedDefault are null, so the
            // request carries no processor and a miss leaves current null and nothing drawn.
            QZoneLog.error(tag, "not initial, must call resetAvatar before loadAvatar");
        }
        this.url = url;
        requestId += 1;
        Options options = Options.obtain();
        options.tag = requestId;
        options.drawableProcessor = processor;
        options.clipHeight = height;
        options.clipWidth = width;

        Drawable d = AppContext.getImageLoader().loadImage(url, callback, options);

        this.options = options;
        // A null return means the image is not ready yet; the default shows until onImageLoaded
        // delivers it with the matching id.
        if (d == null) {
            current = roundedDefault;
        } else {
            current = d;
        }
        invalidate();
    }

    @Override
    public void onFinish() {
        // Cancels using the url and options of the last loadAvatar and shows the default again;
        // requestId is left unchanged.
        AppContext.getImageLoader().cancel(this.url, callback, this.options);
        current = roundedDefault;
    }
}

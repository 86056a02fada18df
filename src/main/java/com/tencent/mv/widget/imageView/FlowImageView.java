/*
 * Draws one image cropped to its own size, and fills the view with a flat color while the default
 * drawable is current. Each load is tagged with requestId, and the loader is given
 * FlowImageLoadListener as callback. onImageLoaded and onImageFailed act only when the incoming id
 * still matches, so incrementing the id in onFinish or on retry makes stale responses be ignored.
 * options is non-null only while a request is outstanding, and onFinish checks it before
 * cancelling.
 */
package com.tencent.mv.widget.imageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.component.debug.TimeTracer;
import com.tencent.component.debug.TimeTracer.TimeRecord;
import com.tencent.component.utils.handler.TimedHandler;
import com.tencent.mv.callback.OnFinishListener;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.ColorResources;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.media.image.TinImageLoader;
import com.tencent.mv.widget.CropDrawableProcessor;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class FlowImageView extends View implements OnFinishListener {

    private static final String tag = FlowImageView.class.getSimpleName();
    private Drawable drawable = defaultDrawable;
    private static Drawable defaultDrawable = AppContext.getResources().getDrawable(ColorResources.flow_item_default_img);
    private static final int defaultColor = AppContext.getResources().getColor(ColorResources.color_b2);
    private static Path path = new Path();
    private static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static RectF rect = new RectF();
    private String url;
    private TinImageLoader.Options options;

    private int width;
    private int height;
    public static TimedHandler mainHandler;

    private float focusX;
    private float focusY;

    private final FlowImageLoadListener callback = new FlowImageLoadListener(this, mainHandler);

    /**
     * Seeded from the clock and truncated to int; incoming ids are only compared for equality with
     * it.
     */
    private int requestId = (int) System.currentTimeMillis();
    /**
     * -1 as an ARGB int is opaque white; it fills the view whenever the default drawable is
     * current.
     */
    private int backgroundColor = -1;


    static {
        paint.setColor(defaultColor);
        mainHandler = new FlowImageHandler(Looper.getMainLooper());
    }

    public FlowImageView(Context context) {
        super(context);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public FlowImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public FlowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cached size serves as the draw bounds and as the clip and crop size of the next
        // load, so both are 0 before the first layout.
        width = w;
        height = h;
    }


    @Override
    protected void onDraw(Canvas canvas) {

        if (drawable == null || getVisibility() != VISIBLE) {
            return;
        }

        TimeRecord t = TimeTracer.begin(tag + ".onDraw@cost");

        // The placeholder drawable itself is never drawn; being current only selects the flat
        // color fill.
        if (drawable == defaultDrawable) {
            canvas.drawColor(backgroundColor);
        } else {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }

        TimeTracer.end(t);
    }


    private void loadImage(boolean calledOnDraw) {
        final String url = this.url;

        this.options = TinImageLoader.Options.obtain();
        options.clipHeight = height;
        options.clipWidth = width;
        options.tag = requestId;
        options.preferQuality = false;
        // Crop size and focus go to CropDrawableProcessor together with the clip size, so the
        // returned drawable already matches the view.
        options.drawableProcessor = new CropDrawableProcessor(width, height, focusX, focusY);

        Drawable d;
        // With calledOnDraw the loader gets no callback, so only a drawable returned right away is
        // ever shown.
        if (calledOnDraw) {
            d = AppContext.getImageLoader().loadImage(url, null, options);
        } else {
            d = AppContext.getImageLoader().loadImage(url, callback, options);
        }
        // A non-null return means the image was available at once; clearing options records that
        // nothing is left to cancel.
        if (d != null) {
            this.options = null;
            this.drawable = d;
            invalidate();
        }
    }

    @Override
    public void onFinish() {
        String url = this.url;
        // Bumping the id makes onImageLoaded and onImageFailed ignore any callback still in flight
        // for the old request.
        requestId++;
        if (drawable != defaultDrawable) {
            drawable = defaultDrawable;
        }

        if (options != null) {
            AppContext.getImageLoader().cancel(url, callback, options);
        }

        invalidate();
    }

    public void onImageLoaded(Drawable d, int requestId) {
        if (requestId == this.requestId) {
            options = null;
            drawable = d;
            invalidate();
        }
    }

    public void onImageFailed(int requestId) {
        if (requestId == this.requestId) {
            QZoneLog.debug(tag, "image " + this.url + " failed, retry");
            // The retry gets a new id, so a late result from the failed attempt cannot overwrite
            // the retried one.
            this.requestId++;
            loadImage(false);
        }
    }

}

/*
 * Draws a ranked avatar badge: an avatar image, loaded asynchronously through the app image
 * loader, is painted at the sprite's translated position, ringed by a circle whose color depends
 * on rank, with a rank icon in the lower-right corner for ranks 1 to 3. The base Sprite.draw runs
 * first each frame to apply tweens to the translation and drop finished tweens. This class never
 * sets the base bitmap, so all visible output comes from its own draw. Once the sprite is finished
 * (not persistent and no tweens left) nothing is drawn.
 */
package com.tencent.mv.widget.mvView.b;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.DrawableRes;
import com.tencent.mv.media.image.ImageLoadListener;
import com.tencent.mv.media.image.TinImageLoader;
import com.tencent.mv.media.image.processor.RoundCornerProcessor;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class BadgeSprite extends Sprite implements ImageLoadListener {
    public static RoundCornerProcessor cornerProcessor;
    /**
     * Pixels by which the rank icon extends past the avatar's right edge.
     */
    private static int badgeInset = 10;
    /**
     * The three rank icons are static and shared by every badge, so their bounds are set again
     * before each draw.
     */
    private static Drawable firstIcon = AppContext.getResources().getDrawable(DrawableRes.icon_first_s);
    private static Drawable secondIcon = AppContext.getResources().getDrawable(DrawableRes.icon_second_s);
    private static Drawable thirdIcon = AppContext.getResources().getDrawable(DrawableRes.icon_third_s);
    private Drawable avatar;
    private int diameter;
    private int rank;
    private String imageUrl;
    private int badgeHeight;
    private float strokeWidth;

    public BadgeSprite(String imageUrl, int diameter, int rank) {
        this.diameter = diameter;
        this.badgeHeight = diameter;
        this.imageUrl = imageUrl;
        this.rank = rank;
        // A ring stroke of 2 density-independent pixels, e.g. 4 px on a density-2 screen.
        this.strokeWidth = 2 * AppContext.getResources().getDisplayMetrics().density;

        // paint is the per-instance field from Sprite, which the Sprite constructor leaves null,
        // so each badge builds its own stroke paint here.
        if (paint == null) {
            paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }

        // The processor is static: it is built with the diameter of the first badge constructed,
        // and later badges reuse it whatever their own diameter.
        if (cornerProcessor == null) {
            cornerProcessor = new RoundCornerProcessor(this.diameter);
            cornerProcessor.setFlag(false);
        }

        TinImageLoader.Options options = TinImageLoader.Options.obtain();
        options.drawableProcessor = cornerProcessor;
        options.clipHeight = this.height;
        options.clipWidth = this.width;
        // The loader's return value becomes the initial avatar, and onImageLoaded may replace it
        // later; while it is null, draw paints nothing.
        this.avatar = AppContext.getImageLoader().loadImage(this.imageUrl, this, options);
        // references the dalvik hack class so this class is not pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void draw(Canvas canvas, int clock0Time, int clock1Time) {
        super.draw(canvas, clock0Time, clock1Time);

        // isFinished is checked after super.draw, which may just have removed the last tween, so
        // on the frame the tweens end nothing is drawn.
        if (!this.isFinished() && canvas != null && this.avatar != null) {
            int dx = 0;
            int dy = 0;

            dx += this.translateX;
            dy += this.translateY;

            // The avatar box is square, because badgeHeight equals diameter.
            Rect rect = new Rect(dx, dy, dx + diameter, dy + badgeHeight);
            this.avatar.setBounds(rect);
            this.avatar.draw(canvas);

            if (rank == 1) {
                paint.setColor(Color.parseColor("#FFB111"));
            } else if (rank == 2) {
                paint.setColor(Color.WHITE);
            } else if (rank == 3) {
                paint.setColor(Color.parseColor("#BD8B53"));
            } else {
                paint.setColor(Color.BLACK);
            }

            // The radius is shrunk by half the stroke so the ring stays inside the avatar box:
            // diameter 40 and stroke 4 give radius 18, with the stroke covering 16 to 20 from the
            // center.
            canvas.drawCircle(diameter / 2 + dx, diameter / 2 + dy, diameter / 2 - strokeWidth / 2, paint);

            if (rank == 1) {
                // The icon's bottom edge aligns with the badge and its right edge sits badgeInset
                // past the avatar, e.g. dx 0, diameter 40 and icon width 20 give left 30 and right
                // 50.
                firstIcon.setBounds(diameter + dx - firstIcon.getIntrinsicWidth() + badgeInset,
                        badgeHeight + dy - firstIcon.getIntrinsicHeight(), dx + diameter + badgeInset, dy + badgeHeight);
                firstIcon.draw(canvas);
            } else if (rank == 2) {
                secondIcon.setBounds(diameter + dx - secondIcon.getIntrinsicWidth() + badgeInset,
                        badgeHeight + dy - secondIcon.getIntrinsicHeight(), dx + diameter + badgeInset, dy + badgeHeight);
                secondIcon.draw(canvas);
            } else if (rank == 3) {
                thirdIcon.setBounds(diameter + dx - thirdIcon.getIntrinsicWidth() + badgeInset,
                        badgeHeight + dy - thirdIcon.getIntrinsicHeight(), dx + diameter + badgeInset, dy + badgeHeight);
                thirdIcon.draw(canvas);
            }
        }
    }

    @Override
    public void onImageLoaded(String url, Drawable image, TinImageLoader.Options options) {
        // A null image keeps the current avatar.
        if (image != null) {
            this.avatar = image;
        }
    }

    /**
     * Failure, progress and cancellation leave the avatar unchanged.
     */
    @Override
    public void onImageFailed(String url, TinImageLoader.Options options) {

    }

    @Override
    public void onImageProgress(String url, float percent, TinImageLoader.Options options) {

    }

    @Override
    public void onImageCanceled(String url, TinImageLoader.Options options) {

    }
}

package com.tencent.mv.widget.mvView.b;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.tencent.mv.widget.mvView.a.Change;
import com.tencent.mv.widget.mvView.a.Tween;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

/**
 * Description: Sprite is used to display different contents on a canvas, it can be based on text, image or other
 */
public class Sprite {

    /**
     * The width of the sprite.
     */
    protected int width;

    /**
     * The height of the sprite;
     */
    protected int height;

    /**
     * The paint used to render the sprite
     */
    protected Paint paint;

    /**
     * Indicates if the sprite as been "dirtied" and needs to be re-rendered
     */
    protected boolean dirty;

    /**
     * Guards the bitmap while it is swapped and drawn
     */
    protected Object lock;

    /**
     * The list of property tweens.
     */
    public ArrayList<Tween> tweens;

    /**
     * The sprite alignment relative to its position (the position being where the sprite is initialy drawn).
     */
    public char anchor;

    /**
     * The sprite's translation in x axis.
     */
    public float translateX;

    /**
     * The sprite's translation in y axis
     */
    public float translateY;

    /**
     * The scale factor of the sprite.
     */
    public float scale;

    /**
     * The rotation angle, in degrees
     */
    public float rotation;

    /**
     * The global opacity of the sprite. 0 means totaly transparent (e.g. invisible), 255 means totaly opaque
     */
    public int alpha;

    /**
     * The sprite's bitmap. This must to be set by derived sprite implementation/
     */
    protected Bitmap bitmap;

    /**
     * Indicates if sprite is persistent (e.g. won't auto-remove when timing has reached it's end)
     */
    public boolean persistent;

    /**
     * The sprite's transformation matrix.
     */
    protected Matrix matrix;

    /**
     * Construct a new sprite.
     */
    public Sprite() {
        // A new sprite starts dirty so that its first draw builds the matrix.
        this.dirty = true;
        this.lock = new Object();

        // A sprite with no tweens that is not persistent counts as finished at once, so add a
        // tween or set persistent before drawing.
        this.tweens = new ArrayList<Tween>(5);

        // defaults
        this.translateX = 0;
        this.translateY = 0;
        this.scale = 1;
        this.rotation = 0;
        this.alpha = 255;
        this.anchor = 0;
        this.bitmap = null;
        this.persistent = false;
        this.matrix = new Matrix();
        // references the dalvik hack class so this class is not pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * Gets the width of this sprite.
     *
     * @return The sprite's width
     */
    public int getWidth() {
        return this.width;
    }

    /**
     * Gets the height of this sprite.
     *
     * @return The sprite's height
     */
    public int getHeight() {
        return this.height;
    }

    /**
     * Re-compute the matrix associated with this sprite
     */
    public void updateMatrix() {
        // Since we're going to position every call, simplest way to reset our
        // work
        // is via the reset method
        this.matrix.reset();

        // the anchor defines the translation offset and the rotation pivot
        float x = 0, y = 0;
        // Anchors 0 to 8 choose the rotation pivot and the offset that puts that point at the
        // translation. Other values apply no rotation and no offset.
        switch (this.anchor) {
            case 0:
                this.matrix.postRotate(this.rotation, 0, 0);
                x = 0;
                y = 0;
                break;
            case 1:
                this.matrix.postRotate(this.rotation, 0, this.height);
                x = 0;
                y = -this.height * this.scale;
                break;
            case 2:
                this.matrix.postRotate(this.rotation, this.width, 0);
                x = -this.width * this.scale;
                y = 0;
                break;
            case 3:
                this.matrix.postRotate(this.rotation, this.width, this.height);
                x = -this.width * this.scale;
                y = -this.height * this.scale;
                break;
            case 4:
                this.matrix.postRotate(this.rotation, this.width / 2, this.height / 2);
                // Example: width 100, scale 2 gives x = -100, so the scaled centre lands on
                // translateX.
                x = (-this.width * this.scale / 2);
                y = (-this.height * this.scale / 2);
                break;
            case 5:
                this.matrix.postRotate(this.rotation, this.width / 2, 0);
                x = (-this.width * this.scale / 2);
                y = 0;
                break;
            case 6:
                this.matrix.postRotate(this.rotation, this.width / 2, this.height);
                x = (-this.width * this.scale / 2);
                y = (-this.height * this.scale);
                break;
            case 7:
                this.matrix.postRotate(this.rotation, 0, this.height / 2);
                x = (0);
                y = (-this.height * this.scale / 2);
                break;
            case 8:
                this.matrix.postRotate(this.rotation, this.width, this.height / 2);
                x = (-this.width * this.scale);
                y = (-this.height * this.scale / 2);
                break;
        }

        // Scaling happens about the origin after rotation, so pivots are in unscaled units while x
        // and y already include the scale.
        this.matrix.postScale(this.scale, this.scale, 0, 0);
        this.matrix.postTranslate(this.translateX + x, this.translateY + y);

        if (this.paint == null) {
            this.paint = new Paint();
        }
        // The paint's alpha is updated only here, so alpha changes show only when the matrix is
        // rebuilt.
        this.paint.setAlpha(this.alpha);
    }

    /**
     * Draw this sprite to the provided canvas.
     *
     * @param canvas     The canvas to draw on to
     * @param clock0Time The time for tweens on the default clock
     * @param clock1Time The time for tweens on clock 1
     */
    public void draw(Canvas canvas, int clock0Time, int clock1Time) {
        if (!this.isFinished() && canvas != null) {

            // check if any of the tweens affect sprite
            Change ch = new Change();
            boolean apply = false;

            for (Tween ti : this.tweens) {
                // clockSource 1 uses clock1Time; any other value uses the default clock.
                if (ti.clockSource == 1) {
                    ti.setElapsed(clock1Time);
                } else {
                    ti.setElapsed(clock0Time);
                }

                // nextChange returns true at most once after each setElapsed, so this loop runs at
                // most once per tween.
                while (ti.nextChange(ch)) {
                    if (ch.changed) {
                        // Codes: 0 translateX, 1 translateY, 2 rotation, 3 scale, 4 alpha
                        // (truncated to int). Other codes change nothing but still set apply.
                        switch (ch.property) {
                            case 0:
                                this.translateX = ch.value;
                                break;
                            case 1:
                                this.translateY = ch.value;
                                break;
                            case 2:
                                this.rotation = ch.value;
                                break;
                            case 3:
                                this.scale = ch.value;
                                break;
                            case 4:
                                this.alpha = (int) ch.value;
                                break;
                        }
                        apply = true;
                    }
                }
            }

            // remove terminated tweens
            for (int i = this.tweens.size() - 1; i >= 0; i--) {
                // Iterating backwards keeps removal from shifting unvisited indices. Finished
                // tweens go only after their final value was applied this frame.
                if (this.tweens.get(i).isFinished()) {
                    this.tweens.remove(i);
                }
            }

            // draw the bitmap with the current transformation
            if (this.alpha != 0 && !(!apply && this.dirty && !this.persistent) && this.bitmap != null
                && !this.bitmap.isRecycled()) {
                // Direct edits to the public fields show only once dirty is set or a tween changes
                // something.
                if (apply || this.dirty) {
                    this.updateMatrix();
                    this.dirty = false;
                }
                synchronized (this.lock) {
                    // Checked again under the lock because the bitmap may be swapped or recycled
                    // between the outer check and drawing.
                    if (this.bitmap != null && !this.bitmap.isRecycled()) {
                        canvas.drawBitmap(this.bitmap, this.matrix, this.paint);
                    }
                }
            }
        }
    }

    /**
     * Indicates if the sprite has finished all of its tweens.
     *
     * @return True if sprite has reached the end of its lifespan
     */
    public boolean isFinished() {
        // A persistent sprite never finishes.
        return !this.persistent && this.tweens.size() == 0;
    }
}

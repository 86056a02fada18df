/*
 * Moves one bitmap sprite along a PathCursor in timed phases and draws it centred on its current
 * point. start() derives the phase durations from the path length and speed. update(time) picks
 * the phase from the elapsed time and writes the current point into offset. draw() builds a matrix
 * from offset, scale, alpha and the container location. The cursor must be a MeasuredPathCursor,
 * because the split distance is read from it.
 */
package com.tencent.mv.widget.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.tencent.mv.widget.animation.motion.MeasuredPathCursor;
import com.tencent.mv.widget.animation.motion.PathCursor;

public class AnimationElement
{
    private float acceleration;
    private float accelDuration;
    private float alpha = 1.0F;
    protected Bitmap bitmap;
    private float initialVelocity;
    private int[] location;
    private Matrix matrix = new Matrix();
    /**
     * The current point on the path, written by every phase method and read by draw().
     */
    protected float[] offset = new float[2];
    private PathCursor pathCursor;
    private float pathDuration;
    private float pathLength = 0.0F;
    private Paint paint;
    private float scale = 1.0F;
    protected long startTime;
    private float speed = 0.0F;

    public AnimationElement(Bitmap bitmap)
    {
        this.bitmap = bitmap;
        this.paint = new Paint();
    }

    /**
     * Over the 300 fade units, scale grows from 1 to 3 and alpha falls from 1 to 0 while the
     * sprite stays at the path end; at fadeTime 150 the scale is 2 and alpha is 0.5.
     */
    private boolean fadeOut(float elapsed)
    {
        float fadeTime = elapsed - (this.pathDuration + 300.0F);
        this.scale = fadeTime * 1.0F / 300.0F * 2.0F + 1.0F;
        this.alpha = (1.0F - fadeTime * 1.0F / 300.0F);
        this.pathCursor.getPosition(this.pathCursor.getLength(), this.offset);
        return true;
    }

    private boolean accelerate(float elapsed)
    {
        // Uses s = v0·t + a·t²/2. With v0 = 2·speed and the controller's acceleration of
        // -2·speed/accelDuration, at t = accelDuration this gives 2·speed·T − speed·T = speed·T,
        // which is exactly the split distance, and the velocity there is zero.
        float distance = this.initialVelocity * elapsed + this.acceleration * elapsed * elapsed / 2.0F;
        boolean moved;
        // Returns false, which ends the sprite, only if the distance already passes the path
        // length.
        if (distance < this.pathLength)
        {
            this.pathCursor.getPosition(distance, this.offset);
            moved = true;
        }
        else
        {
            moved = false;
        }
        return moved;
    }

    private boolean travel(float elapsed)
    {
        // Subtracting the 300-unit hold makes the distance continuous. At elapsed = accelDuration
        // + 300 it equals speed·accelDuration, the split point where the hold left the sprite.
        float distance = (elapsed - 300.0F) * this.speed;
        boolean moved;
        if (distance < this.pathLength)
        {
            this.pathCursor.getPosition(distance, this.offset);
            moved = true;
        }
        else
        {
            moved = false;
        }
        return moved;
    }

    public void draw(Canvas canvas)
    {
        this.matrix.reset();
        // Order matters: centre the bitmap on the origin, scale about that centre, shift from
        // window coordinates into container coordinates, then move to the path point. setLocation
        // must be called before the first draw.
        this.matrix.postTranslate(-this.bitmap.getWidth() / 2, -this.bitmap.getHeight() / 2);
        this.matrix.postScale(this.scale, this.scale);
        this.matrix.postTranslate(-this.location[0], -this.location[1]);
        this.matrix.postTranslate(this.offset[0], this.offset[1]);
        // Alpha 0..1 is mapped to the paint's 0..255 range.
        this.paint.setAlpha((int)(255.0F * this.alpha));
        canvas.drawBitmap(this.bitmap, this.matrix, this.paint);
    }

    public void setLocation(int[] location)
    {
        this.location = location;
    }

    public void start(long startTime, PathCursor pathCursor, float speed, float acceleration)
    {
        this.startTime = startTime;
        this.speed = speed;
        this.acceleration = acceleration;
        this.pathCursor = pathCursor;
        this.pathLength = this.pathCursor.getLength();
        // With split 200, length 500 and speed 0.5, accelDuration is 400 and pathDuration is 1000.
        // A speed of zero makes both infinite.
        this.accelDuration = (((MeasuredPathCursor)this.pathCursor).getSplitDistance() / this.speed);
        this.pathDuration = (this.pathCursor.getLength() / this.speed);
        // Starting at twice the cruising speed is what lets the deceleration end exactly at the
        // split point.
        this.initialVelocity = (this.speed * 2.0F);
    }

    // phases: accelerate to the split point, hold there, travel the rest of the path, then fade out
    public boolean update(long time)
    {
        // With the numbers above, the sprite accelerates during 0 to 400, holds during 400 to 700,
        // travels during 700 to 1300 and fades during 1300 to 1600; after that update returns
        // false.
        float elapsed = (float)(time - this.startTime);
        boolean running;
        if (elapsed < this.accelDuration)
            running = accelerate(elapsed);
        else if ((elapsed >= this.accelDuration) && (elapsed < this.accelDuration + 300.0F))
        {
            this.pathCursor.getPosition(((MeasuredPathCursor)this.pathCursor).getSplitDistance(), this.offset);
            running = true;
        }
        else
            running = elapsed >= this.accelDuration + 300.0F && elapsed < this.pathDuration + 300.0F ? travel(elapsed)
                    : elapsed >= this.pathDuration + 300.0F && elapsed < this.pathDuration + 300.0F + 300.0F ? fadeOut(elapsed) : false;
        return running;
    }
}

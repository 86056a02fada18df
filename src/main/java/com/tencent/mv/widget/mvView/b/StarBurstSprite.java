/*
 * Draws a star that spins as it moves and trails a particle burst from its right edge. The
 * constructor centers the star on the given point and starts a particle emitter. On each draw the
 * base Sprite.draw applies tweens, then the star is drawn and the emitter is moved to follow it.
 * When the sprite finishes, emission stops; release ends the emitter outright.
 */
package com.tencent.mv.widget.mvView.b;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.AccelerateInterpolator;

import com.plattysoft.leonids.ParticleSystem;
import com.tencent.base.AppGlobals;
import com.tencent.mv.common.DrawableRes;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.Random;

public class StarBurstSprite extends Sprite {
    /**
     * Loaded once and shared; its intrinsic height serves as both the width and the height.
     */
    private static Drawable starDrawable;
    private static int starSize;

    private Random random;
    private ParticleSystem emitter;
    private int offsetY = 0;

    public StarBurstSprite(Activity activity, float x, float y, int emitterYOffset) {
        super();

        this.random = new Random(SystemClock.currentThreadTimeMillis());

        if (starDrawable == null) {
            starDrawable = AppGlobals.getResources().getDrawable(DrawableRes.star1);
            starSize = starDrawable.getIntrinsicHeight();
        }
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In portrait, emitterYOffset is added to the emitter's vertical offset below the
            // star's top.
            offsetY = starSize / 2;
        } else {
            offsetY = starSize / 2 + emitterYOffset;
        }
        // Centers the star on (x, y): x 200 with a star size of 40 gives translateX 180.
        translateX = x - starSize / 2;
        translateY = y - starSize / 2;

        // Up to 100 particles living 800 ms each, emitted at 15 per second from the star's right
        // edge.
        emitter = new ParticleSystem(activity, 100, DrawableRes.star2, 800L);
        emitter.setScaleRange(0.7f, 1.3f);
        emitter.setSpeedByComponentsRange(0.05f, 0.1f, -0.03f, 0.03f);
        emitter.setRotationSpeedRange(90.0f, 180.0f);
        emitter.setFadeOut(200L, new AccelerateInterpolator());
        emitter.emit((int) translateX + starSize, (int) translateY + offsetY, 15);
        // references the dalvik hack class so this class is not pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void draw(Canvas canvas, int clock0Time, int clock1Time) {
        super.draw(canvas, clock0Time, clock1Time);

        if (!isFinished() && canvas != null) {
            int dx = 0;
            int dy = 0;

            dx += translateX;
            dy += translateY;

            Rect rect = new Rect(dx, dy, dx + starSize, dy + starSize);
            starDrawable.setBounds(rect);

            canvas.save();
            // The angle follows the horizontal position, e.g. dx 400 rotates 40 degrees about the
            // star's center; save and restore keep the rotation off later drawing.
            canvas.rotate(dx % 360, dx + starSize / 2, dy + starSize / 2);
            starDrawable.draw(canvas);
            canvas.restore();

            // Jitters the emit point by -2 to 2 px, because Java's remainder keeps the sign of
            // nextInt.
            emitter.updateEmitPoint(dx + starSize, dy + offsetY + random.nextInt() % 3);
        } else {
            // Nulling the emitter makes stopEmitting run only once; later frames skip this step.
            if (emitter != null) {
                emitter.stopEmitting();
                emitter = null;
            }
        }
    }

    /**
     * cancel ends the particle system at once rather than just stopping new emission.
     */
    public void release() {
        if (emitter != null) {
            emitter.cancel();
            emitter = null;
        }
    }
}

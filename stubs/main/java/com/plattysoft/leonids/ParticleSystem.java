// Stand-in for the Leonids particle library (not available): draws no particles.
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.animation.Interpolator;

public class ParticleSystem {
    public ParticleSystem(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
    }

    public void setScaleRange(float minScale, float maxScale) {
    }

    public void setRotationSpeedRange(float minDegreesPerSecond, float maxDegreesPerSecond) {
    }

    public void setSpeedByComponentsRange(float minX, float maxX, float minY, float maxY) {
    }

    public void setFadeOut(long millis, Interpolator interpolator) {
    }

    /**
     * Does nothing here, whereas Leonids starts emitting particles at that point.
     */
    public void emit(int x, int y, int particlesPerSecond) {
    }

    public void updateEmitPoint(int x, int y) {
    }

    public void stopEmitting() {
    }

    public void cancel() {
    }
}

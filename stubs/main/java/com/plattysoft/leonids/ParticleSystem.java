// Stand-in for the Leonids particle library (not available): draws no particles.
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.animation.Interpolator;

public class ParticleSystem {
    public ParticleSystem(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
    }

    /** scale range */
    public void a(float minScale, float maxScale) {
    }

    /** acceleration range */
    public void b(float minAcceleration, float maxAcceleration) {
    }

    public void setSpeedByComponentsRange(float minX, float maxX, float minY, float maxY) {
    }

    public void setFadeOut(long millis, Interpolator interpolator) {
    }

    public void emit(int x, int y, int particlesPerSecond) {
    }

    /** moves the emit point */
    public void a(int x, int y) {
    }

    /** stops emitting */
    public void a() {
    }

    /** cancels */
    public void b() {
    }
}

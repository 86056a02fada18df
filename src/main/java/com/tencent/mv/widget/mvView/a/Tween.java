package com.tencent.mv.widget.mvView.a;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Animates one sprite property from `from` to `to` between startTime and endTime, measured on the
 * clock named by clockSource.
 */
public class Tween {

    /**
     * The from value of the tween.
     */
    public float from;

    /**
     * To value of the tween.
     */
    public float to;

    /**
     * The easing function used. 0 means no easing, 1 means linear easing
     */
    public char easing;

    /**
     * The property affected by the tween
     */
    public char property;

    /**
     * The start time of the tween.
     */
    public int startTime;

    /**
     * The end time of the tween.
     */
    public int endTime;

    /**
     * Indicates which clock is associated with this tween.
     */
    public char clockSource;

    /**
     * The time lapsed in this animation
     */
    protected int elapsed;

    /**
     * Indicates if this tween is dirty, i.e. need to compute value at next frame
     */
    protected boolean dirty;

    /**
     * Constructs a new tween for a certain property
     *
     * @param property The property of this tween
     */
    public Tween(char property) {
        // Start and end stay -1 until create sets them, and easing defaults to linear.
        this.startTime = -1;
        this.endTime = -1;
        this.clockSource = 0;
        this.easing = 1;
        this.property = property;
        // references the dalvik hack class so this class is not pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * Tells the tween the time elapsed
     *
     * @param elapsed The time elapsed
     */
    public void setElapsed(int elapsed) {
        // Setting dirty lets nextChange report exactly one change per call here, so a caller
        // looping on nextChange stops after one value.
        this.dirty = true;
        this.elapsed = elapsed;
    }

    /**
     * Indicate if the tween is finished
     *
     * @return true if the elapsed time has reached the end time
     */
    public boolean isFinished() {
        // With the default endTime of -1, any elapsed time of 0 or more counts as finished.
        return this.elapsed >= this.endTime;
    }

    /**
     * Computes the change in value of the animated property
     *
     * @param ch Receives the property and its new value
     * @return true if a change in value occurred, else false
     */
    public boolean nextChange(Change ch) {
        // Before startTime nothing is reported and dirty stays set, so the next call tries again.
        if (this.dirty && this.elapsed >= this.startTime) {
            ch.property = this.property;
            ch.value = this.valueAt();
            ch.changed = true;
            this.dirty = false;
            return true;
        } else {
            ch.changed = false;
            return false;
        }
    }

    /**
     * Tween creation factory
     *
     * @param property The affected property
     * @param from     The starting value
     * @param to       The final value
     * @param start    The starting time
     * @param end      The ending time
     * @return A Tween object matching given parameters
     */
    public static Tween create(char property, float from, float to, int start, int end) {
        Tween tween = new Tween(property);
        tween.from = from;
        tween.to = to;
        tween.startTime = start;
        tween.endTime = end;
        return tween;
    }

    /**
     * Computes the value at current elapsed time
     *
     * @return The property's value at elapsed time
     */
    public float valueAt() {
        float value;

        // Property 5 always yields 0, whatever from and to are.
        if (this.property == 5) {
            value = 0;
        } else if (this.startTime == this.endTime || this.elapsed >= this.endTime) {
            value = this.to;
        } else {
            switch (this.easing) {
                case 0:
                    value = this.from;
                    break;
                case 1:
                    // Example: from 0, to 100, start 1000, end 2000, elapsed 1500 gives 50. Called
                    // directly with elapsed before startTime, the result lies beyond `from`.
                    value =
                        this.from +
                            (this.to - this.from) * (this.elapsed - this.startTime) / (this.endTime - this.startTime);
                    break;
                // Unknown easing codes yield 0.
                default:
                    value = 0;
                    break;
            }
        }
        return value;
    }
}

/*
 * Lights the header's pieces in a rolling wave. start derives a timing grid from the header's two
 * durations and its piece count, then calls run directly. Each run starts an alpha animation on
 * the pieces that share one phase, then reposts itself through the header. stop clears the flag
 * and removes any pending post.
 */
package com.tencent.mv.widget.ptr.header;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Schedules the alpha animations of the header's line pieces
 */
class StoreHouseRunner implements Runnable {
    final StoreHouseHeader header;

    private int step = 0;
    private int pieceCount = 0;
    private int columns = 0;

    private int interval = 0;

    /**
     * Checked at the end of run; once false, the runnable stops reposting itself.
     */
    private boolean running = true;

    private StoreHouseRunner(StoreHouseHeader header) {
        this.header = header;
        // reference to the dalvik hack class
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    StoreHouseRunner(StoreHouseHeader header, ConstructorMarker marker) {
        this(header);
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    /**
     * start animation
     */
    final void start() {
        this.running = true;
        this.step = 0;
        // Needs a non-empty piece list and aniDuration at least interval, or an integer division
        // by zero throws. Example: loadingAniDuration 1000 over 20 pieces gives interval 50;
        // aniDuration 400 gives pieceCount 8; columns is 20 / 8 + 1 = 3.
        this.interval = this.header.loadingAniDuration / this.header.pieces.size();
        this.pieceCount = this.header.aniDuration / interval;
        this.columns = this.header.pieces.size() / this.pieceCount + 1;
        run();
    }

    /**
     * animation schedule runner
     */
    @Override
    public void run() {
        // at is the phase within a wave, and adding multiples of pieceCount visits the other
        // pieces in that phase. With pieceCount 8, step 9 gives at 1: pieces 1 and 9 start, and 17
        // is skipped because it is past step, so pieces only start once the wave has reached them.
        int at = step % pieceCount;

        for (int i = 0; i < columns; i++) {
            int index = at + i * pieceCount;
            if (index > step) {
                break;
            }
            // get index of each piece
            int j = index % this.header.pieces.size();
            // start animation on the piece
            StrokeLineAnimation item = this.header.pieces.get(j);
            item.setFillAfter(false);
            item.setFillEnabled(true);
            item.setFillBefore(false);
            item.setDuration(this.header.restDuration);
            item.startWithAlphas(this.header.baseScale, this.header.startAlpha);
        }

        step += 1;

        // A run that is already executing when stop is called still animates its pieces but does
        // not repost.
        if (this.running) {
            this.header.postDelayed(this, interval);
        }
    }

    /**
     * stop animation
     */
    final void stop() {
        this.running = false;
        this.header.removeCallbacks(this);
    }
}

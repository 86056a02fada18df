package com.tencent.mv.detail;

/**
 * Puts a restored detail page back into the mini bar.
 */
class MinimizeRunnable implements Runnable {
    final VideoDetailFragment detail;

    MinimizeRunnable(VideoDetailFragment detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        detail.minimize();
    }
}

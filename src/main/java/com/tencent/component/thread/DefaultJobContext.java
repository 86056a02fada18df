package com.tencent.component.thread;

/** Context for work run outside a pool: never cancelled, any mode accepted. */
class DefaultJobContext implements JobContext {
    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void setCancelListener(CancelListener listener) {
    }

    @Override
    public boolean setMode(int mode) {
        return true;
    }
}

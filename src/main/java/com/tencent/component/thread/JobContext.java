package com.tencent.component.thread;

public interface JobContext {
    int MODE_NONE = 0;
    int MODE_CPU = 1;
    int MODE_NETWORK = 2;

    boolean isCancelled();

    void setCancelListener(CancelListener listener);

    /** Switches the job to the resource class of the mode; false if it was cancelled meanwhile. */
    boolean setMode(int mode);
}

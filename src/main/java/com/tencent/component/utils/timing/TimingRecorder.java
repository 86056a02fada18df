package com.tencent.component.utils.timing;

/** A named recorder of timings. */
public class TimingRecorder {
    private final String name;

    public TimingRecorder(String name) {
        this.name = name;
    }
}

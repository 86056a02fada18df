/*
 * Keeps one clock-seeded Random shared by every instance, plus per-instance maps of named
 * attributes and integer counters and one int counter, all starting empty or zero; notifyResult
 * accepts a task with its start time, end time and ErrorInfo.
 */
package com.tencent.mv.base.business;

import com.tencent.mv.base.business.task.TinTask;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Random;

public class BusinessRegistry {
    /**
     * Seeded once with the current time when the class loads, then shared by all instances.
     */
    private static final Random random = new Random(System.currentTimeMillis());
    private HashMap<String, Object> attributes = new HashMap();
    private HashMap<String, Integer> counters = new HashMap();
    private int counter = 0;

    public BusinessRegistry() {
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public void notifyResult(long startTime, long endTime, TinTask task, ErrorInfo errInfo) {
    }
}

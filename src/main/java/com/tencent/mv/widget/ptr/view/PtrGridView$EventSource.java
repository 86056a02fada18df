package com.tencent.mv.widget.ptr.view;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Passed to the load-more listener. Scrolling near the end sends AUTO.
 */
public enum PtrGridView$EventSource {
    /**
     * 自动触发
     */
    AUTO,

    /**
     * 使用界面交互, 手动触发
     */
    MANUAL;

    PtrGridView$EventSource() {
        // reference to the dalvik hack class
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }
}

package com.tencent.mv.widget;

/**
 * AUTO is passed when an idle scroll nears the end; only MANUAL loads toast their finish message.
 */
public enum TinPullToRefreshGridView$EventSource {
        AUTO,
        MANUAL
    }

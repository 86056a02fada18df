package com.tencent.mv.widget;

/**
 * NO_STRETCH always uses the set column count; AUTO_FIT caps it at the number of items.
 */
public enum MvGridMenu$Mode {
    NO_STRETCH,
    AUTO_FIT
}

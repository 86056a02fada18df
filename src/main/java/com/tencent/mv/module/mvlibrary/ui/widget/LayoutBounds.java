package com.tencent.mv.module.mvlibrary.ui.widget;

/**
 * Where AutoWrapLinearLayout places one child.
 */
class LayoutBounds {
    int left, top, right, bottom;

    LayoutBounds(AutoWrapLinearLayout owner) {
    }
}

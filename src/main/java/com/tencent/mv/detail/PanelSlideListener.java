/*
 * Callbacks a sliding detail panel uses to report slide progress and expansion.
 */
package com.tencent.mv.detail;

public interface PanelSlideListener {
    void onSlide(float slideOffset);
    void onExpandChanged(boolean expanded);
    void onPanelCollapsed();
    boolean isExpanded();
}

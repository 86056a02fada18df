package com.tencent.mv.view.widget.adherentlayout;

/**
 * Told when an AdherentControl animation has run to its end.
 */
public interface AdherentAnimListener {
    void onAnimEnd();
}

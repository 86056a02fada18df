/*
 * Holds one chart entry: a label, two raw counts, and the two log10 heights that
 * MVBargraphView.setData writes back for drawing.
 */
package com.tencent.mv.view.widget.graph.data;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class BarEntry {
    public String label;

    public long primaryValue;
    public long secondaryValue;

    public float primaryHeight;
    public float secondaryHeight;

    public BarEntry() {
        // dalvik hack: references NotDoVerifyClasses to avoid class pre-verification
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}

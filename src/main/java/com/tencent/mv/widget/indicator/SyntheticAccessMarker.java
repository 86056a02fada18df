/*
 * Empty type used only as the extra parameter type of IndicatorTab's package-visible constructor.
 */
package com.tencent.mv.widget.indicator;

class SyntheticAccessMarker {
}

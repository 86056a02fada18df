/*
 * Bundle keys prefixed with the interface name, so CHART is "ChartConstants.chart".
 */
package com.tencent.mv.proxy.maintab;

public interface ChartConstants {
    String PREFIX = ChartConstants.class.getSimpleName() + ".";

    String CHART = PREFIX + "chart";
    String CHART_ID = PREFIX + "chart_id";
}

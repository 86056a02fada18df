package com.tencent.mv.module.chart;

/**
 * Has no members. ChartFragment2 reaches the maintab ChartConstants by its full name instead.
 */
public final class ChartConstants
{
}

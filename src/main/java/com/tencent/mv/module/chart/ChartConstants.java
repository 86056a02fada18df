package com.tencent.mv.module.chart;

/**
 * Has no members. ChartListFragment reaches the maintab ChartConstants by its full name instead.
 */
public final class ChartConstants
{
}

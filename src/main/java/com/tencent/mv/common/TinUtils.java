/*
 * Final class with no members declared.
 */
package com.tencent.mv.common;

public final class TinUtils {}

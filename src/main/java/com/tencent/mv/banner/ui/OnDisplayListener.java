/*
 * Marker interface with no methods, used as the type of Banner's display listener.
 */
package com.tencent.mv.banner.ui;

public interface OnDisplayListener {
}

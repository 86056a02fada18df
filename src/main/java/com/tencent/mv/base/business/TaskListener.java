/*
 * Marker interface with no methods; TinTask keeps instances of it in its listener list.
 */
package com.tencent.mv.base.business;

public interface TaskListener {
}

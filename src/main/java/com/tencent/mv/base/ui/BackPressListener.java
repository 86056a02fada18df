/*
 * Declares no methods; the host only stores and removes these registrations.
 */
package com.tencent.mv.base.ui;

public interface BackPressListener {
}

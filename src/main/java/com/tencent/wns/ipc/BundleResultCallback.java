/*
 * Adds nothing to ResultCallback; it exists only as its own type.
 */
package com.tencent.wns.ipc;

public abstract class BundleResultCallback extends ResultCallback {
}

/*
 * Holder class with no constants.
 */
package com.tencent.mv.view;

public final class AttrResources {
}

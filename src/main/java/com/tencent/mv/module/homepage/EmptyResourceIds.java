/*
 * Declares a final class with no members, so it holds no values.
 */
package com.tencent.mv.module.homepage;

public final class EmptyResourceIds {
}

/*
 * Empty final class with no fields or methods, so it carries only its name.
 */
package com.tencent.mv.module.maintab;

public final class MainTabPlaceholder {
}

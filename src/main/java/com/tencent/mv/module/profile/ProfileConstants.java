/*
 * Declares an empty final class with no fields or methods.
 */
package com.tencent.mv.module.profile;

public final class ProfileConstants {
}

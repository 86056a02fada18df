/*
 * Declares an empty final class with no members or behaviour.
 */
package com.tencent.mv.module.account;

public final class Placeholder {
}

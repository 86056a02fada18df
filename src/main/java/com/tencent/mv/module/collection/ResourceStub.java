/*
 * Declares an empty final class with no members, so it cannot be subclassed.
 */
package com.tencent.mv.module.collection;

public final class ResourceStub {
}

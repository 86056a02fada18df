/*
 * Declares an empty final class with no fields or methods.
 */
package com.tencent.app.resources;

public final class ResourceRoot {
}

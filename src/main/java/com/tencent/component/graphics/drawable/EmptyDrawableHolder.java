/*
 * A package-private class that declares no fields, constructors or methods.
 */
package com.tencent.component.graphics.drawable;

class EmptyDrawableHolder {
}

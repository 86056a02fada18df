/*
 * Empty package-private class with no fields or methods of its own.
 */
package com.tencent.component.debug;

class EmptyHolder {
}

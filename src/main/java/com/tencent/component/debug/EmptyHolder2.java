/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tencent.component.debug;

class EmptyHolder2 {
}

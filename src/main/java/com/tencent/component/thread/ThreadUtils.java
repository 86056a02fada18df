/*
 * Declares a package-private class with no members.
 */
package com.tencent.component.thread;

class ThreadUtils {

}

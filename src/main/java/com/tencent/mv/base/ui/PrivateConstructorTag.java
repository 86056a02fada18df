/*
 * Empty parameter type for controller constructors; the shown callers pass null.
 */
package com.tencent.mv.base.ui;

class PrivateConstructorTag {
}

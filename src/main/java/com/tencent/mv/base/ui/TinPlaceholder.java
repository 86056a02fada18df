/*
 * Empty class; TinTabTouchHandler's package-visible constructor takes it as its last parameter.
 */
package com.tencent.mv.base.ui;

class TinPlaceholder {}

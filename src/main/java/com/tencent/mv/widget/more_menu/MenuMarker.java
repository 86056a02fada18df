/*
 * Empty marker interface that declares nothing for implementers to provide.
 */
package com.tencent.mv.widget.more_menu;

public interface MenuMarker {}

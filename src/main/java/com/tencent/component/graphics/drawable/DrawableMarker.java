package com.tencent.component.graphics.drawable;

/**
 * Use this to mark Drawable implementation as "listenable" 
 *
 */
public interface DrawableMarker {
}

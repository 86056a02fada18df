/*
 * An empty interface with no members, usable only as a type.
 */
package com.tencent.mv.view.module.classification.vm;

public interface ClassificationMarker {
}

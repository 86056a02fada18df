/*
 * Marker annotation with no members; default class retention hides it from runtime reflection.
 */
package com.tencent.component.annotation;

public @interface CheckList {
}

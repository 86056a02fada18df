/*
 * Declares an empty final class that has no fields or methods.
 */
package com.tencent.mv.module.classification;

public final class ClassificationHolder
{
}

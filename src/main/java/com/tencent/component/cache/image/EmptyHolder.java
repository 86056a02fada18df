/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.tencent.component.cache.image;

class EmptyHolder
{
}

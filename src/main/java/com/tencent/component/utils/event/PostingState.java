/*
 * Mutable flag kept per thread by PostingStateHolder; it starts false.
 */
package com.tencent.component.utils.event;

final class PostingState
{
  boolean posting;
}

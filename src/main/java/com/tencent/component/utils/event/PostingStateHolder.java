/*
 * Gives each thread its own PostingState, created on that thread's first get(). newState is the
 * factory a subclass can override.
 */
package com.tencent.component.utils.event;

class PostingStateHolder extends ThreadLocal<PostingState>
{
  final EventCenter center;

  PostingStateHolder(EventCenter center)
  {
    this.center = center;
  }

  @Override
  protected PostingState initialValue()
  {
    return newState();
  }

  protected PostingState newState()
  {
    return new PostingState();
  }
}

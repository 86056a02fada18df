/*
 * Gives each thread its own list, created empty on that thread's first get(). newList can be
 * overridden to supply a different list.
 */
package com.tencent.component.utils.event;

import java.util.ArrayList;
import java.util.List;

class PendingPostListHolder extends ThreadLocal<List<Object>>
{
  final EventCenter center;

  PendingPostListHolder(EventCenter center)
  {
    this.center = center;
  }

  @Override
  protected List<Object> initialValue()
  {
    return newList();
  }

  protected List<Object> newList()
  {
    return new ArrayList<Object>();
  }
}

/*
 * A LazyValue whose create builds an ImageTrackerManager from the given Context;
 * ImageTrackerManager.getInstance goes through it.
 */
package com.tencent.component.cache.image;

import android.content.Context;

import com.tencent.component.utils.LazyValue;

final class InstanceFactory extends LazyValue<ImageTrackerManager, Context>
{
  @Override
  protected ImageTrackerManager create(Context context)
  {
    return new ImageTrackerManager(context);
  }
}

/*
 * Lists the four thread modes used by this event package.
 */
package com.tencent.component.utils.event;

import com.tencent.component.annotation.Public;

@Public
public enum ThreadMode
{
  PostThread, MainThread, BackgroundThread, Async;
}

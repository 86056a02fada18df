/*
 * Maps each ThreadMode ordinal to a fixed int: PostThread 1, MainThread 2, BackgroundThread 3,
 * Async 4. Entries are keyed by ordinal, so reordering the enum keeps each mode's number.
 */
package com.tencent.component.utils.event;

final class ThreadModeSwitchMap
{
  static final int[] $array;
  
  static
  {
    int[] arrayOfInt = new int[ThreadMode.values().length];
    arrayOfInt[ThreadMode.BackgroundThread.ordinal()] = 3;
    arrayOfInt[ThreadMode.MainThread.ordinal()] = 2;
    arrayOfInt[ThreadMode.Async.ordinal()] = 4;
    arrayOfInt[ThreadMode.PostThread.ordinal()] = 1;
    $array = arrayOfInt;
  }
}

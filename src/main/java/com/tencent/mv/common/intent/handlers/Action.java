/*
 * Names the link actions a path segment can select; get maps any string that is not an exact,
 * case-sensitive constant name, null included, to unspecified.
 */
package com.tencent.mv.common.intent.handlers;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

enum Action
{
  unspecified, explore, mvdetail, artist, profile,
  openweb, videoset, category, artistlist, charts;

  Action() {
    // Reference to NotDoVerifyClasses so this class is not pre-verified.
    Class<NotDoVerifyClasses> verifyGuard = NotDoVerifyClasses.class;
  }

  static Action get(String name) {
    Action result;
    try {
      result = valueOf(name);
    }
    catch (Throwable t) 
    {
      result = unspecified;
    }
    return result;
  }
}

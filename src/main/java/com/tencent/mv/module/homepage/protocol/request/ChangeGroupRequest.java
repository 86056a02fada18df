/*
 * Builds the ChangeGroup command of the Feed service, with the group id and seed in a
 * ChangeGroupReq and an extra of the command name followed by the group id, e.g. group 5 gives
 * "ChangeGroup5".
 */
package com.tencent.mv.module.homepage.protocol.request;

import GARNERIX.ChangeGroupReq;

import com.tencent.mv.common.AppDebug;
import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ChangeGroupRequest extends TinNetworkRequest
{
  public ChangeGroupRequest(int groupId, long seed)
  {
    super("ChangeGroup", "Feed");
    addExtra("ChangeGroup" + groupId);
    ChangeGroupReq req = new ChangeGroupReq();
    req.groupId = groupId;
    req.seed = seed;
    // Preview mode is set only in debuggable builds; the setting is cast to a byte, so values
    // outside -128..127 wrap.
    if (AppDebug.isDebuggable())
    {
      req.isPreviewMode = ((byte)TinAppConfig.getPreviewSetting());
    }
    this.req = req;
    // keeps the class from being pre-verified
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }
}

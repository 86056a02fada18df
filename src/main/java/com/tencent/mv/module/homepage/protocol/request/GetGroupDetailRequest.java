/*
 * Builds the GetGroupDetail command of the Feed service, carrying group id, tag id and seed in a
 * GetGroupDetailReq, and in debuggable builds the preview setting cast to a byte.
 */
package com.tencent.mv.module.homepage.protocol.request;

import GARNERIX.GetGroupDetailReq;

import com.tencent.mv.common.AppDebug;
import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetGroupDetailRequest extends TinNetworkRequest
{
  public GetGroupDetailRequest(int groupId, long tagId, long seed)
  {
    super("GetGroupDetail", "Feed");
    // The extra joins name, group and tag with underscores, e.g. group 3 and tag 15 give
    // "GetGroupDetail_3_15"; the seed is left out, so requests that differ only by seed share an
    // extra.
    addExtra(String.format("%s_%d_%d", new Object[] { "GetGroupDetail", Integer.valueOf(groupId), Long.valueOf(tagId) }));
    GetGroupDetailReq req = new GetGroupDetailReq();
    req.groupId = groupId;
    req.tagId = tagId;
    req.seed = seed;
    if (AppDebug.isDebuggable()) {
      req.isPreviewMode = ((byte)TinAppConfig.getPreviewSetting());
    }
    this.req = req;
    // keeps the class from being pre-verified
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }
}

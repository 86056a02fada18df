/*
 * Builds the GetExplorer command of the Feed service with a seed in its body, plus a preview
 * setting in debuggable builds; the extra is the command name followed by the explore id, e.g. 7
 * gives "GetExplorer7".
 */
package com.tencent.mv.module.homepage.protocol.request;

import GARNERIX.GetExplorerReq;

import com.tencent.mv.common.AppDebug;
import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetExploreRequest extends TinNetworkRequest
{
  public GetExploreRequest(long exploreId, long seed)
  {
    super("GetExplorer", "Feed");
    addExtra("GetExplorer" + exploreId);
    GetExplorerReq req = new GetExplorerReq();
    req.seed = seed;
    // Release builds leave isPreviewMode at whatever GetExplorerReq defaults to.
    if (AppDebug.isDebuggable()) {
      req.isPreviewMode = ((byte)TinAppConfig.getPreviewSetting());
    }
    this.req = req;
    // keeps the class from being pre-verified
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }
}

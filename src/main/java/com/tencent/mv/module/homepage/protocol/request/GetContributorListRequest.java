/*
 * Builds the GetContributorList command of the Detail service for one video, whose id goes into
 * the body and into the extra, e.g. id 42 gives "GetContributorList42".
 */
package com.tencent.mv.module.homepage.protocol.request;

import GARNERIX.GetContributorListReq;

import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetContributorListRequest extends TinNetworkRequest
{
  public GetContributorListRequest(long videoId)
  {
    super("GetContributorList", "Detail");
    addExtra("GetContributorList" + videoId);
    GetContributorListReq req = new GetContributorListReq();
    req.videoId = videoId;
    this.req = req;
    // keeps the class from being pre-verified
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }
}

/*
 * Builds the GetRecommendFeed command of the Feed service. Its extra is the caller's private key
 * used verbatim, and its body carries the load type. The key is logged at debug level, and the
 * request can be rebuilt from a Parcel through CREATOR.
 */
package com.tencent.mv.module.maintab;

import GARNERIX.GetRecommendFeedReq;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetRecommendFeedRequest extends TinNetworkRequest
{
	
	
  /**
   * Android finds this field by name when unparceling, so it must stay public, static and named
   * CREATOR.
   */
  public static final Parcelable.Creator<GetRecommendFeedRequest> CREATOR = new GetRecommendFeedRequestCreator();


  public GetRecommendFeedRequest(String privateKey, byte loadType)
  {
    super("GetRecommendFeed", "Feed");
    // Unlike the other requests, no command name is prefixed, so the caller alone decides the
    // extra.
    addExtra(privateKey);
    QZoneLog.debug("GetRecommendFeedRequest", "private key:" + privateKey);
    GetRecommendFeedReq req = new GetRecommendFeedReq();
    req.loadType = loadType;
    this.req = req;
    // keeps the class from being pre-verified
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  /**
   * Reached through GetRecommendFeedRequestCreator; the base constructor restores everything from
   * the parcel.
   */
  public GetRecommendFeedRequest(Parcel in)
  {
    super(in);
    // keeps the class from being pre-verified
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }


}

/*
 * Builds the SendFeedback command of the Report service, copying video id, url, local-cache flag,
 * reason list and free text into a SendFeedbackReq. It can be rebuilt from a Parcel through
 * CREATOR, which hands the parcel to the base class.
 */
package com.tencent.mv.module.homepage.protocol.request;

import GARNERIX.SendFeedbackReq;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class SendFeedbackRequest extends TinNetworkRequest
{
  public static final Parcelable.Creator<SendFeedbackRequest> CREATOR = new SendFeedbackRequestCreator();

  public SendFeedbackRequest(long videoId, String videoUrl, byte isLocalCache, ArrayList<String> reasons, String other)
  {
    super("SendFeedback", "Report", true);
    // Extra is the name and video id, e.g. video 99 gives "SendFeedback_99".
    addExtra(String.format("%s_%d", new Object[] { "SendFeedback", Long.valueOf(videoId) }));
    SendFeedbackReq req = new SendFeedbackReq();
    req.videoId = videoId;
    req.videoUrl = videoUrl;
    req.isLocalCache = isLocalCache;
    // The list is stored by reference, so changes the caller makes after construction show up in
    // the request.
    req.reasonList = reasons;
    req.other = other;
    this.req = req;
    // keeps the class from being pre-verified
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  /**
   * Used by SendFeedbackRequestCreator; all restoring of state is left to the TinNetworkRequest
   * constructor.
   */
  public SendFeedbackRequest(Parcel in)
  {
    super(in);
    // keeps the class from being pre-verified
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

}

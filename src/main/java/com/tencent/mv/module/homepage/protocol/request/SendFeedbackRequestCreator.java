/*
 * Android uses this Parcelable creator to rebuild SendFeedbackRequest objects. createFromParcel
 * calls the Parcel constructor, and newArray only allocates an array of the asked size with every
 * slot null.
 */
package com.tencent.mv.module.homepage.protocol.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class SendFeedbackRequestCreator
  implements Parcelable.Creator<SendFeedbackRequest>
{
  SendFeedbackRequestCreator()
  {
    // keeps the class from being pre-verified
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  public SendFeedbackRequest createFromParcel(Parcel source)
  {
    return new SendFeedbackRequest(source);
  }

  public SendFeedbackRequest[] newArray(int size)
  {
    return new SendFeedbackRequest[size];
  }
}

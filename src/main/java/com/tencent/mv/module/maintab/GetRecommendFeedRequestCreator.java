/*
 * Android uses this Parcelable creator to rebuild GetRecommendFeedRequest objects.
 * createFromParcel calls the Parcel constructor, and newArray returns an array of the asked size
 * with all slots null.
 */
package com.tencent.mv.module.maintab;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class GetRecommendFeedRequestCreator
  implements Parcelable.Creator<GetRecommendFeedRequest>
{
  GetRecommendFeedRequestCreator()
  {
    // keeps the class from being pre-verified
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  public GetRecommendFeedRequest createFromParcel(Parcel source)
  {
    return new GetRecommendFeedRequest(source);
  }

  public GetRecommendFeedRequest[] newArray(int size)
  {
    return new GetRecommendFeedRequest[size];
  }
}

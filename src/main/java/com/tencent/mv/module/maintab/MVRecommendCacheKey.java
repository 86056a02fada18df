/*
 * A parcelable key for one recommend load, built from the logged-in user id and the creation time
 * in milliseconds, both kept as strings. equals and hashCode use both fields, while toString
 * exposes only the timestamp. Parcel order is user id then timestamp, both when writing and when
 * reading.
 */
package com.tencent.mv.module.maintab;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mv.common.AppContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class MVRecommendCacheKey
  implements Parcelable
{
  public static final Parcelable.Creator<MVRecommendCacheKey> CREATOR = new CacheKeyCreator();
  String timestamp;
  String userId;

  public MVRecommendCacheKey()
  {
    // Two keys made in the same millisecond for the same user are equal.
    this.userId = String.valueOf(AppContext.getLoginHelper().getUserId());
    this.timestamp = String.valueOf(System.currentTimeMillis());
    // keeps the class from being pre-verified
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  /**
   * Reads in the order writeToParcel writes, user id then timestamp; changing one side alone would
   * swap the two fields.
   */
  public MVRecommendCacheKey(Parcel parcel)
  {
    this.userId = parcel.readString();
    this.timestamp = parcel.readString();
    // keeps the class from being pre-verified
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  public int describeContents()
  {
    return 0;
  }

  public boolean equals(Object obj)
  {
    return (obj instanceof MVRecommendCacheKey)
            && this.userId.equals(((MVRecommendCacheKey)obj).userId)
            && this.timestamp.equals(((MVRecommendCacheKey)obj).timestamp);
  }

  public int hashCode()
  {
    // A null field counts as 0 before the 31-multiplier combination.
    int result = this.userId == null ? 0 : this.userId.hashCode();
    return 31 * result + (this.timestamp == null ? 0 : this.timestamp.hashCode());
  }

  public String toString()
  {
    // For example, timestamp 1000 gives "GetRecommend1000"; the user id is left out, so different
    // users at the same millisecond produce the same string.
    return "GetRecommend" + this.timestamp;
  }

  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(this.userId);
    dest.writeString(this.timestamp);
  }
}

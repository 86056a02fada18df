/*
 * Raw Parcelable.Creator for TinAccount: the interface methods return Object and pass to the typed
 * createAccount and createArray.
 */
package com.tencent.mv.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class TinAccountCreator
  implements Parcelable.Creator
{
  TinAccountCreator()
  {
    // dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  @Override
  public Object createFromParcel(Parcel parcel)
  {
    // Relies on the protected TinAccount(Parcel) constructor reading what writeToParcel wrote.
    return createAccount(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return createArray(size);
  }

  public TinAccount createAccount(Parcel parcel)
  {
    return new TinAccount(parcel);
  }

  public TinAccount[] createArray(int size)
  {
    return new TinAccount[size];
  }
}

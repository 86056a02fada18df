/*
 * Account subtype for this app. Its extras use the EXTRA_ keys, which
 * WnsLoginAgent.convertToAccount fills from WNS account info and TinAccountManager reads back. An
 * update is accepted only from a newer TinAccount, and parcelling goes through TinAccountCreator.
 */
package com.tencent.mv.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.account.Account;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TinAccount extends Account
{
  public static final String EXTRA_AUTO_LOGIN = "auto_login";
  public static final String EXTRA_GENDER = "gender";
  public static final String EXTRA_LOGO = "logo";
  public static final String EXTRA_NAME = "name";
  public static final String EXTRA_NICKNAME = "nickname";
  public static final String EXTRA_OPENID = "openId";
  public static final String EXTRA_TIMESTAMP = "timestamp";
  public static final String EXTRA_TOKEN = "token";
  /**
   * Android looks up this field to rebuild instances from a Parcel; it calls the protected Parcel
   * constructor.
   */
  public static final Parcelable.Creator<TinAccount> CREATOR = new TinAccountCreator();

  public TinAccount()
  {
    // dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  public TinAccount(String uid, String type)
  {
    super(uid, type);
    // dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  public TinAccount(TinAccount account)
  {
    super(account);
    // dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  protected TinAccount(Parcel parcel)
  {
    super(parcel);
    // dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  /**
   * Stored timestamp 100 and incoming 100 returns false, incoming 200 calls super.update, a
   * missing timestamp counts as 0, and any other Account type returns false.
   */
  @Override
  public boolean update(Account account)
  {
    // only a newer TinAccount replaces this one
    return account instanceof TinAccount
        && getExtras().getLong("timestamp", 0L) < account.getExtras().getLong("timestamp", 0L)
        ? super.update(account) : false;
  }

  /**
   * Adds nothing to the parcel, so the Parcel constructor only needs what the superclass reads.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    super.writeToParcel(parcel, flags);
  }
}

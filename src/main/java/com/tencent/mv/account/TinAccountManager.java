/*
 * Account manager for TinAccount on top of BaseAccountManager. Nickname, logo, gender and login
 * type come from the WNS AccountManager's AccountInfo for the current uid, with null or -1 when
 * none is saved. OpenId and token come from the current account's extras. The setters write both
 * the account extras and the AccountInfo. Star counts live in per-user preferences under
 * UserStarCnt, and many public methods are aliases of each other.
 */
package com.tencent.mv.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.component.account.BaseAccountManager;
import com.tencent.component.account.login.LoginManager;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.account.AccountManager;
import com.tencent.wns.data.AccountInfo;

public class TinAccountManager extends BaseAccountManager<TinAccount>
{
  private static final String TAG = TinAccountManager.class.getSimpleName();

  public TinAccountManager(Context context)
  {
    super(context, "account");
    // dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  public long getUserId()
  {
    String uid = super.getCurrentUid();
    // No current uid gives 0; a uid that is not a decimal number makes Long.parseLong throw
    // NumberFormatException.
    return uid == null ? 0L : Long.parseLong(uid);
  }

  public String getNickname()
  {
    AccountInfo accountInfo = AccountManager.getAccountInfo(super.getCurrentUid());
    return accountInfo == null ? null : accountInfo.getNickName();
  }

  public String getLogo()
  {
    AccountInfo accountInfo = AccountManager.getAccountInfo(super.getCurrentUid());
    return accountInfo == null ? null : accountInfo.getLogo();
  }

  public int getGender()
  {
    AccountInfo accountInfo = AccountManager.getAccountInfo(super.getCurrentUid());
    // -1 means no saved account info.
    return accountInfo == null ? -1 : accountInfo.getGender();
  }

  public void setLogo(String logo)
  {
    try
    {
      // A null or empty logo is ignored, whereas setNickname accepts any value, including null.
      if ((logo != null) && (logo.length() != 0))
      {
        // Without a current account, or without saved AccountInfo, the exception is caught and
        // logged; in the second case the account extras have already been updated.
        super.getCurrentAccount().getExtras().putString("logo", logo);
        updateAccount(super.getCurrentAccount());
        AccountInfo accountInfo = AccountManager.getAccountInfo(super.getCurrentUid());
        accountInfo.setLogo(logo);
        AccountManager.saveAccountInfo(super.getCurrentUid(), accountInfo);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      QZoneLog.error(TAG, e.toString());
    }
  }

  public void setNickname(String nickname)
  {
    try
    {
      super.getCurrentAccount().getExtras().putString("nickname", nickname);
      updateAccount(super.getCurrentAccount());
      AccountInfo accountInfo = AccountManager.getAccountInfo(super.getCurrentUid());
      accountInfo.setNickName(nickname);
      AccountManager.saveAccountInfo(super.getCurrentUid(), accountInfo);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      QZoneLog.error(TAG, e.toString());
    }
  }

  public void saveStarCount(long uid, int starCount)
  {
    // Preferences are keyed by the uid as a decimal string, for example 12345 becomes "12345"; if
    // none are returned, nothing is written.
    SharedPreferences preferences = AppContext.getPreferencesManager().getUserPreferences("" + uid);
    if (preferences != null)
    {
      SharedPreferences.Editor editor = preferences.edit();
      editor.putInt("UserStarCnt", starCount);
      // commit writes synchronously, so a getStarCount right after sees the value.
      editor.commit();
    }
  }

  public int getStarCount(long uid)
  {
    SharedPreferences preferences = AppContext.getPreferencesManager().getUserPreferences("" + uid);
    // -1 means no count was stored or no preferences exist.
    return preferences != null ? preferences.getInt("UserStarCnt", -1) : -1;
  }

  public String getOpenId()
  {
    // Null when there is no current account or it has no extras; same for getToken.
    return (super.getCurrentAccount() != null) && (super.getCurrentAccount().getExtras() != null)
        ? super.getCurrentAccount().getExtras().getString("openId") : null;
  }

  public String getToken()
  {
    return (super.getCurrentAccount() != null) && (super.getCurrentAccount().getExtras() != null)
        ? super.getCurrentAccount().getExtras().getString("token") : null;
  }

  public long getUid()
  {
    return getUserId();
  }

  public String getUin()
  {
    return super.getCurrentUid();
  }

  public String getAccountId()
  {
    return super.getCurrentUid();
  }

  public String getActiveAccountId()
  {
    return super.getCurrentUid();
  }

  /**
   * The uid only while logged in, null otherwise.
   */
  public String getLoginUin()
  {
    return isLogin() ? super.getCurrentUid() : null;
  }

  public boolean isLogin()
  {
    // True only for LOGIN_SUCCEED; every other status counts as not logged in.
    return AppContext.getAccountManager().getLoginStatus() == LoginManager.LoginStatus.LOGIN_SUCCEED;
  }

  public boolean isLoggedIn()
  {
    return isLogin();
  }

  public int getLoginType()
  {
    AccountInfo accountInfo = AccountManager.getAccountInfo(super.getCurrentUid());
    return accountInfo == null ? -1 : accountInfo.getLoginType();
  }

  public String getNickName()
  {
    return getNickname();
  }

  public String getAvatarUrl()
  {
    return getLogo();
  }

  public String getAccessToken()
  {
    return getToken();
  }

  /**
   * setStarCount and saveGiftCount both write the same UserStarCnt key, so gift and star counts
   * share one value.
   */
  public void setStarCount(long uid, int starCount)
  {
    saveStarCount(uid, starCount);
  }

  public void saveGiftCount(long uid, int giftCount)
  {
    saveStarCount(uid, giftCount);
  }
}

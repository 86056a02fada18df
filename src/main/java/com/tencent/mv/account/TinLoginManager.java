/*
 * LoginManager for TinAccount whose LoginService is a fresh WnsLoginAgent. It logs every status
 * transition and any that is refused. Public wrappers expose status, logout and request dispatch.
 * Profile getters pass to the login helper in AppContext.
 */
package com.tencent.mv.account;

import android.content.Context;
import android.os.Handler;

import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.account.login.LoginManager;
import com.tencent.component.account.login.LoginRequest;
import com.tencent.component.account.login.LogoutCallback;
import com.tencent.mv.common.AppContext;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TinLoginManager extends LoginManager<TinAccount>
{
  public TinLoginManager(Context context)
  {
    super(context, new WnsLoginAgent());
    // dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  @Override
  protected boolean compareAndSetStatus(LoginManager.LoginStatus status)
  {
    // getStatus is read after the super call, so the logged "from" is the status once the attempt
    // has run.
    boolean allowed = super.compareAndSetStatus(status);
    LegacyLogUtils.debug("TinLoginManager", "Login status update: from " + getStatus() + " to " + status);
    if (!allowed)
      LegacyLogUtils.warn("TinLoginManager", "Login status update is not allowed: from " + getStatus() + " to " + status);
    return allowed;
  }

  public LoginManager.LoginStatus getLoginStatus()
  {
    return getStatus();
  }

  /**
   * Called after an anonymous register: no account is logged in then.
   */
  public void refresh()
  {
    // The result is ignored; a refused transition is only logged as a warning.
    compareAndSetStatus(LoginManager.LoginStatus.NOT_LOGIN);
  }

  public boolean logout(LoginBasic.LogoutArgs args, LogoutCallback callback, Handler callbackTo)
  {
    return requestLogout(args, callback, callbackTo);
  }

  public Object queryLoginData(LoginRequest request)
  {
    // Returns whatever dispatch yields for the request, possibly null.
    return dispatch(request);
  }

  public long getUid()
  {
    return AppContext.getLoginHelper().getUid();
  }

  public String getUin()
  {
    return AppContext.getLoginHelper().getUin();
  }

  public String getLogo()
  {
    return AppContext.getLoginHelper().getLogo();
  }

  public String getNickname()
  {
    return AppContext.getLoginHelper().getNickname();
  }

  public int getStarCount(long uid)
  {
    return AppContext.getLoginHelper().getStarCount(uid);
  }
}

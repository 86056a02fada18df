package com.tencent.mv.account;

import android.content.Context;

import com.tencent.component.account.login.LoginManager;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * LoginManager for TinAccount that logs in through WnsLoginAgent.
 */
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
    // The result is returned unchanged. The log lines only record the attempt.
    boolean allowed = super.compareAndSetStatus(status);
    LegacyLogUtils.debug("TinLoginManager", "Login status update: from " + getStatus() + " to " + status);
    if (!allowed)
      LegacyLogUtils.warn("TinLoginManager", "Login status update is not allowed: from " + getStatus() + " to " + status);
    return allowed;
  }
}

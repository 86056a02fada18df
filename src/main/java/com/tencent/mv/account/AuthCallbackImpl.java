/*
 * Handles the answer to a WNS auth request that WnsLoginAgent starts for WeChat or QQ. When both
 * the WNS result code and the business code are zero, it saves the A2 ticket and fills a missing
 * timestamp. It then decodes a Profile from the business buffer to copy the logo and nickname and
 * to store the star count and guide flag, saves the account info, and starts an oAuthLogin
 * carrying those values. Any other result is reported to the AuthCallback as -1, with a Bundle
 * holding fail_code and fail_msg.
 */
package com.tencent.mv.account;

import GARNERIX.Profile;

import android.os.Bundle;

import com.tencent.component.account.login.AuthCallback;
import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.ipc.AuthResult;
import com.tencent.wns.ipc.AuthResultCallback;
import com.tencent.wns.ipc.BundleResponseContext;
import com.tencent.wns.util.JceCodec;

class AuthCallbackImpl extends AuthResultCallback
{
  final WnsLoginAgent agent;
  /**
   * Supplies the id reused for the follow-up login; the assert in the constructor only runs when
   * assertions are enabled, so a null can still get through and fail later on authArgs.id.
   */
  private final LoginBasic.AuthArgs authArgs;
  /**
   * May be null; notifyResult then drops the result.
   */
  private final AuthCallback callback;

  public AuthCallbackImpl(WnsLoginAgent agent, LoginBasic.AuthArgs authArgs, AuthCallback callback)
  {
    this.agent = agent;
    assert authArgs != null;
    this.authArgs = authArgs;
    this.callback = callback;
    // dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  @Override
  public void onAuthFinished(BundleResponseContext context, AuthResult result)
  {
    LegacyLogUtils.info("WnsLoginAgent", "onAuthFinished");
    // Only the failure branch fills this bundle.
    Bundle bundle = new Bundle();
    int resultCode = result.getResultCode();
    int bizCode = result.getBizCode();
    LegacyLogUtils.info("WnsLoginAgent", "getuid resultCode(WNS):" + resultCode + ",resultBizCode(业务):" + bizCode);
    // Both codes must be zero to count as success; resultCode 0 with bizCode 5 takes the failure
    // branch.
    if ((resultCode == 0) && (bizCode == 0))
    {
      AccountInfo accountInfo = result.getAccountInfo();
      String uid = accountInfo.getUserId().uid;
      A2Ticket a2Ticket = result.getA2Ticket();
      LegacyLogUtils.debug("WnsLoginAgent", "ticket:" + a2Ticket.toString());
      LegacyLogUtils.debug("WnsLoginAgent", "saveA2Ticket uid:" + uid);
      // The ticket is stored before the profile is decoded, so it is kept even when decoding
      // fails.
      WnsLoginAgent.saveA2Ticket(uid, a2Ticket);
      // convertToAccount copies this timestamp into the account's extras, and TinAccount.update
      // accepts only a strictly larger one, so a zero stamp is replaced with the current time.
      if (accountInfo.getTimestamp() == 0L)
        accountInfo.setTimestamp(System.currentTimeMillis());
      // A decoding error is caught and logged, and the login goes on without nickname or logo.
      try
      {
        Profile profile = JceCodec.decode(Profile.class, result.getBizBuffer());
        if (profile != null)
        {
          QZoneLog.info("WnsLoginAgent", "return profile :" + profile + ",length=" + result.getBizBuffer().length);
          accountInfo.setLogo(profile.logo);
          accountInfo.setNickName(profile.nickname);
          // Star count is keyed by the uid inside the profile, not by the auth result's uid.
          AppContext.getLoginHelper().saveStarCount(profile.uid, profile.giftCount);
          this.agent.saveGuideFlag(profile.hasGuide);
          QZoneLog.debug("WnsLoginAgent", "save star cnt " + profile.giftCount);
          QZoneLog.info("WnsLoginAgent", "profile nickname:" + profile.nickname + ",logo=" + profile.logo + ", star=" + profile.giftCount);
          QZoneLog.debug("WnsLoginAgent", "need guide :" + profile.hasGuide);
        }
      }
      catch (Exception e)
      {
        LegacyLogUtils.error("WnsLoginAgent", "profile nick name and logo set error");
      }
      LegacyLogUtils.debug("WnsLoginAgent", "saveAccountInfo:" + uid);
      // Saved after the profile fields are copied, so the stored info carries the nickname and
      // logo.
      WnsLoginAgent.saveAccountInfo(uid, accountInfo);
      LegacyLogUtils.info("WnsLoginAgent", "auth: succeed, uid: " + uid + ".NickName:" + accountInfo.getNickName() + ".Logo:" + accountInfo.getLogo());
      LoginBasic.LoginArgs loginArgs = new LoginBasic.LoginArgs();
      loginArgs.id = this.authArgs.id;
      loginArgs.getExtras().putString("nickname", accountInfo.getNickName());
      loginArgs.getExtras().putString("logo", accountInfo.getLogo());
      QZoneLog.debug("WnsLoginAgent", "PUSH enabled:" + true + ", flags:" + 1);
      // Push settings are fixed constants here, not taken from authArgs.
      loginArgs.getExtras().putBoolean("push_enabled", true);
      loginArgs.getExtras().putInt("push_flags", 1);
      QZoneLog.debug("WnsLoginAgent", "LOGIN oAuthLogin nameAcount: " + accountInfo.getNameAccount() + ",uid:" + uid);
      // On success the AuthCallback is not called here; this instance and loginArgs go to
      // LoginResultAgent with the login request.
      this.agent.wnsClient.oAuthLogin(accountInfo.getNameAccount(), uid, false, true, 1, new LoginResultAgent(this, loginArgs, null, loginArgs), accountInfo.getLoginType());
    }
    else
    {
      LegacyLogUtils.error("WnsLoginAgent", "auth: fail, resultCode: " + resultCode + ", errorMsg: " + result.getErrorMessage() + ",resultBizCode:" + bizCode);
      if (result.getAccountInfo() != null)
        LegacyLogUtils.error("WnsLoginAgent", "auth: uid: " + result.getAccountInfo().getUid());
      // fail_code defaults to the WNS code: resultCode 7 with bizCode 3 reports 7, while
      // resultCode 0 with bizCode 3 reports 3.
      bundle.putInt("fail_code", resultCode);
      // a WNS success with a business failure reports the business code
      if (resultCode == 0)
        bundle.putInt("fail_code", bizCode);
      bundle.putString("fail_msg", result.getErrorMessage());
      notifyResult(-1, bundle);
    }
  }

  /**
   * Forwards the code and bundle to the AuthCallback when one was given.
   */
  protected void notifyResult(int resultCode, Bundle bundle)
  {
    LegacyLogUtils.info("WnsLoginAgent", "auth: notify result " + resultCode);
    if (this.callback != null)
      this.callback.onAuthFinished(resultCode, bundle);
  }
}

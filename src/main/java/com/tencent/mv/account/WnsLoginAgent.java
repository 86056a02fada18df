/*
 * Implements LoginService over a WnsClient. auth sends WeChat or QQ to WNS with an
 * AuthCallbackImpl, login starts oAuthLogin, logout wraps the callback in a LogoutCallbackImpl,
 * and query answers only LoginUserSig requests. It keeps a fallback signature: the last complete
 * ticket set, held in memory and stored encrypted and Base64-encoded in the default preferences,
 * then loaded again by the constructor. getUserSig builds a signature from live tickets and
 * refreshes that fallback. When live pieces are missing, it returns the fallback instead if the
 * uid matches.
 */
package com.tencent.mv.account;

import android.content.SharedPreferences;

import com.tencent.component.account.login.AuthCallback;
import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.account.login.LoginCallback;
import com.tencent.component.account.login.LoginRequest;
import com.tencent.component.account.login.LoginService;
import com.tencent.component.account.login.LogoutCallback;
import com.tencent.component.utils.Base64Utils;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.SecurityUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.wns.WnsClientHolder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.account.AccountManager;
import com.tencent.wns.client.WnsClient;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;

import java.util.Arrays;

public class WnsLoginAgent
  implements LoginService
{
  /**
   * Uid the fallback signature belongs to; it changes only together with unreliableSig.
   */
  private String unreliableUid;
  /**
   * Never null but changed in place through its setters.
   */
  private final LoginUserSig unreliableSig;
  /**
   * Package-visible because AuthCallbackImpl uses it for the follow-up oAuthLogin.
   */
  final WnsClient wnsClient;

  public WnsLoginAgent()
  {
    // If stored data is missing or fails to decrypt, an empty signature is used, and
    // getUnreliableSig returns null until a new ticket is saved, even though the stored uid may be
    // set.
    LoginUserSig storedSig = loadUnreliableSig();
    this.unreliableUid = loadUnreliableUid();
    this.unreliableSig = storedSig == null ? new LoginUserSig() : storedSig;
    this.wnsClient = WnsClientHolder.getInstance().getWnsClient();
    // dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  @Override
  public void auth(LoginBasic.AuthArgs authArgs, AuthCallback callback)
  {
    // Any other type, including null, is only logged, and the callback is never called.
    if ("wechat".equals(authArgs.type))
    {
      authWithWechat(authArgs, callback);
    }
    else if ("qq".equals(authArgs.type))
    {
      authWithQq(authArgs, callback);
    }
    else
    {
      LegacyLogUtils.warn("WnsLoginAgent", "auth: auth type " + authArgs.type + " not supported");
    }
  }

  private void authWithWechat(LoginBasic.AuthArgs authArgs, AuthCallback callback)
  {
    LegacyLogUtils.info("WnsLoginAgent", "auth: start auth with wechat " + authArgs.id);
    this.wnsClient.logoutExcept(authArgs.id, false, null);
    String openId = authArgs.id;
    LegacyLogUtils.info("WnsLoginAgent", "auth: openid " + authArgs.id);
    // WeChat auth sends only the openId and the constant 1; unlike QQ, the token and expireTime
    // are not used.
    this.wnsClient.authWechat(openId, new AuthCallbackImpl(this, authArgs, callback), 1);
  }

  private void authWithQq(LoginBasic.AuthArgs authArgs, AuthCallback callback)
  {
    LegacyLogUtils.info("WnsLoginAgent", "auth: start auth with qq " + authArgs.id);
    this.wnsClient.logoutExcept(authArgs.id, false, null);
    String openId = authArgs.id;
    String token = authArgs.token;
    long expireTime = authArgs.expireTime;
    LegacyLogUtils.info("WnsLoginAgent", "auth: openid " + openId);
    this.wnsClient.authQq(openId, token, expireTime, new AuthCallbackImpl(this, authArgs, callback));
  }

  @Override
  public void login(LoginBasic.LoginArgs loginArgs, LoginCallback callback)
  {
    LegacyLogUtils.info("WnsLoginAgent", "login: ready to login " + loginArgs.id);
    QZoneLog.debug("WnsLoginAgent", "LOGOUT logoutExcept id: " + loginArgs.id + ",name:" + loginArgs.name);
    QZoneLog.debug("WnsLoginAgent", "LOGOUT logoutExcept nameAcount: " + loginArgs.id);
    this.wnsClient.logoutExcept(loginArgs.id, false, null);
    // Name falls back to the id when none is given.
    String nameAccount;
    if (loginArgs.name != null)
    {
      nameAccount = loginArgs.name;
    }
    else
    {
      nameAccount = loginArgs.id;
    }
    QZoneLog.debug("WnsLoginAgent", "push enabled:" + true + ", flags:" + 1);
    QZoneLog.debug("WnsLoginAgent", "LOGIN oAuthLogin nameAcount: " + nameAccount + ",uid:" + loginArgs.id);
    // Login type comes from the type string; a non-numeric type passes -1.
    this.wnsClient.oAuthLogin(nameAccount, loginArgs.id, false, true, 1, new BaseLoginAgent(this, loginArgs, callback), parseLoginType(loginArgs.type));
  }

  @Override
  public void logout(LoginBasic.LogoutArgs logoutArgs, LogoutCallback callback)
  {
    LegacyLogUtils.info("WnsLoginAgent", "logout: start logout " + logoutArgs.id);
    // fast_logout defaults to false and is passed inverted, so a normal logout sends true.
    boolean fastLogout = logoutArgs.getExtras().getBoolean("fast_logout", false);
    QZoneLog.debug("WnsLoginAgent", "LOGOUT logout nameAcount: " + logoutArgs.id);
    this.wnsClient.logout(logoutArgs.id, !fastLogout, new LogoutCallbackImpl(this, callback));
  }

  @Override
  public Object query(LoginRequest request)
  {
    // Request type is matched against the class name string; every other request gets null.
    return LoginUserSig.class.getName().equals(request.type) ? getUserSig(request.uid) : null;
  }

  private LoginUserSig getUserSig(String uid)
  {
    LoginUserSig userSig = null;
    String openId = null;
    // A null uid returns null without trying the fallback.
    if (uid == null)
    {
      LegacyLogUtils.error("WnsLoginAgent", "userSig: uid is null");
    }
    else
    {
      int loginType = -1;
      TinAccount account = AppContext.getLoginHelper().getAccount(uid);
      String accountOpenId;
      // The account's extras are tried first. When they lack an openId, AccountInfo supplies both
      // openId and login type, overriding the type parsed from the account: type "1" with no
      // openId extra takes AccountInfo's type if it exists, else keeps 1.
      if (account != null)
      {
        loginType = parseLoginType(account.getType());
        accountOpenId = account.getExtras().getString("openId");
      }
      else
      {
        accountOpenId = null;
      }
      if (accountOpenId == null)
      {
        AccountInfo accountInfo = AccountManager.getAccountInfo(uid);
        if (accountInfo != null)
          loginType = accountInfo.getLoginType();
        if (accountInfo != null)
          openId = accountInfo.getOpenId();
      }
      else
      {
        openId = accountOpenId;
      }
      A2Ticket a2Ticket = this.wnsClient.getA2Ticket(uid);
      // loginType may still be -1 here when neither source gave one.
      B2Ticket b2Ticket = this.wnsClient.getB2Ticket(uid, loginType);
      if ((openId != null) && (a2Ticket != null) && (b2Ticket != null))
      {
        // getBytes uses the platform default charset.
        byte[] openIdBytes = openId.getBytes();
        // The fallback and the returned signature share the same array objects.
        saveUnreliableTicket(uid, loginType, openIdBytes, a2Ticket.getA2(), b2Ticket.getB2(), b2Ticket.getB2Gt());
        userSig = new LoginUserSig(loginType, openIdBytes, a2Ticket.getA2(), b2Ticket.getB2(), b2Ticket.getB2Gt());
      }
      else
      {
        LegacyLogUtils.error("WnsLoginAgent", "userSig: cannot retrieve ticket for " + uid + ", account:" + account + ", openId:" + openId + ", a2:" + a2Ticket + ", b2:" + b2Ticket);
        // fall back to the last ticket stored for this uid
        userSig = getUnreliableSig(uid);
        // Null when the uid differs from the fallback's or its A2 or B2 is empty.
        if (userSig == null)
          LegacyLogUtils.error("WnsLoginAgent", "userSig: fail to retrieve unreliable ticket for " + uid);
      }
    }
    return userSig;
  }

  private LoginUserSig getUnreliableSig(String uid)
  {
    // Only A2 and B2 are checked for content; openID and B2Gt are not.
    return (uid != null) && (uid.equals(this.unreliableUid)) && (this.unreliableSig.getA2() != null) && (this.unreliableSig.getA2().length > 0) && (this.unreliableSig.getB2() != null) && (this.unreliableSig.getB2().length > 0)
        ? this.unreliableSig : null;
  }

  private void saveUnreliableTicket(String uid, int loginType, byte[] openId, byte[] a2, byte[] b2, byte[] b2Gt)
  {
    LegacyLogUtils.info("WnsLoginAgent", "saveUnreliableTicket");
    // Any null argument leaves the fallback unchanged.
    if ((uid != null) && (openId != null) && (a2 != null) && (b2 != null) && (b2Gt != null))
    {
      byte[] storedB2 = this.unreliableSig.getB2();
      if ((storedB2 != null) && (storedB2.length > 0))
      {
        // With a B2 already stored, only a B2 of different content replaces the set: an equal B2
        // with a new A2 changes nothing.
        if (!Arrays.equals(storedB2, b2))
        {
          this.unreliableUid = uid;
          this.unreliableSig.setLoginType(loginType);
          this.unreliableSig.setOpenID(openId);
          this.unreliableSig.setA2(a2);
          this.unreliableSig.setB2(b2);
          this.unreliableSig.setB2Gt(b2Gt);
          // Every in-memory change is also written to preferences.
          saveUnreliableSig(this.unreliableUid, this.unreliableSig);
        }
      }
      else
      {
        this.unreliableUid = uid;
        this.unreliableSig.setLoginType(loginType);
        this.unreliableSig.setOpenID(openId);
        this.unreliableSig.setA2(a2);
        this.unreliableSig.setB2(b2);
        this.unreliableSig.setB2Gt(b2Gt);
        saveUnreliableSig(this.unreliableUid, this.unreliableSig);
      }
    }
  }

  private static void saveUnreliableSig(String uid, LoginUserSig userSig)
  {
    // Incomplete signatures are not stored.
    if ((uid != null) && (userSig != null) && (userSig.getOpenID() != null) && (userSig.getA2() != null) && (userSig.getB2() != null) && (userSig.getB2Gt() != null))
    {
      String ticket = Base64Utils.encodeToString(SecurityUtils.encrypt(AppContext.getApplication(), uid, userSig), 0);
      // Uid and ticket go in one commit, so the stored pair stays matched for loadUnreliableSig.
      AppContext.getPreferencesManager().getDefaultPreferences().edit().putString("login_unreliable_user", uid).putString("login_unreliable_ticket", ticket).commit();
    }
  }

  private static String loadUnreliableUid()
  {
    return AppContext.getPreferencesManager().getDefaultPreferences().getString("login_unreliable_user", null);
  }

  private static LoginUserSig loadUnreliableSig()
  {
    SharedPreferences preferences = AppContext.getPreferencesManager().getDefaultPreferences();
    // The stored uid is passed to decrypt as it was to encrypt when saving; it may be null.
    String uid = loadUnreliableUid();
    String ticket = preferences.getString("login_unreliable_ticket", null);
    LoginUserSig userSig;
    if (ticket == null)
    {
      userSig = null;
    }
    else
    {
      userSig = null;
      try
      {
        // Any failure, including a wrong cast, is swallowed and yields null.
        userSig = (LoginUserSig)SecurityUtils.decrypt(AppContext.getApplication(), uid, Base64Utils.decode(ticket, 0));
      }
      catch (Throwable ignored)
      {
      }
    }
    return userSig;
  }

  static void saveAccountInfo(String uid, AccountInfo accountInfo)
  {
    AccountManager.saveAccountInfo(uid, accountInfo);
  }

  static void saveA2Ticket(String uid, A2Ticket a2Ticket)
  {
    AccountManager.getDelegate().saveA2Ticket(uid, a2Ticket);
  }

  /**
   * Maps WNS account info to a TinAccount: the uid, login type as decimal text, and extras for
   * name, nickname, logo, gender, timestamp and openId, with auto_login always true. A null input
   * gives null. When an A2 ticket exists, its bytes are stored as the token in the default
   * charset; a missing openId or A2 is only logged.
   */
  TinAccount convertToAccount(AccountInfo accountInfo)
  {
    TinAccount account;
    if (accountInfo == null)
    {
      LegacyLogUtils.error("WnsLoginAgent", "fail to convert user info to account: userAccountInfo is NULL");
      account = null;
    }
    else
    {
      String uid = accountInfo.getUserId().uid;
      // Round-trips with parseLoginType: type 1 becomes "1" and parses back to 1 in getUserSig.
      String type = toDecimalString(accountInfo.getLoginType());
      String openId = accountInfo.getOpenId();
      A2Ticket a2Ticket = this.wnsClient.getA2Ticket(uid);
      String name = accountInfo.getNameAccount();
      String nickname = accountInfo.getNickName();
      int gender = accountInfo.getGender();
      String logo = accountInfo.getLogo();
      account = new TinAccount(uid, type);
      account.getExtras().putString("name", name);
      LegacyLogUtils.debug("WnsLoginAgent", "convertUserInfo2Account putBoolean EXTRA_AUTO_LOGIN true");
      account.getExtras().putBoolean("auto_login", true);
      account.getExtras().putString("nickname", nickname);
      account.getExtras().putString("logo", logo);
      account.getExtras().putInt("gender", gender);
      account.getExtras().putLong("timestamp", accountInfo.getTimestamp());
      account.getExtras().putString("openId", openId);
      if (a2Ticket != null)
        account.getExtras().putString("token", new String(a2Ticket.getA2()));
      if (openId == null)
        LegacyLogUtils.warn("WnsLoginAgent", "error when convert user info: openId is null");
      if (a2Ticket == null)
        LegacyLogUtils.warn("WnsLoginAgent", "error when convert user info: a2 is null");
    }
    return account;
  }

  private static int parseLoginType(String value)
  {
    // Null or non-numeric text gives -1; "qq" yields -1 and "2" yields 2.
    int loginType = -1;
    try
    {
      loginType = Integer.parseInt(value);
    }
    catch (NumberFormatException ignored)
    {
    }
    return loginType;
  }

  private static String toDecimalString(int value)
  {
    return String.valueOf(value);
  }

  /**
   * The byte flag is widened to an int and stored in the CHECK_SHOW_GUIDE preferences under
   * IF_ALREADY_SHOW_GUIDE.
   */
  void saveGuideFlag(byte guideFlag)
  {
    SharedPreferences.Editor editor = AppContext.getPreferencesManager().getNamedPreferences("CHECK_SHOW_GUIDE", "CHECK_SHOW_GUIDE").edit();
    editor.putInt("IF_ALREADY_SHOW_GUIDE", guideFlag);
    QZoneLog.debug("WnsLoginAgent", "update guide flag:" + guideFlag);
    editor.commit();
  }
}

/*
 * Adapts a WNS payload-result callback to a LogoutCallback. WnsLoginAgent.logout passes an
 * instance to wnsClient.logout.
 */
package com.tencent.mv.account;

import com.tencent.component.account.login.LogoutCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.ipc.PayloadResponseContext;
import com.tencent.wns.ipc.PayloadResult;
import com.tencent.wns.ipc.PayloadResultCallback;

class LogoutCallbackImpl extends PayloadResultCallback
{
  final WnsLoginAgent agent;
  final LogoutCallback callback;

  LogoutCallbackImpl(WnsLoginAgent agent, LogoutCallback callback)
  {
    this.agent = agent;
    this.callback = callback;
    // dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  @Override
  public void onResult(PayloadResponseContext context, PayloadResult result)
  {
    // The result content is ignored: any result counts as finished, and a null callback does
    // nothing.
    if (this.callback != null)
      this.callback.onLogoutFinished();
  }
}

/*
 * AuthorizeConfig subclass that only stores the Context it was built with in mContext and adds no
 * behavior.
 */
package com.tencent.mv.web;

import android.content.Context;

import com.tencent.mobileqq.webviewplugin.AuthorizeConfig;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TinAuthorizeConfig extends AuthorizeConfig {
	Context mContext;

	/**
	 * 构造函数。
	 */
	public TinAuthorizeConfig(Context cont) {
		mContext = cont;
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}
}

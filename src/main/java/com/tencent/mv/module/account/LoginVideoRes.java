/*
 * Holds one int identifier, login_video, assigned during class initialization.
 */
package com.tencent.mv.module.account;

@SuppressWarnings("ALL")
public final class LoginVideoRes {
    public static final int login_video;

    static {
        login_video = 2131034112;
    }
}
